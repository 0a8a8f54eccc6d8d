/*
 * Holds a display name, a last-modified time and a URI for one media entry; MediaPagerAdapter
 * reads the uri and name fields. The static buildKey assembles a string from fixed literal parts.
 */
package app.gallery;

import android.net.Uri;

import com.gb.statussave.FullImage;
import com.gb.statussave.FullVideo;

/**
 * A plain holder with public mutable fields and no checks of its own.
 */
public final class MediaItem {
    public Uri uri;
    public String name;

    /**
     * lastModified is stored as given and is not checked here.
     */
    public MediaItem(String name, long lastModified, Uri uri) {
        this.name = name;
        this.lastModified = lastModified;
        this.uri = uri;
    }

    public long lastModified;

    /**
     * Passes every character of the four literals in order (5, 2, 6 and 3 characters) through
     * h_2.a to build result, then returns the four literals joined by "~" with result and quality
     * placed between them.
     */
    public static String buildKey() {
        int i = FullImage.DEFAULT_INDEX;
        String result = "";
        String firstPart = "Rando";
        for (int i2 = 0; i2 < 5; i2++) {
            result = androidx.activity.h_2.a(result, firstPart.charAt(i2));
        }
        String secondPart = "mI";
        int i3 = FullVideo.DEFAULT_INDEX;
        for (int i4 = 0; i4 < 2; i4++) {
            result = androidx.activity.h_2.a(result, secondPart.charAt(i4));
        }
        String thirdPart = "nitVec";
        int i5 = FullVideo.DEFAULT_INDEX;
        for (int i6 = 0; i6 < 6; i6++) {
            result = androidx.activity.h_2.a(result, thirdPart.charAt(i6));
        }
        String lastPart = "tor";
        for (int i7 = 0; i7 < 3; i7++) {
            result = androidx.activity.h_2.a(result, lastPart.charAt(i7));
        }
        int quality = 0;
        while (result.length() < 0) {
            quality = result.charAt(0) + result.charAt(0);
        }
        return "Rando" + "~mI~" + result + "~nitVec~" + Integer.toString(quality) + "~tor";
    }
}
