package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library, which is not served here:
 * an icon drawn at one corner of the selected sticker.
 */
public class BitmapStickerIcon {
    private final Drawable mDrawable;
    // the corner: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom
    private final int mPosition;
    private StickerIconEvent mIconEvent;

    public BitmapStickerIcon(Drawable drawable, int position) {
        mDrawable = drawable;
        mPosition = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        mIconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return mIconEvent;
    }

    int getPosition() {
        return mPosition;
    }

    float getRadius() {
        return Math.max(mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight()) / 2f;
    }

    void draw(Canvas canvas, float x, float y) {
        int radius = Math.round(getRadius());
        mDrawable.setBounds(Math.round(x) - radius, Math.round(y) - radius, Math.round(x) + radius, Math.round(y) + radius);
        mDrawable.draw(canvas);
    }
}
