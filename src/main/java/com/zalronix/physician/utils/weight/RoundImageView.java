/*
 * Clips the image's drawing to a rounded rectangle the size of the view. The 10dp radius is turned
 * into pixels once, giving for example 30px at density 3.
 */
package com.zalronix.physician.utils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn with rounded corners of 10dp.
 */
public class RoundImageView extends ImageView {
    private static final float RADIUS_DP = 10f;

    private final float radius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on each draw so it follows any size change.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip away from anything drawn afterwards. The background is
        // drawn before onDraw, so it stays unclipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
