/*
 * Defines the frame catalogue and whether each frame is locked. Free frames are always open. A
 * premium frame is locked unless a private shared-preferences file holds true under its drawable's
 * resource entry name. unlock writes that same key. getFrames reads it and builds new Frame
 * objects on every call, free frames first and then premium frames in array order.
 */
package com.drabevik.photoframe.model.pojo;

import android.content.Context;
import android.content.SharedPreferences;

import com.twoapp.myphotoframe.R;

import java.util.ArrayList;
import java.util.List;

public class Frame {
    private static final int[] FREE_FRAMES = {R.drawable.frame_1, R.drawable.frame_2};
    private static final int[] PREMIUM_FRAMES = {R.drawable.frame_3, R.drawable.frame_4};
    /**
     * Name of the shared-preferences file that records unlocked premium frames.
     */
    private static final String PREF_UNLOCKED_FRAMES = "unlocked_frames";

    private final int mDrawableId;
    /**
     * Not final because unlock clears it on an object already shown in a list.
     */
    private boolean mLocked;

    public Frame(int drawableId, boolean locked) {
        mDrawableId = drawableId;
        mLocked = locked;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void unlock(Context context) {
        mLocked = false;
        // Keyed by resource entry name rather than the int id, since generated resource ids can
        // change between builds. apply writes asynchronously, but the in-memory preferences update
        // at once, so a getFrames call right after sees the unlock.
        getUnlockedFrames(context).edit()
                .putBoolean(context.getResources().getResourceEntryName(mDrawableId), true).apply();
    }

    public static List<Frame> getFrames(Context context) {
        List<Frame> frames = new ArrayList<>();
        for (int drawableId : FREE_FRAMES) {
            frames.add(new Frame(drawableId, false));
        }
        SharedPreferences unlockedFrames = getUnlockedFrames(context);
        for (int drawableId : PREMIUM_FRAMES) {
            String name = context.getResources().getResourceEntryName(drawableId);
            // A missing key reads as false, so a premium frame starts locked.
            frames.add(new Frame(drawableId, !unlockedFrames.getBoolean(name, false)));
        }
        return frames;
    }

    private static SharedPreferences getUnlockedFrames(Context context) {
        return context.getSharedPreferences(PREF_UNLOCKED_FRAMES, Context.MODE_PRIVATE);
    }
}
