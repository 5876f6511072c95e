package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library, which is not served here:
 * a drawable placed on a {@link StickerView} by its own matrix.
 */
public class DrawableSticker {
    private final Drawable mDrawable;
    final Matrix mMatrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        mDrawable = drawable;
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
    }

    int getWidth() {
        return mDrawable.getIntrinsicWidth();
    }

    int getHeight() {
        return mDrawable.getIntrinsicHeight();
    }

    /** The corners (left-top, right-top, left-bottom, right-bottom) and the centre, as x, y pairs on the view. */
    float[] getMappedPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight(), getWidth() / 2f, getHeight() / 2f};
        mMatrix.mapPoints(points);
        return points;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = {x, y};
        mMatrix.invert(inverse);
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(mMatrix);
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
