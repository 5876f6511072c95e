/*
 * Shows one image file, named by EXTRA_IMAGE_PATH, and offers to share or delete it. The delete
 * option depends on EXTRA_ALLOW_DELETION, which defaults to false. Sharing wraps the file in a
 * FileProvider content URI and sends an ACTION_SEND intent, either through the system chooser or
 * straight to one package. Deleting first goes through a confirmation dialog. Confirming removes
 * the file and closes the screen.
 */
package com.drabevik.photoframe.controller.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.drabevik.photoframe.controller.common.AdapterFactory;
import com.drabevik.photoframe.controller.common.ViewMvcFactory;
import com.drabevik.photoframe.view.dialog.DeleteConfirmationDialog;
import com.drabevik.photoframe.view.screen.share.ShareView;
import com.twoapp.myphotoframe.R;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements ShareView.Listener, DeleteConfirmationDialog.Listener {
    /**
     * Intent extra keys that a caller sets; MyWorkActivity passes an absolute path and true.
     */
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_ALLOW_DELETION = "allow_deletion";

    private ShareView mViewMvc;
    private DeleteConfirmationDialog mDeleteConfirmationDialog;
    private String mImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewMvc = new ViewMvcFactory(getLayoutInflater(), new AdapterFactory()).getShareView(null);
        setContentView(mViewMvc.getRootView());
        mDeleteConfirmationDialog = new DeleteConfirmationDialog(this, this);
        mImagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // A missing boolean extra falls back to false.
        mViewMvc.bindImage(mImagePath, getIntent().getBooleanExtra(EXTRA_ALLOW_DELETION, false));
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
        mViewMvc.onDestroy();
        mDeleteConfirmationDialog.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onImageShare(String packageName) {
        // The authority must match a FileProvider declared in the manifest as the package name
        // plus ".fileprovider". getUriForFile throws IllegalArgumentException for a file outside
        // that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(mImagePath));
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // ShareView.ALL selects the system chooser. Any other value is used as the target app's
        // package name.
        if (ShareView.ALL.equals(packageName)) {
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
            return;
        }
        try {
            startActivity(intent.setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            // Raised when no activity in that package handles ACTION_SEND for images, typically
            // because the app is absent.
            Toast.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onImageDeleteMenuClicked(String imageLocation) {
        // imageLocation is not used; the confirmed delete in onDeleteMenuClicked acts on
        // mImagePath.
        mDeleteConfirmationDialog.openDialog(null);
    }

    @Override
    public void onDeleteMenuClicked() {
        // The boolean result of delete is not checked, and the screen finishes either way.
        new File(mImagePath).delete();
        finish();
    }
}
