package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library, which is not served here: a FrameLayout that draws its stickers
 * over its children. A touched sticker is selected and follows the finger; the icons at its corners
 * run their events (delete, scale and rotate, flip).
 */
public class StickerView extends FrameLayout {
    private final List<DrawableSticker> mStickers = new ArrayList<>();
    private final List<BitmapStickerIcon> mIcons = new ArrayList<>();
    private final Matrix mDownMatrix = new Matrix();
    private DrawableSticker mCurrentSticker;
    private BitmapStickerIcon mCurrentIcon;
    private boolean mLocked;
    private boolean mConstrained;
    private float mDownX;
    private float mDownY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void setConstrained(boolean constrained) {
        mConstrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        mIcons.clear();
        mIcons.addAll(icons);
    }

    /** Adds the sticker in the middle of the view, at most half its size, and selects it. */
    public void addSticker(DrawableSticker sticker) {
        // Unlike the library, which scales every added sticker to half of its fit to the view even
        // when that enlarges it, this stub caps the scale at 1 so small stickers are never
        // enlarged; it also reads the current size directly, so before layout (width 0) the scale
        // is 0, whereas the library waits until the view is laid out.
        float scale = Math.min(1, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        sticker.mMatrix.setScale(scale, scale);
        sticker.mMatrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        mStickers.add(sticker);
        mCurrentSticker = sticker;
        invalidate();
    }

    public int getStickerCount() {
        return mStickers.size();
    }

    public void removeCurrentSticker() {
        mStickers.remove(mCurrentSticker);
        mCurrentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (mCurrentSticker != null) {
            mCurrentSticker.mMatrix.preScale(-1, 1, mCurrentSticker.getWidth() / 2f, mCurrentSticker.getHeight() / 2f);
            invalidate();
        }
    }

    /** Scales and turns the selected sticker about its centre so that the touched corner follows the finger. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (mCurrentSticker == null) {
            return;
        }
        float[] points = mCurrentSticker.getMappedPoints();
        float centerX = points[8];
        float centerY = points[9];
        float scale = (float) (Math.hypot(event.getX() - centerX, event.getY() - centerY)
                / Math.hypot(mDownX - centerX, mDownY - centerY));
        double angle = Math.atan2(event.getY() - centerY, event.getX() - centerX)
                - Math.atan2(mDownY - centerY, mDownX - centerX);
        mCurrentSticker.mMatrix.set(mDownMatrix);
        mCurrentSticker.mMatrix.postScale(scale, scale, centerX, centerY);
        mCurrentSticker.mMatrix.postRotate((float) Math.toDegrees(angle), centerX, centerY);
        invalidate();
    }

    /** The view as drawn, without the selection. */
    public Bitmap createBitmap() {
        mCurrentSticker = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        if (mLocked || mCurrentSticker == null) {
            return;
        }
        float[] points = mCurrentSticker.getMappedPoints();
        for (BitmapStickerIcon icon : mIcons) {
            icon.draw(canvas, points[icon.getPosition() * 2], points[icon.getPosition() * 2 + 1]);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !mLocked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked) {
            return false;
        }
        // Only single-finger events are handled here; the library also scales and rotates the
        // selected sticker with a second finger, which this stub ignores.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentIcon = findIcon(event.getX(), event.getY());
                if (mCurrentIcon == null) {
                    mCurrentSticker = findSticker(event.getX(), event.getY());
                }
                invalidate();
                if (mCurrentSticker == null) {
                    return false;
                }
                mDownX = event.getX();
                mDownY = event.getY();
                mDownMatrix.set(mCurrentSticker.mMatrix);
                if (mCurrentIcon != null && mCurrentIcon.getIconEvent() != null) {
                    mCurrentIcon.getIconEvent().onActionDown(this, event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentIcon != null && mCurrentIcon.getIconEvent() != null) {
                    mCurrentIcon.getIconEvent().onActionMove(this, event);
                } else if (mCurrentSticker != null) {
                    moveCurrentSticker(event.getX() - mDownX, event.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mCurrentIcon != null && mCurrentIcon.getIconEvent() != null) {
                    mCurrentIcon.getIconEvent().onActionUp(this, event);
                }
                mCurrentIcon = null;
                return true;
        }
        return true;
    }

    private void moveCurrentSticker(float dx, float dy) {
        mCurrentSticker.mMatrix.set(mDownMatrix);
        mCurrentSticker.mMatrix.postTranslate(dx, dy);
        if (mConstrained) {
            float[] points = mCurrentSticker.getMappedPoints();
            mCurrentSticker.mMatrix.postTranslate(Math.max(0, Math.min(getWidth(), points[8])) - points[8],
                    Math.max(0, Math.min(getHeight(), points[9])) - points[9]);
        }
        invalidate();
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (mCurrentSticker == null) {
            return null;
        }
        float[] points = mCurrentSticker.getMappedPoints();
        for (BitmapStickerIcon icon : mIcons) {
            float dx = x - points[icon.getPosition() * 2];
            float dy = y - points[icon.getPosition() * 2 + 1];
            if (dx * dx + dy * dy <= icon.getRadius() * icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    private DrawableSticker findSticker(float x, float y) {
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            if (mStickers.get(i).contains(x, y)) {
                return mStickers.get(i);
            }
        }
        return null;
    }
}
