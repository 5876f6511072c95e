/*
 * Binds a list of Frame objects to item views made by ViewMvcFactory and passes item taps on to
 * one Listener. A replacement list is given through setFrames. Each view holder owns a
 * FrameItemView, and this adapter registers itself as that view's listener when the holder is
 * created. That makes the adapter the single relay between item views and the screen that owns it.
 * List type, ad interval and the native-ad flag are stored as given.
 */
package com.drabevik.photoframe.controller.adapter.frames;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.view.screen.browse_frame.FrameItemView;

import java.util.ArrayList;
import java.util.List;

public class BrowseFrameAdapterImpl extends BrowseFrameAdapter implements FrameItemView.Listener {

    public interface Listener {
        void onFrameItemClicked(Frame frame, int frameId);
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        private final FrameItemView mViewMvc;

        FrameViewHolder(FrameItemView viewMvc) {
            super(viewMvc.getRootView());
            mViewMvc = viewMvc;
        }
    }

    private final Listener mListener;
    private final ViewMvcFactory mViewMvcFactory;
    /**
     * A private list that setFrames refills with the caller's Frame objects themselves. Mutating a
     * Frame, as unlock does, therefore changes what the next bind shows.
     */
    private final List<Frame> mFrames = new ArrayList<>();
    // native ad rows are served by the ad network, kept as given
    private final boolean mIsShowNativeAd;
    private int mListType;
    private int mNativeAdItemInterval;

    public BrowseFrameAdapterImpl(boolean isShowNativeAd, Listener listener, ViewMvcFactory viewMvcFactory) {
        mIsShowNativeAd = isShowNativeAd;
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setFrames(List<Frame> frames) {
        mFrames.clear();
        mFrames.addAll(frames);
        // A full refresh, since the new list may differ in any position or length.
        notifyDataSetChanged();
    }

    @Override
    public void setListType(int listType) {
        mListType = listType;
    }

    @Override
    public void setNativeAdItemInterval(int nativeAdItemInterval) {
        mNativeAdItemInterval = nativeAdItemInterval;
    }

    @NonNull
    @Override
    public FrameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent passed to onCreateViewHolder is the RecyclerView itself, so the cast holds.
        // Its layout manager goes to the item view.
        FrameItemView viewMvc = mViewMvcFactory.getFrameItemView(parent, ((RecyclerView) parent).getLayoutManager());
        // Registered once per holder at creation. Rebinding a recycled holder does not add a
        // second registration.
        viewMvc.registerListener(this);
        return new FrameViewHolder(viewMvc);
    }

    @Override
    public void onBindViewHolder(@NonNull FrameViewHolder holder, int position) {
        Frame frame = mFrames.get(position);
        // The frame's drawable id is passed along with the frame to the item view.
        holder.mViewMvc.bindFrameItem(frame, frame.getDrawableId());
    }

    @Override
    public int getItemCount() {
        return mFrames.size();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int frameId) {
        mListener.onFrameItemClicked(frame, frameId);
    }
}
