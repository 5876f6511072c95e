/*
 * Builds every screen and item view around one shared LayoutInflater. Activities ask for a screen
 * with a null parent, because the result becomes the content view. Adapters ask for item views
 * with the RecyclerView as parent. Screen views that hold lists are given the AdapterFactory and
 * this factory itself, which lets them make adapters that call back here for item views. Each
 * getter returns a new instance.
 */
package com.drabevik.photoframe.controller.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.view.screen.browse_frame.BrowseFrameView;
import com.drabevik.photoframe.view.screen.browse_frame.BrowseFrameViewImpl;
import com.drabevik.photoframe.view.screen.browse_frame.FrameItemView;
import com.drabevik.photoframe.view.screen.browse_frame.FrameItemViewImpl;
import com.drabevik.photoframe.view.screen.browse_sticker.BrowseStickerView;
import com.drabevik.photoframe.view.screen.browse_sticker.BrowseStickerViewImpl;
import com.drabevik.photoframe.view.screen.browse_sticker.StickerItemView;
import com.drabevik.photoframe.view.screen.browse_sticker.StickerItemViewImpl;
import com.drabevik.photoframe.view.screen.frame_editing.FrameEditingView;
import com.drabevik.photoframe.view.screen.frame_editing.FrameEditingViewImpl;
import com.drabevik.photoframe.view.screen.home.HomeView;
import com.drabevik.photoframe.view.screen.home.HomeViewImpl;
import com.drabevik.photoframe.view.screen.my_work.MyWorkItemView;
import com.drabevik.photoframe.view.screen.my_work.MyWorkItemViewImpl;
import com.drabevik.photoframe.view.screen.my_work.MyWorkView;
import com.drabevik.photoframe.view.screen.my_work.MyWorkViewImpl;
import com.drabevik.photoframe.view.screen.share.ShareView;
import com.drabevik.photoframe.view.screen.share.ShareViewImpl;

public class ViewMvcFactory {
    /**
     * Inflates all layouts; its context is the activity whose getLayoutInflater was passed in.
     */
    private final LayoutInflater mLayoutInflater;
    /**
     * Handed to list screens so they can build their adapters.
     */
    private final AdapterFactory mAdapterFactory;

    public ViewMvcFactory(LayoutInflater layoutInflater, AdapterFactory adapterFactory) {
        mLayoutInflater = layoutInflater;
        mAdapterFactory = adapterFactory;
    }

    public HomeView getHomeView(@Nullable ViewGroup parent) {
        // The home screen gets neither factory.
        return new HomeViewImpl(mLayoutInflater, parent);
    }

    public BrowseFrameView getBrowseFrameView(@Nullable ViewGroup parent) {
        // Passing this lets the frame adapter created inside the view build FrameItemView
        // instances with the same inflater.
        return new BrowseFrameViewImpl(mLayoutInflater, parent, mAdapterFactory, this);
    }

    public FrameItemView getFrameItemView(@Nullable ViewGroup parent, RecyclerView.LayoutManager layoutManager) {
        // Called from BrowseFrameAdapterImpl.onCreateViewHolder with the RecyclerView's layout
        // manager.
        return new FrameItemViewImpl(mLayoutInflater, parent, layoutManager);
    }

    public FrameEditingView getFrameEditingView(@Nullable ViewGroup parent) {
        // The editing screen gets both factories.
        return new FrameEditingViewImpl(mLayoutInflater, parent, mAdapterFactory, this);
    }

    public BrowseStickerView getBrowseStickerView(@Nullable ViewGroup parent) {
        // The sticker browser gets both factories, so its adapter can call getStickerItemView.
        return new BrowseStickerViewImpl(mLayoutInflater, parent, mAdapterFactory, this);
    }

    public StickerItemView getStickerItemView(@Nullable ViewGroup parent) {
        // Item views get the inflater and parent only.
        return new StickerItemViewImpl(mLayoutInflater, parent);
    }

    public MyWorkView getMyWorkView(@Nullable ViewGroup parent) {
        // Used by MyWorkActivity with a null parent; its adapter calls getMyWorkItemView.
        return new MyWorkViewImpl(mLayoutInflater, parent, mAdapterFactory, this);
    }

    public MyWorkItemView getMyWorkItemView(@Nullable ViewGroup parent) {
        return new MyWorkItemViewImpl(mLayoutInflater, parent);
    }

    public ShareView getShareView(@Nullable ViewGroup parent) {
        // The share screen holds no adapter, so it gets only the inflater and parent.
        return new ShareViewImpl(mLayoutInflater, parent);
    }
}
