/*
 * Contract for one frame cell in a list: it is bound to a frame and its id, and reports taps on
 * itself to its listeners.
 */
package com.drabevik.photoframe.view.screen.browse_frame;

import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.view.common.ObservableViewMvc;

public interface FrameItemView extends ObservableViewMvc<FrameItemView.Listener> {
    interface Listener {
        void onFrameItemClicked(Frame frame, int frameId);
    }

    void bindFrameItem(Frame frame, int frameId);
}
