/*
 * Glide transformation that rounds a bitmap's corners with one fixed radius. Equality, the hash
 * and the disk cache key are all built from the class id plus the radius, so Glide keeps results
 * for different radii apart in its caches and reuses them for equal ones.
 */
package com.zalronix.physician.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of a loaded image by a radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.zalronix.physician.utils.RoundedCornersTransform";
    /**
     * Encoded once with Glide's key charset, so each cache key update reuses the same bytes.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The requested output size is not used; the bitmap keeps its size and only its corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is added as four big-endian bytes, so radius 10 and radius 11 give different
        // disk keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
