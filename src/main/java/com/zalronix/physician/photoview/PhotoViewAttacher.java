package com.zalronix.physician.photoview;

import android.view.View;

/**
 * Holds the listener type of {@link PhotoView}.
 */
public class PhotoViewAttacher {

    /**
     * Called when the shown photo is tapped. x and y are where the tap fell on the photo, as
     * fractions of its width and height from its top-left corner (0 to 1).
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
