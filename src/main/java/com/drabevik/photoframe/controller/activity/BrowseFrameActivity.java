/*
 * Shows the frame catalogue and routes each tap. Tapping an unlocked frame opens the editor with
 * that frame's id. Tapping a locked frame remembers it and opens the watch-ad dialog, and a
 * finished rewarded ad unlocks the remembered frame and redraws the list. The view is built and
 * filled once in onCreate. It reports taps only while the listener is registered, between onStart
 * and onStop, and the dialog is released in onDestroy.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.dialog.WatchAdDialog;
import com.drabevik.photoframe.view.screen.browse_frame.BrowseFrameView;

public class BrowseFrameActivity extends AppCompatActivity implements BrowseFrameView.Listener, WatchAdDialog.Listener {
    private BrowseFrameView mViewMvc;
    private WatchAdDialog mWatchAdDialog;
    /**
     * Null until a locked frame is tapped. The rewarded-ad callback unlocks whatever this holds
     * when it runs.
     */
    private Frame mLockedFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewMvc = new ViewMvcFactory(getLayoutInflater(), new AdapterFactory()).getBrowseFrameView(null);
        setContentView(mViewMvc.getRootView());
        setSupportActionBar(mViewMvc.getToolbar());
        mWatchAdDialog = new WatchAdDialog(this, this);
        mViewMvc.showProgressBar();
        mViewMvc.bindFrames(Frame.getFrames(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewMvc.registerListener(this);
    }

    @Override
    protected void onStop() {
        mViewMvc.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mWatchAdDialog.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFrameItemClicked(Frame frame, int frameId) {
        if (frame.isLocked()) {
            // Stored before the dialog opens because the dialog's watch choice comes back through
            // onWatchMenuClicked with no frame, and the ad callback reads this field.
            mLockedFrame = frame;
            mWatchAdDialog.openDialog(null);
        } else {
            startActivity(new Intent(this, FrameEditingActivity.class).putExtra(FrameEditingActivity.EXTRA_FRAME_ID, frameId));
        }
    }

    @Override
    public void onWatchMenuClicked() {
        AdsMethod.showRewardedAd(this, new Runnable() {
            @Override
            public void run() {
                // unlock clears the flag on the very object held by the list and saves it to
                // shared preferences, so a redraw shows it open and Frame.getFrames reports it
                // unlocked on later visits.
                mLockedFrame.unlock(BrowseFrameActivity.this);
                mViewMvc.notifyDatasetChanged();
            }
        });
    }
}
