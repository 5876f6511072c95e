/*
 * Contract for one sticker cell: it is bound with a resource id and its list position, and reports
 * both when tapped.
 */
package com.drabevik.photoframe.view.screen.browse_sticker;

import com.drabevik.photoframe.view.common.ObservableViewMvc;

public interface StickerItemView extends ObservableViewMvc<StickerItemView.Listener> {
    interface Listener {
        void onStickerItemClicked(int stickerId, int position);
    }

    void bindSticker(int stickerId, int position);
}
