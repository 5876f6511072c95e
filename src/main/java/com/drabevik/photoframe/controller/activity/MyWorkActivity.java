/*
 * Lists the images saved in the app's private my_works folder, newest first, and opens
 * ShareActivity for a tapped image with deletion allowed. The folder is reread on every onStart
 * rather than once in onCreate, so a file deleted in ShareActivity is gone when the user returns
 * here.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.view.screen.my_work.MyWorkView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MyWorkActivity extends AppCompatActivity implements MyWorkView.Listener {
    private MyWorkView mViewMvc;

    /** Where the saved works are kept. */
    public static File getMyWorksFolder(Context context) {
        // Only builds the path under the app's internal files directory. Nothing here creates the
        // folder.
        return new File(context.getFilesDir(), "my_works");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewMvc = new ViewMvcFactory(getLayoutInflater(), new AdapterFactory()).getMyWorkView(null);
        setContentView(mViewMvc.getRootView());
        setSupportActionBar(mViewMvc.getToolbar());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewMvc.registerListener(this);
        mViewMvc.showProgressBar();
        // listFiles returns null when the folder does not exist or cannot be read. That case and
        // an empty folder both show the single empty item and skip the sort.
        File[] files = getMyWorksFolder(this).listFiles();
        if (files == null || files.length == 0) {
            mViewMvc.bindEmptyItem();
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // Arguments are swapped for descending order. A file modified at 200 sorts before
                // one modified at 100.
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        List<String> myWorks = new ArrayList<>();
        for (File file : files) {
            // Absolute paths are what the adapter binds and what comes back in onWorkItemClicked
            // as itemLocation.
            myWorks.add(file.getAbsolutePath());
        }
        mViewMvc.bindMyWorks(myWorks);
    }

    @Override
    protected void onStop() {
        mViewMvc.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onWorkItemClicked(String itemLocation) {
        startActivity(new Intent(this, ShareActivity.class)
                .putExtra(ShareActivity.EXTRA_IMAGE_PATH, itemLocation)
                .putExtra(ShareActivity.EXTRA_ALLOW_DELETION, true));
    }
}
