/*
 * Robolectric tests for the start screen, run with native graphics. The first test launches
 * whichever activity the package's launcher intent names. It checks the toolbar title, the slider
 * and the menu buttons, then draws the window into a bitmap saved as target/home.png. The second
 * test presses each menu button and checks the intent that was started. It then checks that back
 * opens a dialog whose positive button keeps the app open and whose neutral button finishes it.
 */
package com.drabevik.photoframe.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.PicassoProvider;
import com.twoapp.myphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

    @Before
    public void setUp() {
        // Registers Picasso's provider so screens that load images through Picasso can start.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the app from its launcher entry, as the start command does, and writes target/home.png. */
    @Test
    public void launcherShowsHome() throws Exception {
        // The launcher intent is resolved from the manifest, so the test checks the real launcher
        // entry rather than a class it names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idles so work posted during setup, such as the slider, finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.app_name), ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        ViewGroup slider = activity.findViewById(R.id.imageSlider);
        // The slider holds three slides and shows only the first.
        assertEquals(3, slider.getChildCount());
        assertEquals(View.VISIBLE, slider.getChildAt(0).getVisibility());
        assertEquals(View.GONE, slider.getChildAt(1).getVisibility());
        for (int id : new int[]{R.id.btnFrame, R.id.btnMyWorks, R.id.btnRateUs, R.id.btnMoreApps}) {
            // isShown is true only when the button and all of its ancestors are visible.
            assertTrue(activity.findViewById(id).isShown());
        }

        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the bitmap matches the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream(new File("target", "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void menuOpensScreensAndStorePagesAndBackAsksBeforeExit() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        activity.findViewById(R.id.btnFrame).performClick();
        assertEquals(BrowseFrameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnMyWorks).performClick();
        assertEquals(MyWorkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnRateUs).performClick();
        // The rate-us link is built from the package name com.twoapp.myphotoframe.
        assertEquals(Uri.parse("market://details?id=com.twoapp.myphotoframe"), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(Uri.parse(activity.getString(R.string.more_apps_url)), shadowOf(activity).getNextStartedActivity().getData());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button closes the exit dialog without finishing.
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());
        activity.onBackPressed();
        // The neutral button confirms the exit, which finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        assertTrue(activity.isFinishing());
    }
}
