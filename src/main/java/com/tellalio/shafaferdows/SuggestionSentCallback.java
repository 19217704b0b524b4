/*
 * Shows a long toast with a fixed message when the suggestion request reports back. The result
 * object is never read, so the same text appears whatever the reply holds.
 */
package com.tellalio.shafaferdows;

import android.widget.Toast;

import com.tellalio.task.ResultCallback;

final class SuggestionSentCallback implements ResultCallback {

	final InsertSuggestionActivity activity;
	SuggestionSentCallback(InsertSuggestionActivity insertSuggestionActivity) {
		activity = insertSuggestionActivity;
	}
	@Override
	public final void onResult(Object result) {
		Toast.makeText(activity, "\u0646\u0638\u0631 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0631\u0633\u0627\u0644 \u0634\u062f", Toast.LENGTH_LONG).show();
	}

}
