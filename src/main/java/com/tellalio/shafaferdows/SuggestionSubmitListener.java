/*
 * On click, reads the message, name, email and country fields and hands them to the activity's
 * sendSuggestion. No field is checked, so empty fields go through as empty strings.
 */
package com.tellalio.shafaferdows;

import android.view.View;
import android.widget.EditText;

import com.tellalio.shafaferdows.data.LocaleManager;

final class SuggestionSubmitListener implements View.OnClickListener {

	final InsertSuggestionActivity activity;
	private final EditText messageText;
	private final EditText nameText;
	private final EditText emailText;
	private final EditText countryText;

	SuggestionSubmitListener(InsertSuggestionActivity insertSuggestionActivity, EditText message, EditText name, EditText email, EditText country) {
		activity = insertSuggestionActivity;
		messageText = message;
		nameText = name;
		emailText = email;
		countryText = country;
	}

	@Override
	public final void onClick(View v) {
		// toString copies the current text, so edits made after the click do not change what is
		// sent.
		String message = messageText.getText().toString();
		String name = nameText.getText().toString();
		String email = emailText.getText().toString();
		String country = countryText.getText().toString();
		LocaleManager.getInstance(activity).getLocale();
		activity.sendSuggestion(message, name, email, country);
	}

}
