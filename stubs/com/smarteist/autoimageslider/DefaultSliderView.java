package com.smarteist.autoimageslider;

import android.content.Context;

/**
 * Stand-in for the image slider library, which is not served here: a plain image slide.
 */
public class DefaultSliderView extends SliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }
}
