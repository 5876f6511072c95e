/*
 * Runs the start screen: a toolbar, a slider of frame images, and menu buttons that open the frame
 * browser, the saved works, or store pages. A back press never finishes the screen directly; it
 * opens ExitDialog, and only that dialog's exit callback calls finish.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.view.dialog.ExitDialog;
import com.drabevik.photoframe.view.screen.home.HomeView;
import com.twoapp.myphotoframe.R;

public class HomeActivity extends AppCompatActivity implements HomeView.Listener, ExitDialog.Listener {
    /**
     * Images shown in the slider; the home test expects one slide per entry.
     */
    private static final int[] SLIDER_IMAGES = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};

    private HomeView mViewMvc;
    private ExitDialog mExitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewMvc = new ViewMvcFactory(getLayoutInflater(), new AdapterFactory()).getHomeView(null);
        setContentView(mViewMvc.getRootView());
        // The view's toolbar becomes the action bar, which then shows the app name as its title.
        setSupportActionBar(mViewMvc.getToolbar());
        mViewMvc.bindSliderImages(SLIDER_IMAGES);
        mExitDialog = new ExitDialog(this, this);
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
        mExitDialog.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation; finishing happens in onExitClicked.
        mExitDialog.openDialog(null);
    }

    @Override
    public void onExitClicked() {
        finish();
    }

    @Override
    public void onBrowseFrameMenuClicked() {
        startActivity(new Intent(this, BrowseFrameActivity.class));
    }

    @Override
    public void onMyWorksMenuClicked() {
        startActivity(new Intent(this, MyWorkActivity.class));
    }

    @Override
    public void onRateUsMenuClicked() {
        // Opens a market-scheme link to this app's own store entry.
        openStorePage("market://details?id=" + getPackageName());
    }

    @Override
    public void onMoreAppsMenuClicked() {
        openStorePage(getString(R.string.more_apps_url));
    }

    /**
     * Both store links go through this method, and when no app can handle the URL a toast is shown
     * in place of a crash.
     */
    private void openStorePage(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
