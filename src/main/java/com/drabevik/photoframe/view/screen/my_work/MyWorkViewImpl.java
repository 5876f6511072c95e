/*
 * Shows saved works in a two-column staggered grid, with loading and empty placeholders. The
 * constructor gets the adapter from the factory and registers this view as the adapter's listener,
 * so item clicks come back to onWorkItemClicked and are passed on to this view's own listeners.
 * Each of the three state methods sets the visibility of all three views, so only one state shows
 * at a time, whatever was shown before.
 */
package com.drabevik.photoframe.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabevik.photoframe.controller.adapter.EqualSpacingItemDecoration;
import com.drabevik.photoframe.controller.adapter.myworks.MyWorksAdapter;
import com.drabevik.photoframe.controller.adapter.myworks.MyWorksAdapterImpl;
import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.twoapp.myphotoframe.R;

import java.util.List;

public class MyWorkViewImpl extends ObservableBaseViewMvc<MyWorkView.Listener> implements MyWorkView, MyWorksAdapterImpl.Listener {

    private RecyclerView mListMyWorks;
    private ViewGroup emptyContainer;
    private ProgressBar mProgressBar;
    private MyWorksAdapter mMyWorksAdapter;

    private LinearLayout mAdView;

    public MyWorkViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent, @NonNull AdapterFactory adapterFactory, @NonNull ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.activity_my_work, parent, false));

        mListMyWorks = findViewById(R.id.listMyWorks);
        emptyContainer = findViewById(R.id.emptyContainer);
        // This progress bar serves as the loading indicator for the list.
        mProgressBar = findViewById(R.id.adProgress);

        // Passing this makes the adapter report item clicks to onWorkItemClicked.
        mMyWorksAdapter = adapterFactory.getMyWorksAdapter(true, this, viewMvcFactory);
        mMyWorksAdapter.setListType(333);
        mMyWorksAdapter.setNativeAdItemInterval(6);

        // 12 px spacing, grid layout mode
        mListMyWorks.addItemDecoration(new EqualSpacingItemDecoration(12, 2));
        // Two vertical columns, matching the span count of 2 given to the spacing decoration
        // above.
        mListMyWorks.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Tells the RecyclerView that changes to the adapter's contents do not change its own
        // size.
        mListMyWorks.setHasFixedSize(true);
        mListMyWorks.setAdapter(mMyWorksAdapter);

        mAdView = findViewById(R.id.adview);
        // The banner uses the inflater's context and fills the ad container from the layout.
        AdsMethod.admobBannerCall(mAdView, inflater.getContext());
    }

    @Override
    public void bindMyWorks(List<String> myWorks) {
        // All three views are set here, so a list shown after loading or after the empty state
        // never overlaps them.
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);

        // The paths go to the adapter after the list is made visible; the adapter decides how they
        // are laid out.
        mMyWorksAdapter.setMyWorks(myWorks);
    }

    @Override
    public void bindEmptyItem() {
        mProgressBar.setVisibility(View.GONE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
        mListMyWorks.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    @Override
    public Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onWorkItemClicked(String itemLocation) {
        // Passes the adapter's click on to every listener registered on this view.
        for (Listener listener : getListeners()) {
            listener.onWorkItemClicked(itemLocation);
        }
    }
}
