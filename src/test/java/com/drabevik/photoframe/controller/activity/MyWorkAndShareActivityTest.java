/*
 * Robolectric tests for the saved-works list and the share screen. setUp makes sure the works
 * folder exists. saveWork creates empty files with chosen modification times, and share opens
 * ShareActivity for a file with deletion allowed or not. The tests check newest-first order and
 * that tapping a work opens sharing with deletion allowed. They also check that the empty view
 * updates after a restart and that images go out through a FileProvider URI to a named app or the
 * chooser. Finally they check the toast shown when the app is missing and that a file is deleted
 * only after confirming.
 */
package com.drabevik.photoframe.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.twoapp.myphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWorkAndShareActivityTest {
    private File mFolder;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        mFolder = MyWorkActivity.getMyWorksFolder(RuntimeEnvironment.getApplication());
        // The folder may not exist yet, so it is created before any work file is written.
        mFolder.mkdirs();
    }

    private File saveWork(String name, long modified) throws Exception {
        File work = new File(mFolder, name);
        // The files stay empty because these tests only look at names, paths and modification
        // times.
        work.createNewFile();
        // Times are in milliseconds, so a file stamped 2000000 counts as newer than one stamped
        // 1000000.
        work.setLastModified(modified);
        return work;
    }

    private ShareActivity share(File work, boolean allowDeletion) {
        return Robolectric.buildActivity(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(ShareActivity.EXTRA_IMAGE_PATH, work.getPath())
                .putExtra(ShareActivity.EXTRA_ALLOW_DELETION, allowDeletion)).setup().get();
    }

    @Test
    public void worksAreListedNewestFirstAndATapOpensShareWithDeletion() throws Exception {
        saveWork("1.png", 1000000);
        File newest = saveWork("2.png", 2000000);
        MyWorkActivity activity = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // Idles so the list is filled before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.listMyWorks);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 is the newest work, 2.png.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(newest.getAbsolutePath(), share.getStringExtra(ShareActivity.EXTRA_IMAGE_PATH));
        // Works opened from the list allow deletion, unlike a freshly saved image.
        assertTrue(share.getBooleanExtra(ShareActivity.EXTRA_ALLOW_DELETION, false));
    }

    @Test
    public void noWorksShowTheEmptyViewUntilOneIsSaved() throws Exception {
        ActivityController<MyWorkActivity> controller = Robolectric.buildActivity(MyWorkActivity.class).setup();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.emptyContainer).getVisibility());
        // The file is added while the activity is stopped, so only the restart can make the list
        // and empty view pick it up.
        controller.pause().stop();
        saveWork("1.png", 1000000);
        controller.restart().start().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.emptyContainer).getVisibility());
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.listMyWorks)).getAdapter().getItemCount());
    }

    @Test
    public void imageIsSentToTheNamedAppOrTheChooser() throws Exception {
        ShareActivity activity = share(saveWork("1.png", 1000000), false);
        activity.findViewById(R.id.btnWhatsapp).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The file is sent as a content URI under the app's FileProvider authority, with my_works
        // as the path name for the works folder.
        assertEquals(Uri.parse("content://com.twoapp.myphotoframe.fileprovider/my_works/1.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // With activity checking on, Robolectric throws ActivityNotFoundException for intents that
        // no installed app can handle, so the Facebook send fails and shows the not-installed
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btnFacebook).performClick();
        assertEquals(activity.getString(R.string.app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheWorkOnlyAfterConfirming() throws Exception {
        File work = saveWork("1.png", 1000000);
        ShareActivity activity = share(work, true);
        activity.findViewById(R.id.btnDelete).performClick();
        // The positive button closes the confirmation without deleting the file.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(work.exists());
        activity.findViewById(R.id.btnDelete).performClick();
        // The neutral button confirms the deletion, which removes the file and finishes the share
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        assertFalse(work.exists());
        assertTrue(activity.isFinishing());
    }
}
