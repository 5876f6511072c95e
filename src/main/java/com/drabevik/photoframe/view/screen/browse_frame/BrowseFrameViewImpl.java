/*
 * Shows frames in a two-column staggered grid, with a progress bar and a banner ad. The
 * constructor inflates the layout and wires the adapter, passing itself as the adapter's listener.
 * Taps come back through onFrameItemClicked and fan out to every listener registered on this view.
 * bindFrames and showProgressBar swap which of the list and the progress bar is visible.
 */
package com.drabevik.photoframe.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabevik.photoframe.controller.adapter.EqualSpacingItemDecoration;
import com.drabevik.photoframe.controller.adapter.frames.BrowseFrameAdapter;
import com.drabevik.photoframe.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.twoapp.myphotoframe.R;

import java.util.List;

public class BrowseFrameViewImpl extends ObservableBaseViewMvc<BrowseFrameView.Listener> implements BrowseFrameView, BrowseFrameAdapterImpl.Listener {
    private RecyclerView mListFrames;
    private BrowseFrameAdapter mBrowseFrameAdapter;
    private ProgressBar mProgressBar;
    private LinearLayout mAdView;

    public BrowseFrameViewImpl(LayoutInflater inflater,
                               @Nullable ViewGroup container,
                               AdapterFactory adapterFactory,
                               ViewMvcFactory viewMvcFactory) {
        // attachToRoot is false, so the caller decides where the root view is added.
        setRootView(inflater.inflate(R.layout.activity_browse_frame, container, false));

        mListFrames = findViewById(R.id.listFrame);
        mProgressBar = findViewById(R.id.adProgress);
        // The adapter reports item clicks to this object, which is why the class implements the
        // adapter's listener interface.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(false, this, viewMvcFactory);
        mBrowseFrameAdapter.setListType(333);
        mBrowseFrameAdapter.setNativeAdItemInterval(6);
        mListFrames.addItemDecoration(new EqualSpacingItemDecoration(12, 2));
        mListFrames.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Fixed size tells the RecyclerView that adapter changes cannot alter its own size, so it
        // can skip re-measuring itself.
        mListFrames.setHasFixedSize(true);
        mListFrames.setAdapter(mBrowseFrameAdapter);

        mAdView = findViewById(R.id.adview);
        // Banner loading starts as soon as the view is built, before any frames are bound.
        AdsMethod.admobBannerCall(mAdView, getContext());
    }

    @Override
    public void bindFrames(List<Frame> frames) {
        // Hiding the progress bar before handing over the list ends the loading state begun by
        // showProgressBar.
        mProgressBar.setVisibility(View.GONE);
        mListFrames.setVisibility(View.VISIBLE);
        mBrowseFrameAdapter.setFrames(frames);
    }

    @Override
    public void showProgressBar() {
        mListFrames.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindEmptyView() {

    }

    @Override
    public Toolbar getToolbar() {
        // Looked up afresh on each call rather than cached in a field.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void onFrameItemClicked(Frame frame, int frameId) {
        // Relays an adapter tap, unchanged, to each registered screen listener.
        for (BrowseFrameView.Listener listener : getListeners()) {
            listener.onFrameItemClicked(frame, frameId);
        }
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }
}
