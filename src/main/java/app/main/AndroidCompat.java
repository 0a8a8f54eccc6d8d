/*
 * Static pass-throughs to two platform calls: the minimum volume of the music stream, and the
 * digit strings of ICU decimal format symbols.
 */
package app.main;

import android.icu.text.DecimalFormatSymbols;
import android.media.AudioManager;

public final class AndroidCompat {

    public static int getMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC); //  AudioManager.STREAM_MUSIC
    }

    public static String[] getDigitStrings(DecimalFormatSymbols dfs) {
        return dfs.getDigitStrings();
    }
}
