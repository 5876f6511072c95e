package com.drabevik.photoframe.util;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad networks (banner, native and rewarded ads), which are not rebuilt here.
 * Banner and native calls leave their container empty; a rewarded ad reports no reward
 * unless a test's own call to {@link #setRewardForTest(boolean)} says otherwise.
 */
public class AdsMethod {
    private static boolean sRewardForTest;

    public static void setRewardForTest(boolean reward) {
        sRewardForTest = reward;
    }

    public static void admobBannerCall(LinearLayout adView, Context context) {
    }

    public static void fbBannerCallhome(LinearLayout adView, Context context) {
    }

    public static void fbexitdialogad(LinearLayout adView, Context context) {
    }

    /** Runs onRewarded only when the watched ad gave its reward. */
    public static void showRewardedAd(Activity activity, Runnable onRewarded) {
        if (sRewardForTest) {
            onRewarded.run();
        }
    }
}
