/*
 * Shows a saved image with four share buttons and a delete button. Each share button sends one
 * target constant from ShareView to every registered listener. bindImage loads the picture and
 * turns the delete button and its spacer on or off together. The constructor loads an ad into the
 * layout's container, and onDestroy does nothing.
 */
package com.drabevik.photoframe.view.screen.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.squareup.picasso.Picasso;
import com.twoapp.myphotoframe.R;

import java.io.File;

public class ShareViewImpl extends ObservableBaseViewMvc<ShareView.Listener> implements ShareView {

    private ImageView preview;


    /**
     * Set once in the constructor; it holds the container the ad is loaded into.
     */
    private final LinearLayout mAdView;

    public ShareViewImpl(LayoutInflater inflater, @Nullable ViewGroup parent) {
        setRootView(inflater.inflate(R.layout.activity_share, parent, false));

        preview = findViewById(R.id.preview);

        // Each share button is fixed to one target value, read by the listener at click time.
        findViewById(R.id.btnFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(FB);
                }
            }
        });

        findViewById(R.id.btnInstagram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(INSTA);
                }
            }
        });

        findViewById(R.id.btnWhatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onImageShare(WHATS_APP);
                }
            }
        });

        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    // The generic share button sends ALL instead of a package name.
                    listener.onImageShare(ALL);
                }
            }
        });

        mAdView = findViewById(R.id.container);
        AdsMethod.fbexitdialogad(mAdView, getContext());

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void bindImage(final String imageLocation, boolean isAllowDeletion) {
        // Unlike the grid tile, the preview loads the file at its own size with no resize.
        Picasso.get().load(new File(imageLocation)).into(preview);

        // When deletion is not allowed the listener is set to null, so a click listener left from
        // an earlier bind with deletion allowed no longer fires; binding true and then false
        // leaves the button hidden with no listener.
        findViewById(R.id.btnDelete).setOnClickListener(!isAllowDeletion ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Listener listener : getListeners()) {
                    listener.onImageDeleteMenuClicked(imageLocation);
                }
            }
        });
        findViewById(R.id.btnDelete).setVisibility(isAllowDeletion ? View.VISIBLE : View.GONE);
        // The spacer is shown and hidden along with the delete button, so no gap is left when the
        // button is gone.
        findViewById(R.id.spacing).setVisibility(!isAllowDeletion ? View.GONE : View.VISIBLE);
    }
}
