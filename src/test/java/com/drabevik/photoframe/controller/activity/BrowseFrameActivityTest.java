/*
 * Robolectric tests for the frame browsing screen. The first test checks that a locked frame
 * unlocks only when the rewarded ad reports a reward, and that the unlock is stored in
 * Frame.getFrames. The second test checks that an unlocked frame opens the editing screen carrying
 * that frame's drawable id. tearDown turns the test reward flag off again, so enabling it in one
 * test cannot carry over into the next.
 */
package com.drabevik.photoframe.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.util.AdsMethod;
import com.squareup.picasso.PicassoProvider;
import com.twoapp.myphotoframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseFrameActivityTest {
    private BrowseFrameActivity mActivity;

    @Before
    public void setUp() {
        // PicassoProvider supplies the context that Picasso needs, so it is registered before the
        // activity loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        mActivity = Robolectric.buildActivity(BrowseFrameActivity.class).setup().get();
        // After setup, the ad progress indicator starts hidden.
        assertEquals(View.GONE, mActivity.findViewById(R.id.adProgress).getVisibility());
    }

    @After
    public void tearDown() {
        AdsMethod.setRewardForTest(false);
    }

    private View frameItem(int position) {
        // Advances the main looper by 100 ms so pending layout runs; without this the view holder
        // can be missing and the call fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) mActivity.findViewById(R.id.listFrame)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void watchAdForLockedFrame() {
        // Position 2 holds a locked frame, and the neutral button of the dialog it opens is the
        // watch-ad choice.
        frameItem(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
    }

    @Test
    public void lockedFrameUnlocksOnlyWhenTheAdRewards() {
        watchAdForLockedFrame();
        // With no reward, the frame stays locked and no screen is started.
        assertEquals(View.VISIBLE, frameItem(2).findViewById(R.id.lockedContainer).getVisibility());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        AdsMethod.setRewardForTest(true);
        watchAdForLockedFrame();
        assertEquals(View.GONE, frameItem(2).findViewById(R.id.lockedContainer).getVisibility());
        // Reading the frames again shows the unlock was stored, not only redrawn.
        assertFalse(Frame.getFrames(mActivity).get(2).isLocked());
    }

    @Test
    public void unlockedFrameOpensFrameEditingWithIt() {
        frameItem(0).performClick();
        Intent editing = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(FrameEditingActivity.class.getName(), editing.getComponent().getClassName());
        // The extra carries the drawable id of the first frame in the list.
        assertEquals(R.drawable.frame_1, editing.getIntExtra(FrameEditingActivity.EXTRA_FRAME_ID, 0));
    }
}
