/*
 * Shows one saved image file as a preview tile and reports taps on it with the file path.
 * bindImage both loads the picture and installs the click listener, so the tile reports no clicks
 * until it has been bound at least once.
 */
package com.drabevik.photoframe.view.screen.my_work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;
import com.twoapp.myphotoframe.R;

import java.io.File;

public class MyWorkItemViewImpl extends ObservableBaseViewMvc<MyWorkItemView.Listener> implements MyWorkItemView {

    private ImageView ivPreview;

    public MyWorkItemViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.item_my_work, parent, false));
        ivPreview = findViewById(R.id.preview);
    }

    @Override
    public void bindImage(final String imageLocation) {
        // Picasso decodes the file at 420 px wide; the 0 height lets it keep the image's aspect
        // ratio.
        Picasso.get().load(new File(imageLocation))
                .resize(420,0)
                .into(ivPreview);

        // The click listener is replaced on each bind, so a reused tile reports only the path it
        // was bound to most recently.
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MyWorkItemView.Listener listener : getListeners()) {
                    listener.onWorkItemClicked(imageLocation);
                }
            }
        });
    }
}
