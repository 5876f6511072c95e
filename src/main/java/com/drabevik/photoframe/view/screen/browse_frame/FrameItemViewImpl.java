/*
 * Draws one frame thumbnail with a lock overlay and reports taps. The layout is picked once from
 * the list's layout manager. bindFrameItem may then be called many times as the cell is reused,
 * and each call redraws the image and replaces the click handler.
 */
package com.drabevik.photoframe.view.screen.browse_frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;
import com.twoapp.myphotoframe.R;

public class FrameItemViewImpl extends ObservableBaseViewMvc<FrameItemView.Listener> implements FrameItemView {
    private ImageView ivPreview;
    private FrameLayout lockedContainer;

    public FrameItemViewImpl(LayoutInflater inflater,
                             @Nullable ViewGroup parent,
                             RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too. A
        // staggered grid gets the item_frame layout.
        if (layoutManager instanceof LinearLayoutManager) {
            setRootView(inflater.inflate(R.layout.item_frame_horizontalmanager, parent, false));
        } else {
            setRootView(inflater.inflate(R.layout.item_frame, parent, false));
        }
        ivPreview = findViewById(R.id.preview);
        lockedContainer = findViewById(R.id.lockedContainer);

    }

    @Override
    public void bindFrameItem(final Frame frame, final int frameId) {
        lockedContainer.setVisibility(frame.isLocked() ? View.VISIBLE : View.GONE);
        // A height of 0 lets Picasso keep the aspect ratio, so a 1200x1600 drawable arrives as
        // 420x560.
        Picasso.get().load(frame.getDrawableId()).resize(420, 0).into(ivPreview);
        // setOnClickListener replaces the previous handler, so a recycled cell reports the frame
        // from its latest bind.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FrameItemView.Listener listener : getListeners()) {
                    listener.onFrameItemClicked(frame, frameId);
                }
            }
        });
    }
}
