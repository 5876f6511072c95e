package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the image slider library, which is not served here: shows its slides one at a time,
 * moving on to the next one by itself every few seconds.
 */
public class SliderLayout extends FrameLayout {
    private static final long SLIDE_INTERVAL_MS = 4000;

    private int mCurrent;
    private final Runnable mAutoSlide = new Runnable() {
        @Override
        public void run() {
            showSlide(mCurrent + 1);
            postDelayed(this, SLIDE_INTERVAL_MS);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearSliderViews() {
        removeAllViews();
        mCurrent = 0;
    }

    public void addSliderView(SliderView sliderView) {
        addView(sliderView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        showSlide(mCurrent);
    }

    private void showSlide(int index) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        mCurrent = index % count;
        for (int i = 0; i < count; i++) {
            getChildAt(i).setVisibility(i == mCurrent ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(mAutoSlide, SLIDE_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoSlide);
        super.onDetachedFromWindow();
    }
}
