/*
 * Contract for one saved-work tile: bind it to an image path, and clicks on it report that same
 * path.
 */
package com.drabevik.photoframe.view.screen.my_work;

import com.drabevik.photoframe.view.common.ObservableViewMvc;

public interface MyWorkItemView extends ObservableViewMvc<MyWorkItemView.Listener> {

    void bindImage(String imageLocation);

    interface Listener {
        void onWorkItemClicked(String imageLocation);
    }
}
