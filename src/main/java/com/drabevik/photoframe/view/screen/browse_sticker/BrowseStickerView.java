/*
 * Contract for the sticker picker: it takes an array of resource ids and reports the tapped id
 * with its position.
 */
package com.drabevik.photoframe.view.screen.browse_sticker;

import com.drabevik.photoframe.view.common.ObservableViewMvc;

public interface BrowseStickerView extends ObservableViewMvc<BrowseStickerView.Listener> {
    interface Listener {
        void onStickerItemClicked(int stickerId, int position);
    }

    void bindStickers(int[] stickerIds);
}
