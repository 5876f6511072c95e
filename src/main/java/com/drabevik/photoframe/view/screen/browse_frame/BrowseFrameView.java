/*
 * Contract for the frame-browsing screen. A presenter feeds it frames or switches it to a loading
 * state, and registered listeners hear which frame was tapped, with its id.
 */
package com.drabevik.photoframe.view.screen.browse_frame;

import androidx.appcompat.widget.Toolbar;

import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.view.common.ObservableViewMvc;

import java.util.List;

public interface BrowseFrameView extends ObservableViewMvc<BrowseFrameView.Listener> {
    interface Listener {
        void onFrameItemClicked(Frame frame, int frameId);
    }

    void bindFrames(List<Frame> frames);

    void showProgressBar();

    void bindEmptyView();

    void notifyDatasetChanged();

    Toolbar getToolbar();
}
