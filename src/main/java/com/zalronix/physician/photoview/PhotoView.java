package com.zalronix.physician.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView for a photo shown full screen. A tap on the photo itself is reported to the
 * {@link PhotoViewAttacher.OnPhotoTapListener}; taps beside the photo are not.
 */
public class PhotoView extends ImageView {
    private final GestureDetector gestureDetector;
    private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onPhotoTapListener == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Reports a tap at (x, y) in this view if it falls on the shown photo.
     */
    private boolean onTap(float x, float y) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        // Where the photo is drawn: its bounds mapped by the image matrix, inside the padding.
        RectF shown = new RectF(drawable.getBounds());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (!shown.contains(x, y)) {
            return false;
        }
        onPhotoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        return true;
    }
}
