/*
 * Opens the messaging app with the chosen poll answer as an SMS draft: the checked radio button's
 * text, then "||" and a fixed tag. Nothing happens when no option is checked.
 */
package com.tellalio.shafaferdows;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

final class PollSendClickListener implements View.OnClickListener {

	final PollActivity activity;

	PollSendClickListener(PollActivity pollActivity) {
		activity = pollActivity;
	}
	@Override
	public final void onClick(View v) {
		int selectedId = activity.radioGroup.getCheckedRadioButtonId();
		// With no option chosen there is nothing to send.
		if (selectedId == -1) {
			return;
		}
		// The found button is stored on the activity, replacing any earlier one.
		activity.radioButton = (RadioButton) activity.findViewById(selectedId);
		String text = (String) activity.radioButton.getText();
		// Answer text "X" becomes "X||" followed by the fixed tag.
		text += "||\u0646\u0638\u0631\u0633\u0646\u062c\u06cc";
		Uri uri = Uri.parse("smsto:" + "09000000000");
		Intent i = new Intent(Intent.ACTION_SENDTO, uri);
		i.putExtra("sms_body", text);
		activity.startActivity(i);
	}

}
