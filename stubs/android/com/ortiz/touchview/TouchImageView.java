// Stand-in for the TouchImageView library (com.ortiz.touchview), which no registry serves here: only the members this app calls.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView for zoomable pictures. The app uses it only as an ImageView (an image is loaded
 * into it and a touch listener set on it), so this stand-in shows the image as a plain
 * ImageView does, without pinch zoom.
 */
public class TouchImageView extends AppCompatImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
