/*
 * Asks the user to confirm deleting an image, using the same dialog_simple_view layout inside an
 * AlertDialog. openDialog fills in the texts and handlers and shows it, dismissDialog closes it,
 * and onDestroy closes it and releases the context and listener.
 */
package com.drabevik.photoframe.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.photoframe.util.AdsMethod;
import com.drabevik.photoframe.view.common.DialogViewMvc;
import com.twoapp.myphotoframe.R;

public class DeleteConfirmationDialog implements DialogViewMvc {

    /**
     * Only the delete button reaches this callback; discard and cancel just close the dialog.
     */
    public interface Listener {
        void onDeleteMenuClicked();
    }

    private Context mContext;
    private Listener mListener;
    private AlertDialog mAlertDialog;

    //ad
    private LinearLayout mAdView;

    @Override
    public void onDestroy() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        // With the context cleared, openDialog must not be called after onDestroy, since it needs
        // the context to inflate the layout and build the dialog.
        mAlertDialog = null;
        mContext = null;
        mListener = null;
    }

    public DeleteConfirmationDialog(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
    }

    public void openDialog(View materialDialogActionView) {
        View promptsView = LayoutInflater.from(mContext).inflate(R.layout.dialog_simple_view, null);
        ((TextView)promptsView.findViewById(R.id.labelTitle)).setText(mContext.getString(R.string.label_delete));
        promptsView.findViewById(R.id.btnNegativeHolder).setVisibility(View.INVISIBLE);
        ((TextView)promptsView.findViewById(R.id.btnPositive)).setText(mContext.getString(R.string.btn_discard));
        promptsView.findViewById(R.id.btnPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        ((TextView)promptsView.findViewById(R.id.btnNeutral)).setText(mContext.getString(R.string.btn_delete));
        promptsView.findViewById(R.id.btnNeutral).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                if (mListener != null) {
                    mListener.onDeleteMenuClicked();
                }
            }
        });
        ((TextView)promptsView.findViewById(R.id.labelMessage)).setText(mContext.getString(R.string.delete_image_confirm));
        
//ad
        try {
            mAdView = promptsView.findViewById(R.id.adview);
            // Any exception thrown while setting up the adview container is caught and ignored, so
            // the dialog is still built and shown.
            AdsMethod.fbexitdialogad(mAdView, mContext);
        } catch (Exception e) {}

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(true);
        builder.setView(promptsView);

        // Each openDialog call builds a new AlertDialog and overwrites this reference, so
        // dismissDialog and onDestroy reach only the most recently opened one.
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void dismissDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

}
