// Stand-in for PhotoView (com.github.chrisbanes), whose AndroidX version no registry serves: the
// image view that the full-screen pages show, without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    /**
     * Unlike the real PhotoView, there is no Context-only constructor.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
