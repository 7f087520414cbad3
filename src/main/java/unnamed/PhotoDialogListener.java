/*
 * Handles the photo source dialog: kind 0 starts a camera capture into a file whose path is kept
 * in preferences, and kind 1 starts a gallery pick. Both hand the result back to SecondActivity
 * through startActivityForResult, under request codes that SecondActivity supplies, and then
 * dismiss the dialog.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.frame.AppConstant;
import app.frame.ErrorReportTask;

import androidx.appcompat.app.AlertDialog;

import com.ixritro.ugadi.photo.frame.effect.R;
import com.ixritro.ugadi.photo.frame.effect.SecondActivity;

import kotlin.jvm.internal.Ref;

import java.io.File;

/**
 * One click handler for both buttons of the photo source dialog. kind picks the action, and
 * activity and dialog are kept as Object and cast to SecondActivity and Ref.ObjectRef only when
 * clicked.
 */
public final class PhotoDialogListener implements View.OnClickListener {
    public final int kind;

    /**
     * The dialog is a Ref.ObjectRef whose element must already hold the AlertDialog by the time a
     * button is clicked.
     */
    public final Object activity, dialog;

    public PhotoDialogListener(int kind, Object activity, Object dialog) {

        this.kind = kind;

        this.activity = activity;

        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:

                try {
                    File file;
                    // The capture path is read from the tempfilepath preference, so it is expected
                    // to be stored before this button is pressed.
                    SharedPreferences prefs =
                            AppConstant.instance.getPref();

                    String filePath =
                            prefs.getString("tempfilepath",
                                    "");

                    file = new File(filePath);
                    // The file is created if missing; the camera app then writes the picture into
                    // it through the URI built below.
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // A content URI under the authority from the string resource lets the camera
                    // app write to this file without being given a raw file path.
                    Uri mImageCaptureUri =
                            FileProvider.getUriForFile(((SecondActivity) activity),
                                    ((SecondActivity) activity)
                                            .getString(R.string.fileprovider_authorities),
                                    file);

                    Intent intent =
                            new Intent("android.media.action" +
                                    ".IMAGE_CAPTURE");
                    // EXTRA_OUTPUT asks the camera to save the full picture to that URI rather
                    // than return only a small thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            mImageCaptureUri);
                    ((SecondActivity) activity).startActivityForResult(intent,
                            SecondActivity.cameraRequestCode((SecondActivity) activity));

                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();
                } catch (Exception e) {
                    // The dialog stays open when any step fails, since dismiss is the last step in
                    // the try; the error is reported and its stack trace printed.
                    new ErrorReportTask().execute(new String[]{"SecondActivity "
                            + "- photo_select_dialog-Camera click",
                            e.getLocalizedMessage()});
                    e.printStackTrace();
                }

                break;
            case 1:

                try {

                    Intent intent =
                            new Intent("android.intent.action.PICK");

                    intent.setType("image/*");

                    ((SecondActivity) activity)
                            .startActivityForResult(intent,
                                    SecondActivity.pickRequestCode((SecondActivity) activity));

                    ((AlertDialog) ((Ref.ObjectRef) this.dialog).element).dismiss();

                } catch (Exception e) {
                    new ErrorReportTask().execute(new String[]{"SecondActivity "
                            + "- photo_select_dialog-Gallery click",
                            e.getLocalizedMessage()});
                }
                break;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;

        }

    }
}
