/*
 * Contract for the saved-works screen: three display states (list, loading, empty), toolbar
 * access, and item clicks reported as file locations.
 */
package com.drabevik.photoframe.view.screen.my_work;

import androidx.appcompat.widget.Toolbar;

import com.drabevik.photoframe.view.common.ObservableViewMvc;

import java.util.List;

public interface MyWorkView extends ObservableViewMvc<MyWorkView.Listener> {

    void bindMyWorks(List<String> myWorks);

    void showProgressBar();

    void bindEmptyItem();

    Toolbar getToolbar();

    interface Listener {
        void onWorkItemClicked(String itemLocation);
    }
}
