/*
 * Builds the editing screen: a background photo, a frame image placed in front or behind by a
 * boolean resource, and a StickerView that holds the stickers. Action buttons, either in a bottom
 * navigation bar or as separate buttons, become listener calls, and a horizontal frame strip fades
 * in and out over the picture. After the first layout pass, the measured StickerView size is
 * stored and the activity is told. bindFrame scales the frame to that size and then sizes all
 * three layers to the loaded frame bitmap. Back presses and outside touches close the frame strip.
 */
package com.drabevik.photoframe.view.screen.frame_editing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.drabevik.photoframe.controller.activity.FrameEditingActivity;
import com.drabevik.photoframe.controller.adapter.EqualSpacingItemDecoration;
import com.drabevik.photoframe.controller.adapter.frames.BrowseFrameAdapter;
import com.drabevik.photoframe.controller.adapter.frames.BrowseFrameAdapterImpl;
import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.util.BitmapUtil;
import com.drabevik.photoframe.view.common.ObservableBaseViewMvc;
import com.drabevik.photoframe.view.customview.MultiTouchListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.twoapp.myphotoframe.R;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.util.Arrays;
import java.util.List;

public class FrameEditingViewImpl extends ObservableBaseViewMvc<FrameEditingView.Listener> implements FrameEditingView, BrowseFrameAdapterImpl.Listener {
    private BrowseFrameAdapter mBrowseFrameAdapter;
    private ImageView background, foreground;
    private ImageButton btnFrame;
    private RecyclerView mListFrame;
    private StickerView mStickerView;

    /**
     * Measured StickerView size from the first layout pass; both fields stay 0 until then, and
     * bindFrame reads them.
     */
    private int originContentHeight;
    private int originContentWidth;
    private LinearLayout mAdView;

