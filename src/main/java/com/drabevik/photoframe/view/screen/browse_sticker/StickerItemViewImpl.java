/*
 * Shows one sticker thumbnail and reports taps with the id and position from its latest bind.
 */
package com.drabevik.photoframe.view.screen.browse_sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;
import com.twoapp.myphotoframe.R;

public class StickerItemViewImpl extends ObservableBaseViewMvc<StickerItemView.Listener> implements StickerItemView {
    private ImageView ivPreview;
    private FrameLayout content;

    public StickerItemViewImpl(LayoutInflater inflater,
                               @Nullable ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_sticker, parent, false));
        content = findViewById(R.id.container);
        ivPreview = findViewById(R.id.preview);
    }

    @Override
    public void bindSticker(final int stickerId, final int position) {
        // Width 256 with height 0 keeps the aspect ratio, so a 512x384 drawable is shown at
        // 256x192.
        Picasso.get().load(stickerId).resize(256, 0).into(ivPreview);
        // Each bind replaces the click handler, so a reused cell never reports a stale sticker or
        // position.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so every listener registered by then is told,
                // not only those present at bind.
                for (StickerItemView.Listener listener : getListeners()) {
                    listener.onStickerItemClicked(stickerId, position);
                }
            }
        });
    }
}
