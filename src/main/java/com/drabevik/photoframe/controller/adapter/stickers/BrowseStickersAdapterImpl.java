/*
 * Shows an array of sticker drawable ids through StickerItemView views made by ViewMvcFactory.
 * Taps are passed on with the sticker id and its adapter position to one Listener. Each holder's
 * item view is registered with this adapter once, at creation.
 */
package com.drabevik.photoframe.controller.adapter.stickers;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.view.screen.browse_sticker.StickerItemView;

public class BrowseStickersAdapterImpl extends BrowseStickersAdapter implements StickerItemView.Listener {

    public interface Listener {
        void onStickerItemClicked(int stickerId, int position);
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        private final StickerItemView mViewMvc;

        StickerViewHolder(StickerItemView viewMvc) {
            super(viewMvc.getRootView());
            mViewMvc = viewMvc;
        }
    }

    private final Listener mListener;
    private final ViewMvcFactory mViewMvcFactory;
    /**
     * Starts empty so the item count is 0 before setStickers. Passing null later would make
     * getItemCount throw.
     */
    private int[] mStickerIds = new int[0];

    public BrowseStickersAdapterImpl(Listener listener, ViewMvcFactory viewMvcFactory) {
        mListener = listener;
        mViewMvcFactory = viewMvcFactory;
    }

    @Override
    public void setStickers(int[] stickerIds) {
        // The array is kept by reference rather than copied, so the caller's later writes to it
        // show on the next bind.
        mStickerIds = stickerIds;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StickerItemView viewMvc = mViewMvcFactory.getStickerItemView(parent);
        viewMvc.registerListener(this);
        return new StickerViewHolder(viewMvc);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        // The position goes to the item view together with the id, so a tap can report which slot
        // was chosen.
        holder.mViewMvc.bindSticker(mStickerIds[position], position);
    }

    @Override
    public int getItemCount() {
        return mStickerIds.length;
    }

    @Override
    public void onStickerItemClicked(int stickerId, int position) {
        mListener.onStickerItemClicked(stickerId, position);
    }
}
