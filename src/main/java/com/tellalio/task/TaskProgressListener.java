package com.tellalio.task;

/**
 * Both methods are called on the UI thread, from the task's onPreExecute and onPostExecute.
 */
public interface TaskProgressListener {

    /**
     * Is invoked when the task's is started.
     */
    public void show();

    /**
     * Is invoked when the task's execution is finished.
     * <p/>
     * <remarks>
     * Due to the fact that this method is in fact triggered within the UI thread
     * a it is transparently called from the onPostExecute()
     * </remarks>
     */
    public void dismiss();
}
