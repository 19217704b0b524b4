package com.tellalio.task;

/**
 * Called on the UI thread, and only with a non-null result from a run that threw nothing.
 */
public interface ResultCallback {

    /**
     * Handles the result of the async task.
     *
     * @param result the task's result
     */
    public void onResult(Object result);
}
