/*
 * Robolectric tests for the editing screen, run with native graphics so bitmaps hold real pixels.
 * Each test starts the activity with frame_1 in the intent and waits until the foreground frame
 * image has loaded. Helpers poll the main looper until a condition holds, build multi-pointer
 * touch events, and read pixels from an ImageView's bitmap. Tests cover switching frames and back
 * handling, a gallery photo with drag and pinch, the camera path when permission is denied for
 * good and when it is granted across recreation, stickers, saving, and the sizing helper in
 * BitmapUtil.
 */
package com.drabevik.photoframe.controller.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.photoframe.util.BitmapUtil;
import com.karumi.dexter.DexterActivity;
import com.squareup.picasso.PicassoProvider;
import com.twoapp.myphotoframe.R;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditingActivityTest {
    private ActivityController<FrameEditingActivity> mController;
    private FrameEditingActivity mActivity;

    /** Picasso delivers its images on the main looper a little later. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds; each round advances the looper by 100 ms and sleeps 20 ms of real
        // time so background loads can post. That allows about 2 s of real waiting before the
        // final assert fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Sends the view a touch event whose pointers stand at the given x, y pairs. */
    private static void touch(View view, int action, float... xy) {
        // The values are read as x, y pairs, so (10, 10, 10, 20) gives two pointers with ids 0 and
        // 1; an odd trailing value is dropped.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[i * 2];
            at[i].y = xy[i * 2 + 1];
        }
        // Times are 0, meta and button state are 0, precision is 1 on both axes, and device, edge
        // flags, source and flags are all 0; only the action and the pointers matter here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static int pixelOf(ImageView imageView, int x, int y) {
        // Assumes the drawable is a BitmapDrawable, and x and y are in bitmap pixels rather than
        // view pixels.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditingActivity.class)
                .putExtra(FrameEditingActivity.EXTRA_FRAME_ID, R.drawable.frame_1);
        mController = Robolectric.buildActivity(FrameEditingActivity.class, intent).setup();
        mActivity = mController.get();
        // setup returns before Picasso has delivered the frame, so each test waits for the
        // foreground drawable.
        waitFor(() -> ((ImageView) mActivity.findViewById(R.id.foreground)).getDrawable() != null);
    }

    private void clickMenu(int itemId) {
        mActivity.findViewById(itemId).performClick();
        // Idling runs posted work, so the dialog or sheet opened by the click is showing before
        // the test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameIsBoundAfterLayoutAndSwitchedFromTheList() throws Exception {
        ImageView foreground = mActivity.findViewById(R.id.foreground);
        Bitmap frame = ((BitmapDrawable) foreground.getDrawable()).getBitmap();
        // frame_1 has a 3:4 shape, since 300 / 400 = 0.75, checked within 0.01.
        assertEquals(300 / 400f, frame.getWidth() / (float) frame.getHeight(), 0.01f);
        // The sticker layer is sized to the frame's width.
        assertEquals(frame.getWidth(), mActivity.findViewById(R.id.sticker_view).getLayoutParams().width);
        // Checks the colour of frame_1 at x = 2, halfway down.
        assertEquals(Color.rgb(200, 60, 60), pixelOf(foreground, 2, frame.getHeight() / 2));

        RecyclerView list = mActivity.findViewById(R.id.listFrame);
        mActivity.findViewById(R.id.btnFrame).performClick();
        // Idles for one second so showing the list completes before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, list.getVisibility());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 holds a second frame, so the same left-edge pixel changes to that frame's
        // colour once it loads.
        waitFor(() -> foreground.getDrawable() != null && pixelOf(foreground, 2, frame.getHeight() / 2) == Color.rgb(60, 160, 80));
        assertEquals(View.GONE, list.getVisibility());

        mActivity.findViewById(R.id.btnFrame).performClick();
        // With the list open, the first back only hides the list; the second back finishes the
        // activity.
        mActivity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(mActivity.isFinishing());
        assertEquals(View.GONE, list.getVisibility());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void galleryImageBecomesThePhotoAndMovesAndScalesUnderTheFingers() throws Exception {
        clickMenu(R.id.navigation_image);
        // The neutral button of the image picker leads to the gallery, which starts ACTION_PICK.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNeutral).performClick();
        Intent pick = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries an android.resource URI for sticker_2, which is then loaded as the
        // photo.
        shadowOf(mActivity).receiveResult(pick, Activity.RESULT_OK, 
                new Intent().setData(Uri.parse("android.resource://com.twoapp.myphotoframe/" + R.drawable.sticker_2)));
        ImageView background = mActivity.findViewById(R.id.background);
        waitFor(() -> background.getDrawable() != null);
        assertEquals(Color.rgb(60, 160, 80), pixelOf(background, 320, 320));

        touch(background, MotionEvent.ACTION_DOWN, 10, 10);
        touch(background, MotionEvent.ACTION_MOVE, 30, 50);
        // Dragging one finger from (10, 10) to (30, 50) moves the photo by (20, 40).
        assertEquals(20, background.getTranslationX(), 0.01f);
        assertEquals(40, background.getTranslationY(), 0.01f);
        // A second pointer goes down at index 1; the two fingers are 10 px apart, at (10, 10) and
        // (10, 20).
        touch(background, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 10, 20);
        touch(background, MotionEvent.ACTION_MOVE, 10, 10, 10, 30);
        // Moving the second finger to (10, 30) doubles the distance from 10 to 20, so the scale
        // becomes 2.
        assertEquals(2, background.getScaleX(), 0.01f);
    }

    @Test
    public void cameraPermissionDeniedForGoodOpensTheAppSettings() {
        clickMenu(R.id.navigation_image);
        // The negative button picks the camera, and Dexter starts its own activity to ask for the
        // permission.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNegative).performClick();
        Intent dexter = shadowOf(mActivity).getNextStartedActivity();
        // DexterActivity is built from Dexter's intent so it issues the request; a denial is then
        // delivered, and the test expects it to count as permanent because the settings dialog
        // appears.
        DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        permissions.onRequestPermissionsResult(request.requestCode,
                request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(mActivity.getString(R.string.label_app_settings), ((TextView) dialog.findViewById(R.id.labelTitle)).getText());
        dialog.findViewById(R.id.btnNeutral).performClick();
        Intent settings = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app through a package: URI.
        assertEquals("package:" + mActivity.getPackageName(), settings.getDataString());
    }

    @Test
    public void cameraPhotoIsBoundAfterTheActivityWasRecreated() throws Exception {
        // The permission is granted up front, so Dexter's check goes straight to the granted
        // branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickMenu(R.id.navigation_image);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnNegative).performClick();
        Robolectric.buildActivity(DexterActivity.class, shadowOf(mActivity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(mActivity).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real image under the file name the activity chose in its cache directory, which
        // is the last segment of the output URI.
        try (FileOutputStream out = new FileOutputStream(new File(mActivity.getCacheDir(), photo.getLastPathSegment()))) {
            BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.sticker_2).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The recreated instance must restore mCameraFile from saved state, and null data is
        // enough because the camera branch ignores it.
        mActivity = mController.recreate().get();
        mActivity.onActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        ImageView background = mActivity.findViewById(R.id.background);
        waitFor(() -> background.getDrawable() != null);
    }

    @Test
    public void pickedStickerIsAddedAndTheSheetCloses() {
        clickMenu(R.id.navigation_sticker);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView stickers = sheet.findViewById(R.id.listStickers);
        // The sheet lists the three entries of STICKERS.
        assertEquals(3, stickers.getAdapter().getItemCount());
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a sticker closes the sheet and adds exactly one sticker.
        assertFalse(sheet.isShowing());
        assertEquals(1, ((StickerView) mActivity.findViewById(R.id.sticker_view)).getStickerCount());
    }

    @Test
    public void saveWritesTheFramedImageToMyWorksAndOpensShare() throws Exception {
        clickMenu(R.id.navigation_save);
        // A single save leaves exactly one file in the works folder.
        File[] works = MyWorkActivity.getMyWorksFolder(mActivity).listFiles();
        assertEquals(1, works.length);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(works[0]));
        assertEquals(Color.rgb(200, 60, 60), saved.getPixel(2, saved.getHeight() / 2));
        // The saved image keeps the frame's edge colour, and its centre is plain white.
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        Intent share = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(works[0].getAbsolutePath(), share.getStringExtra(ShareActivity.EXTRA_IMAGE_PATH));
        // A freshly saved image is shared without the deletion option.
        assertFalse(share.getBooleanExtra(ShareActivity.EXTRA_ALLOW_DELETION, false));
    }

    @Test
    public void frameSizeFitsTheImageAspectIntoTheContainer() {
        // The first pair is the container and the second the bitmap: a 300x400 bitmap in a
        // 1000x500 container is limited by height, giving 300*500/400 = 375 by 500. A 600x800
        // bitmap in a 300x1000 container is limited by width, giving 300 by 800*300/600 = 400.
        assertEquals(new Pair<>(375, 500), BitmapUtil.getImageViewSizeBasedOnBitmapSize(new Pair<>(1000, 500), new Pair<>(300, 400)));
        assertEquals(new Pair<>(300, 400), BitmapUtil.getImageViewSizeBasedOnBitmapSize(new Pair<>(300, 1000), new Pair<>(600, 800)));
    }
}