    public FrameEditingViewImpl(LayoutInflater inflater,
                                @Nullable ViewGroup container,
                                AdapterFactory adapterFactory,
                                ViewMvcFactory viewMvcFactory) {
        // Defaults to the layout with the frame behind; the frame_in_front resource switches to
        // the front variant.
        int layoutId = R.layout.activity_frame_editing_back_1;
        if (inflater.getContext().getResources().getBoolean(R.bool.frame_in_front)) {
            layoutId = R.layout.activity_frame_editing_front_1;
        }

        setRootView(inflater.inflate(layoutId, container, false));

        mStickerView = findViewById(R.id.sticker_view);
        // Unlocked, so stickers can still be edited after they are added.
        mStickerView.setLocked(false);
        mStickerView.setConstrained(true);
        mStickerView.setBackgroundColor(Color.WHITE);

        // Three icons are attached to each sticker: close deletes it, scale zooms it, and flip
        // mirrors it horizontally. The number passed to each icon picks its place.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_close_white_18dp),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getContext(),
                R.drawable.sticker_ic_flip_white_18dp),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        mStickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));


        // Landscape hides the banner container and loads no ad; only portrait requests a banner.
        if (!inflater.getContext().getResources().getBoolean(R.bool.is_portrait)) {
            mAdView = findViewById(R.id.adview);
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView = findViewById(R.id.adview);
            AdsMethod.admobBannerCall(mAdView, getContext());
        }

        BottomNavigationView navigation;
        // If the inflated layout has no navigation view, findViewById returns null and the
        // listener call throws; the empty catch lets construction go on.
        try {
            navigation = findViewById(R.id.navigation);
            navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Each menu item maps to one listener method. Returning true shows the item as
                    // selected, while false leaves an unknown item unhandled.
                    switch (item.getItemId()) {
                        case R.id.navigation_sticker:
                            for (FrameEditingView.Listener listener : getListeners()) {
                                listener.onStickerPickMenuClicked();
                            }
                            return true;
                        case R.id.navigation_save:
                            for (FrameEditingView.Listener listener : getListeners()) {
                                listener.onSaveMenuClicked();
                            }
                            return true;

                        case R.id.navigation_image:
                            for (FrameEditingView.Listener listener : getListeners()) {
                                listener.onImagePickMenuClicked();
                            }
                            return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
        }
        // These buttons are wired in order inside one try, so if one is missing from the layout,
        // the ones after it stay unwired.
        try {

            findViewById(R.id.btnPickImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onImagePickMenuClicked();
                    }
                }
            });

            findViewById(R.id.btnPickSticker).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onStickerPickMenuClicked();
                    }
                }
            });


            findViewById(R.id.btnSaveImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (FrameEditingView.Listener listener : getListeners()) {
                        listener.onSaveMenuClicked();
                    }
                }
            });

        } catch (Exception e) {
        }

        background = findViewById(R.id.background);
        // Each touch that MultiTouchListener reports on the photo closes an open frame strip.
        background.setOnTouchListener(new MultiTouchListener(new MultiTouchListener.OnTouch() {
            @Override
            public void onTouched() {
                if (mListFrame.getVisibility() == View.VISIBLE) {
                    hideFrameList();
                }
            }
        }));

        foreground = findViewById(R.id.foreground);
        mListFrame = findViewById(R.id.listFrame);
        btnFrame = findViewById(R.id.btnFrame);
        btnFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click normally finds the button visible, since showFrameList hides it while
                // the strip is open.
                if (btnFrame.getVisibility() == View.VISIBLE) {
                    showFrameList();
                } else {
                    hideFrameList();
                }
            }
        });
        // This view is the adapter's listener, so frame taps in the strip arrive at
        // onFrameItemClicked.
        mBrowseFrameAdapter = adapterFactory.getBrowseFrameAdapter(false, this, viewMvcFactory);

        mListFrame.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mListFrame.setHasFixedSize(true);
        mListFrame.addItemDecoration(new EqualSpacingItemDecoration(13, 0));
        mListFrame.setAdapter(mBrowseFrameAdapter);

        // The StickerView has no size until it is laid out, so the size is read in the first
        // global layout callback.
        mStickerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once. Later layouts, including those
                // caused by bindFrame resizing the views, leave the stored size alone.
                mStickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The activity is told only after both fields are set, so it may call bindFrame
                // from that callback. The context must be a FrameEditingActivity, or the cast
                // throws.
                originContentHeight = mStickerView.getMeasuredHeight();
                originContentWidth = mStickerView.getMeasuredWidth();
                ((FrameEditingActivity) getContext()).onGlobalLayoutFinished();
            }
        });
    }

    @Override
    public void bindFrames(List<Frame> frames) {
        mBrowseFrameAdapter.setFrames(frames);
    }

    @Override
    public void bindFrame(int frameId) {
        // Fits the frame's native size into the stored content size. Only the fitted width reaches
        // Picasso, whose height of 0 keeps the aspect ratio. If this runs before the first layout,
        // the content size is still 0 by 0.
        Pair<Integer, Integer> originSize = BitmapUtil.originalSizeOfImage(getContext().getResources(), frameId);
        Pair<Integer, Integer> realReSize = BitmapUtil.getImageViewSizeBasedOnBitmapSize(
                new Pair<>(originContentWidth, originContentHeight), originSize);
        Picasso.get().load(frameId).resize(realReSize.first, 0).into(foreground, new Callback() {
            @Override
            public void onSuccess() {
                // The loaded bitmap fixes the final size. With a fitted width of 1080 and a
                // 1200x1600 frame it is 1080x1440, and the frame, the photo and the StickerView
                // all take that size so the three layers line up.
                Bitmap bitmap = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                foreground.getLayoutParams().height = height;
                foreground.getLayoutParams().width = width;

                background.getLayoutParams().height = height;
                background.getLayoutParams().width = width;
                mStickerView.getLayoutParams().height = height;
                mStickerView.getLayoutParams().width = width;
            }

            @Override
            public void onError(Exception e) {
                // A failed load only prints the trace; the views keep their previous sizes and
                // image.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void bindImage(String imageUri) {
        // Width 640, with the height taken from the aspect ratio; this String overload and the Uri
        // one behave the same.
        Picasso.get().load(imageUri).resize(640, 0).into(background);
    }

    @Override
    public void bindImage(Uri imageUri) {
        Picasso.get().load(imageUri).resize(640, 0).into(background);
    }

    @Override
    public void bindSticker(int stickerId) {
        // The resource id is turned into a drawable and added as a new sticker, which gets the
        // three icons set in the constructor.
        mStickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(getContext(), stickerId)));
    }

    @Override
    public void notifyDatasetChanged() {
        mBrowseFrameAdapter.notifyDataSetChanged();
    }

    @Override
    public StickerView getImageContent() {
        return mStickerView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when the press was spent closing the strip, and true when the caller
        // should handle it.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            hideFrameList();
            return false;
        }
        return true;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        // A touch outside the open strip closes it. The strip's screen position and size make the
        // test rectangle: at (0,1500) with size 1080x300 it spans 0 to 1080 and 1500 to 1800, so a
        // touch at y 1000 closes the strip.
        if (mListFrame.getVisibility() == View.VISIBLE) {
            float touchX = ev.getX();
            float touchY = ev.getY();
            int cord[] = new int[2];
            mListFrame.getLocationOnScreen(cord);
            int x = cord[0];
            int y = cord[1];
            RectF frameListRect = new RectF(x, y, x + mListFrame.getWidth(), y + mListFrame.getHeight());
            if (!frameListRect.contains(touchX, touchY)) {
                hideFrameList();
            }
        }
    }

    @Override
    public void onFrameItemClicked(Frame frame, int frameId) {
        // The strip is closed before the listeners hear the choice, and the adapter's tap reaches
        // them as onFrameItemSelected.
        hideFrameList();
        for (FrameEditingView.Listener listener : getListeners()) {
            listener.onFrameItemSelected(frame, frameId);
        }
    }

    private void hideFrameList() {
        // The button comes back at once while the strip fades out.
        btnFrame.setVisibility(View.VISIBLE);
        setFadeVisible(mListFrame, false);
    }

    private void showFrameList() {
        setFadeVisible(mListFrame, true);
        btnFrame.setVisibility(View.GONE);
    }

    void setFadeVisible(final View view, final boolean visible) {
        // view.animate() returns one animator per view, so a running fade is cancelled before the
        // next one starts.
        view.animate().cancel();
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setAlpha(0f);
            // The listener is replaced on every call; otherwise a hide listener left on the shared
            // animator would set the view GONE at the end of a later fade-in.
            view.animate().alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setAlpha(1f);
                        }
                    });
        } else {
            view.animate().alpha(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Once the fade-out ends, the view goes GONE with its alpha restored
                            // to 1, so showing it without this method leaves it opaque.
                            view.setAlpha(1f);
                            view.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
