/*
 * Wraps a spinner ProgressDialog that cannot be cancelled as the progress listener of an
 * AsyncWebTask, and starts that task.
 */
package com.tellalio.task;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogController implements TaskProgressListener {


    // Class properties
    private final ProgressDialog dialog;


    public ProgressDialogController(Context context) {
        dialog = new ProgressDialog(context);

        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
    }


    @Override
    public final void show() {
        dialog.show();
    }

    /**
     * Sets the message, using the default text for null, wires in the callback and this
     * controller, then starts the task; AsyncTask requires this call on the UI thread.
     */
    public final void execute(AsyncWebTask task, Object args, CharSequence message, ResultCallback callback) {
        if (message == null) {
            dialog.setMessage("Please wait ...");
        } else {
            dialog.setMessage(message);
        }
        task.setResultListener(callback);
        task.setProgressListener(this);
        task.execute(args);
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }
}
