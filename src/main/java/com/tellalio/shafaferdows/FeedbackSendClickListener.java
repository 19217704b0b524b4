/*
 * Builds a feedback text from the subject and body fields and opens the messaging app with it as
 * an SMS draft; nothing is sent until the user confirms there.
 */
package com.tellalio.shafaferdows;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

final class FeedbackSendClickListener implements View.OnClickListener {

	final FeedbackActivity activity;
	private final EditText sub;
	private final EditText content;

	FeedbackSendClickListener(FeedbackActivity feedbackActivity, EditText subjectText, EditText contentText) {
		activity = feedbackActivity;
		sub = subjectText;
		content = contentText;
	}

	@Override
	public final void onClick(View v) {
		// Parts are joined with "||": a fixed label, then the subject, then the body, each closed
		// by "||". Subject "A" and body "B" give label + "||A||B||".
		String message = "\u0627\u0646\u062a\u0642\u0627\u062f\u0627\u062a \u0648 \u067e\u06cc\u0634\u0646\u0647\u0627\u062f\u0627\u062a\u060c ||" + sub.getText() + "||";
		message += content.getText() + "||";
		Uri uri = Uri.parse("smsto:" + "09000000000");
		Intent i = new Intent(Intent.ACTION_SENDTO, uri);
		i.putExtra("sms_body", message);
		activity.startActivity(i);
	}

}
