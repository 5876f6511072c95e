package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker library, which is not served here:
 * removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
