/*
 * Contract for the frame editing screen, which layers a picked photo, a frame image and stickers.
 * Its listener hears frame choices and the save, sticker-pick and image-pick actions. The host
 * must pass back presses and touch events through onBackPressed and dispatchTouchEvent.
 */
package com.drabevik.photoframe.view.screen.frame_editing;

import android.net.Uri;
import android.view.MotionEvent;

import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.view.common.ObservableViewMvc;
import com.xiaopo.flying.sticker.StickerView;

import java.util.List;

public interface FrameEditingView extends ObservableViewMvc<FrameEditingView.Listener> {
    interface Listener {
        void onFrameItemSelected(Frame frame, int frameId);

        void onSaveMenuClicked();

        void onStickerPickMenuClicked();

        void onImagePickMenuClicked();
    }

    void bindFrames(List<Frame> frames);

    void bindFrame(int frameId);

    void bindImage(Uri imageUri);

    void bindImage(String imageUri);

    void bindSticker(int stickerID);

    void notifyDatasetChanged();

    StickerView getImageContent();

    boolean onBackPressed();

    void dispatchTouchEvent(MotionEvent ev);
}
