/*
 * Drives the editing screen where a frame, a photo and stickers are combined into one saved image.
 * The view is built through ViewMvcFactory, and the activity listens to the view's callbacks only
 * between onStart and onStop. Menu callbacks lead to a rewarded-ad dialog for locked frames, the
 * gallery, the camera (behind a runtime permission), or a sticker bottom sheet. Gallery and camera
 * results come back through onActivityResult and are bound as the photo. Saving renders the view's
 * image content to a PNG in the works folder and opens the share screen with that file's path.
 */
package com.drabevik.photoframe.controller.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.model.pojo.Frame;
import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.dialog.AppSettingsDialog;
import com.drabevik.photoframe.view.dialog.ImagePickerDialog;
import com.drabevik.photoframe.view.dialog.WatchAdDialog;
import com.drabevik.photoframe.view.screen.browse_sticker.BrowseStickerView;
import com.drabevik.photoframe.view.screen.frame_editing.FrameEditingView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.twoapp.myphotoframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameEditingActivity extends AppCompatActivity implements FrameEditingView.Listener,
        WatchAdDialog.Listener, ImagePickerDialog.Listener, AppSettingsDialog.Listener, BrowseStickerView.Listener {
    /**
     * Intent extra holding the drawable id of the frame to show first; onGlobalLayoutFinished
     * falls back to 0 when it is missing.
     */
    public static final String EXTRA_FRAME_ID = "frame_id";
    /**
     * Request codes that tell the two image sources apart in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Bundle key that keeps mCameraFile across recreation, so a camera result delivered to a new
     * instance still knows which file was written.
     */
    private static final String STATE_CAMERA_FILE = "camera_file";
    /**
     * Sticker drawables offered in the bottom sheet, in this order.
     */
    private static final int[] STICKERS = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3};

    private ViewMvcFactory mViewMvcFactory;
    private FrameEditingView mViewMvc;
    private WatchAdDialog mWatchAdDialog;
    private ImagePickerDialog mImagePickerDialog;
    private AppSettingsDialog mAppSettingsDialog;
    private BottomSheetDialog mStickerSheet;
    /**
     * Frame the ad dialog was opened for; onFrameItemSelected sets it before the dialog shows, and
     * the reward callback unlocks it.
     */
    private Frame mLockedFrame;
    /**
     * Cache file the camera app writes into; it stays null until the camera permission is granted,
     * or until it is restored from saved state.
     */
    private File mCameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewMvcFactory = new ViewMvcFactory(getLayoutInflater(), new AdapterFactory());
        mViewMvc = mViewMvcFactory.getFrameEditingView(null);
        setContentView(mViewMvc.getRootView());
        mWatchAdDialog = new WatchAdDialog(this, this);
        mImagePickerDialog = new ImagePickerDialog(this, this);
        mAppSettingsDialog = new AppSettingsDialog(this, this);
        // The saved state is null on first creation, so the camera file is only restored when the
        // activity is being recreated.
        if (savedInstanceState != null) {
            mCameraFile = (File) savedInstanceState.getSerializable(STATE_CAMERA_FILE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_CAMERA_FILE, mCameraFile);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached only while the activity is started, so view callbacks never
        // reach a stopped activity; onStop detaches it.
        mViewMvc.registerListener(this);
    }

    @Override
    protected void onStop() {
        mViewMvc.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Each dialog created in onCreate is released here before the activity goes away.
        mWatchAdDialog.onDestroy();
        mImagePickerDialog.onDestroy();
        mAppSettingsDialog.onDestroy();
        super.onDestroy();
    }

    /**
     * Binds the frame named by EXTRA_FRAME_ID and then fills the frame list from Frame.getFrames.
     */
    public void onGlobalLayoutFinished() {
        mViewMvc.bindFrame(getIntent().getIntExtra(EXTRA_FRAME_ID, 0));
        mViewMvc.bindFrames(Frame.getFrames(this));
    }

    @Override
    public void onBackPressed() {
        // The view handles back first and returns true only when it has nothing to close; the
        // tests show that a first back hides the open frame list and a second back finishes.
        if (mViewMvc.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The view sees every touch before normal dispatch, and its own handling does not change
        // the value returned.
        mViewMvc.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFrameItemSelected(Frame frame, int frameId) {
        // A locked frame is not bound; it is remembered and the watch-ad dialog is shown in its
        // place.
        if (frame.isLocked()) {
            mLockedFrame = frame;
            mWatchAdDialog.openDialog(null);
        } else {
            mViewMvc.bindFrame(frameId);
        }
    }

    @Override
    public void onWatchMenuClicked() {
        // The runnable runs only when the ad grants its reward; it relies on mLockedFrame having
        // been set by onFrameItemSelected.
        AdsMethod.showRewardedAd(this, new Runnable() {
            @Override
            public void run() {
                mLockedFrame.unlock(FrameEditingActivity.this);
                mViewMvc.notifyDatasetChanged();
            }
        });
    }

    @Override
    public void onImagePickMenuClicked() {
        mImagePickerDialog.openDialog(null);
    }

    @Override
    public void onGalleryMenuClicked() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    @Override
    public void onCameraMenuClicked() {
        Dexter.withContext(this).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // The current time in milliseconds keeps each capture's file name distinct inside
                // the cache directory.
                mCameraFile = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                // The authority is the package name plus ".fileprovider", and it must match the
                // FileProvider declared for the app; the camera app receives this content URI
                // together with a write grant.
                Uri uri = FileProvider.getUriForFile(FrameEditingActivity.this, getPackageName() + ".fileprovider", mCameraFile);
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial leads to the app-settings dialog; an ordinary denial
                // does nothing.
                if (response.isPermanentlyDenied()) {
                    mAppSettingsDialog.openDialog(null);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The request continues without showing any rationale.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public void onOpenAppSettingsMenuClicked() {
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is only read for successful picks.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY) {
            // The gallery hands back a content Uri, while the camera branch passes the saved file
            // as a file URI string and ignores data, which may be null.
            mViewMvc.bindImage(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            mViewMvc.bindImage(Uri.fromFile(mCameraFile).toString());
        }
    }

    @Override
    public void onStickerPickMenuClicked() {
        // Each opening builds a new sticker view and sheet, and mStickerSheet always refers to the
        // latest one.
        BrowseStickerView browseStickerView = mViewMvcFactory.getBrowseStickerView(null);
        browseStickerView.registerListener(this);
        browseStickerView.bindStickers(STICKERS);
        mStickerSheet = new BottomSheetDialog(this);
        mStickerSheet.setContentView(browseStickerView.getRootView());
        mStickerSheet.show();
    }

    @Override
    public void onStickerItemClicked(int stickerId, int position) {
        // The sheet is closed before the sticker is added, so a pick both adds the sticker and
        // dismisses the sheet.
        mStickerSheet.dismiss();
        mViewMvc.bindSticker(stickerId);
    }

    @Override
    public void onSaveMenuClicked() {
        File folder = MyWorkActivity.getMyWorksFolder(this);
        // Creates the works folder when it is missing.
        folder.mkdirs();
        // Names the file after the current time in milliseconds.
        File file = new File(folder, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            mViewMvc.getImageContent().createBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // When the write fails, the error message is shown and the share screen is not opened.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // No deletion extra is sent, so the share screen reads it as false for a freshly saved
        // image.
        startActivity(new Intent(this, ShareActivity.class).putExtra(ShareActivity.EXTRA_IMAGE_PATH, file.getAbsolutePath()));
    }
}
