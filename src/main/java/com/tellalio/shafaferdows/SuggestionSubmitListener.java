package com.tellalio.shafaferdows;

import android.view.View;
import android.widget.EditText;

import com.tellalio.shafaferdows.data.LocaleManager;

final class SuggestionSubmitListener implements View.OnClickListener {

	final InsertSuggestionActivity activity;
	private final EditText firstName;
	private final EditText lastName;
	private final EditText address;
	private final EditText comment;

	SuggestionSubmitListener(InsertSuggestionActivity insertSuggestionActivity, EditText first, EditText last, EditText email, EditText com) {
		activity = insertSuggestionActivity;
		firstName = first;
		lastName = last;
		address = email;
		comment = com;
	}

	@Override
	public final void onClick(View v) {
		String first = firstName.getText().toString();
		String last = lastName.getText().toString();
		String email = address.getText().toString();
		String text = comment.getText().toString();
		LocaleManager.getInstance(activity).getLocale();
		activity.sendSuggestion(first, last, email, text);
	}

}
