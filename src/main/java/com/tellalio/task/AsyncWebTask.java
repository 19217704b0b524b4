/*
 * Base for one-shot web calls on AsyncTask. A subclass supplies runService, which runs on a worker
 * thread with the first execute argument. The progress listener is shown before the call and
 * dismissed after it. The result listener gets the result on the UI thread only when it is
 * non-null and no exception was caught, and both listener references are dropped afterwards.
 */
package com.tellalio.task;

import android.os.AsyncTask;
import android.util.Log;

public abstract class AsyncWebTask extends AsyncTask {


    // Class properties
    private final String TAG = this.getClass().getName();

    private TaskProgressListener progressListener;
    private ResultCallback resultListener;
    private Exception error;


    protected abstract Object runService(Object agrs);

    /**
     * Null is ignored, so an earlier listener is kept.
     */
    public final void setProgressListener(TaskProgressListener progressListener) {
        if (progressListener != null) {
            this.progressListener = progressListener;
        }
    }

    public final void setResultListener(ResultCallback resultListener) {
        this.resultListener = resultListener;

    }


    @Override
    protected final Object doInBackground(Object... args) {
        // cleanup old result
        error = null;

        Object serviceResult = null;
        try {
            // Only args[0] is used. execute() with no arguments makes this index throw inside the
            // try, so it is logged and stored like a service failure.
            serviceResult = runService(args[0]);
        } catch (Exception ex) {
            // log
            Log.e(TAG, "Failed to invoke the web service: ", ex);

            // save error
            this.error = ex;
        }
        return serviceResult;
    }

    @Override
    protected final void onPostExecute(Object serviceResult) {

        // dismiss progress
        if (progressListener != null) {
            progressListener.dismiss();
        }

        // notify listener if not null
        if (resultListener != null) {
            if (serviceResult != null && error == null) {
                // make the call and hope for the best
                this.resultListener.onResult(serviceResult);
            }
        }

        // cleanup used references
        progressListener = null;
        resultListener = null;
    }

    @Override
    protected final void onPreExecute() {
        if (progressListener != null) {
            progressListener.show();
        }
    }
}
