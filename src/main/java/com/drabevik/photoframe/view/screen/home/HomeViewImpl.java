/*
 * Builds the home screen: it inflates the home layout, wires four menu buttons to listener
 * callbacks, starts a banner ad and fills an image slider. Each button click walks the listeners
 * registered on the base class at click time, so listeners added after construction still get
 * clicks. The slider starts empty and gets its pages only when bindSliderImages is called, which
 * may be called again to replace them.
 */
package com.drabevik.photoframe.view.screen.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;
import com.twoapp.myphotoframe.R;

public class HomeViewImpl extends ObservableBaseViewMvc<HomeView.Listener> implements HomeView {

    private LinearLayout mAdView;
    /**
     * Found once in the constructor and refilled by bindSliderImages.
     */
    private SliderLayout mSliderLayout;

    public HomeViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_home2, parent, false));
        mSliderLayout = findViewById(R.id.imageSlider);

        findViewById(R.id.btnFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener set is read when the click happens, not when the click listener is
                // attached.
                for (Listener listener : getListeners()) {
                    listener.onBrowseFrameMenuClicked();
                }
            }
        });

        findViewById(R.id.btnMyWorks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onMyWorksMenuClicked();
                }
            }
        });
        findViewById(R.id.btnRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onRateUsMenuClicked();
                }
            }
        });

        findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onMoreAppsMenuClicked();
                }
            }
        });

        mAdView = findViewById(R.id.adview);
        // The banner is placed inside the ad container taken from the inflated layout, so it must
        // run after setRootView.
        AdsMethod.fbBannerCallhome(mAdView, getContext());

    }


    @Override
    public void bindSliderImages(@NonNull int[] sliderItems) {
        // Clearing first makes a second call replace the pages rather than append to them; an
        // empty array leaves the slider with no pages.
        mSliderLayout.clearSliderViews();
        for (int i = 0; i < sliderItems.length; i++) {
            DefaultSliderView sliderView = new DefaultSliderView(getContext());
            // Each int in the array becomes the image of one page, in array order, so three ints
            // give three pages.
            sliderView.setImageDrawable(sliderItems[i]);
            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            // The slider click listener has an empty body, so tapping a page does nothing.
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {
                }
            });

            mSliderLayout.addSliderView(sliderView);
        }
    }


    @Override
    public Toolbar getToolbar() {
        // The toolbar is looked up on every call rather than kept in a field.
        return findViewById(R.id.toolbar);
    }
}
