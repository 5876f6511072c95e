/*
 * Home screen contract: four menu callbacks, slider images bound as an int array, and a toolbar
 * the host activity can install as its action bar.
 */
package com.drabevik.photoframe.view.screen.home;

import androidx.appcompat.widget.Toolbar;

import com.drabevik.photoframe.view.common.ObservableViewMvc;

public interface HomeView extends ObservableViewMvc<HomeView.Listener> {
    interface Listener {
        void onBrowseFrameMenuClicked();

        void onMyWorksMenuClicked();

        void onRateUsMenuClicked();

        void onMoreAppsMenuClicked();
    }

    void bindSliderImages(int[] sliderItems);

    Toolbar getToolbar();
}
