/*
 * On each event, the first two fingers that are still down are mapped into the parent's
 * coordinates. Their midpoint, distance and angle are compared with the values stored from the
 * previous event. A move with the same finger count as before applies the change in midpoint to
 * translation. With two fingers it also multiplies the scale by the distance ratio and adds the
 * angle change to rotation. The state is saved after every event, so a finger going down or up
 * only resets the baseline and never makes the view jump. The callback fires on the first finger
 * down.
 */
package com.drabevik.photoframe.view.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags, pinch-scales and rotates the view it is set on.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public interface OnTouch {
        void onTouched();
    }

    private final OnTouch mOnTouch;
    /**
     * Finger count from the previous event. A move is applied only when it matches, which skips
     * the first event after a finger count change.
     */
    private int mPointerCount;
    private float mFocusX, mFocusY, mSpan, mAngle;

    public MultiTouchListener(OnTouch onTouch) {
        mOnTouch = onTouch;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mOnTouch != null) {
            mOnTouch.onTouched();
        }
        // The finger being lifted is left out, so the stored state already matches the fingers
        // that remain. The next move then has an equal count.
        int leaving = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP ? event.getActionIndex() : -1;
        float[] points = new float[4];
        int count = 0;
        // At most two fingers are used; a third is ignored.
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != leaving) {
                points[count * 2] = event.getX(i);
                points[count * 2 + 1] = event.getY(i);
                count++;
            }
        }
        // positions in the parent's space, which the view's own moves don't change
        view.getMatrix().mapPoints(points);
        // With one finger the focus is that finger. Span and angle come from unused zeroed slots
        // then, but they are only applied when two fingers were counted both times.
        float focusX = count == 2 ? (points[0] + points[2]) / 2 : points[0];
        float focusY = count == 2 ? (points[1] + points[3]) / 2 : points[1];
        float span = (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
        float angle = (float) Math.toDegrees(Math.atan2(points[3] - points[1], points[2] - points[0]));
        if (action == MotionEvent.ACTION_MOVE && count == mPointerCount) {
            view.setTranslationX(view.getTranslationX() + focusX - mFocusX);
            view.setTranslationY(view.getTranslationY() + focusY - mFocusY);
            // mSpan > 0 avoids dividing by zero when two fingers were at the same spot. A span
            // going from 100 to 150 multiplies the scale by 1.5.
            if (count == 2 && mSpan > 0) {
                view.setScaleX(view.getScaleX() * span / mSpan);
                view.setScaleY(view.getScaleY() * span / mSpan);
                view.setRotation(view.getRotation() + angle - mAngle);
            }
        }
        mPointerCount = count;
        mFocusX = focusX;
        mFocusY = focusY;
        mSpan = span;
        mAngle = angle;
        // Consuming every event keeps the later move and up events coming to this listener.
        return true;
    }
}
