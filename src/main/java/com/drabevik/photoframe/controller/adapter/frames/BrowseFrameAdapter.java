/*
 * Abstract frame-list adapter handed out by AdapterFactory. Its view holder type comes from
 * BrowseFrameAdapterImpl, and callers set the frames, list type and ad interval through it.
 */
package com.drabevik.photoframe.controller.adapter.frames;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.model.pojo.Frame;

import java.util.List;

public abstract class BrowseFrameAdapter extends RecyclerView.Adapter<BrowseFrameAdapterImpl.FrameViewHolder> {
    public abstract void setFrames(List<Frame> frames);

    public abstract void setListType(int listType);

    public abstract void setNativeAdItemInterval(int nativeAdItemInterval);
}
