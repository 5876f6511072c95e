package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for the image slider library, which is not served here: one slide of a {@link SliderLayout}.
 */
public class SliderView extends ImageView {

    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }

    public SliderView(Context context) {
        super(context);
    }

    public void setImageDrawable(int drawableId) {
        setImageResource(drawableId);
    }

    public void setImageScaleType(ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setOnSliderClickListener(final OnSliderClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSliderClick(SliderView.this);
            }
        });
    }
}
