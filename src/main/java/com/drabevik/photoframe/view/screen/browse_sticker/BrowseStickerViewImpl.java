/*
 * Lays stickers out in a three-column grid inside the sticker sheet layout. bindStickers hands the
 * id array to the adapter. Taps travel back from the adapter through onStickerItemClicked to every
 * listener registered on this view.
 */
package com.drabevik.photoframe.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.controller.adapter.EqualSpacingItemDecoration;
import com.drabevik.photoframe.controller.adapter.stickers.BrowseStickersAdapter;
import com.drabevik.photoframe.controller.adapter.stickers.BrowseStickersAdapterImpl;
import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.twoapp.myphotoframe.R;

public class BrowseStickerViewImpl extends ObservableBaseViewMvc<BrowseStickerView.Listener> implements BrowseStickerView, BrowseStickersAdapterImpl.Listener {
    private RecyclerView mListStickers;
    private BrowseStickersAdapter mStickersAdapter;

    public BrowseStickerViewImpl(LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 AdapterFactory adapterFactory,
                                 ViewMvcFactory viewMvcFactory) {
        setRootView(inflater.inflate(R.layout.content_sticker_bottom_sheet, container, false));
        mListStickers = findViewById(R.id.listStickers);

        // Passing this object makes the adapter report taps here, which is why the class
        // implements the adapter listener.
        mStickersAdapter = adapterFactory.getBrowseStickersAdapter(this, viewMvcFactory);
        mListStickers.setHasFixedSize(true);
        // The grid always has three columns, whatever the screen width, so a seven-sticker array
        // fills rows of 3, 3 and 1.
        mListStickers.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mListStickers.addItemDecoration(new EqualSpacingItemDecoration(13, 2));
        mListStickers.setAdapter(mStickersAdapter);
    }

    @Override
    public void bindStickers(int[] stickersId) {
        // This view keeps no field for the ids; the adapter holds them.
        mStickersAdapter.setStickers(stickersId);
    }

    @Override
    public void onStickerItemClicked(int stickerId, int position) {
        // Forwards the id and position unchanged to each listener.
        for (BrowseStickerView.Listener listener : getListeners()) {
            listener.onStickerItemClicked(stickerId, position);
        }
    }
}
