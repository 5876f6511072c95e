/*
 * Abstract sticker adapter handed out by AdapterFactory, filled from an array of drawable ids.
 */
package com.drabevik.photoframe.controller.adapter.stickers;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BrowseStickersAdapter extends RecyclerView.Adapter<BrowseStickersAdapterImpl.StickerViewHolder> {
    public abstract void setStickers(int[] stickerIds);
}
