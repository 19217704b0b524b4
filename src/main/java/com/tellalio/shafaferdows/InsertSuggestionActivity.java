/*
 * Suggestion form that reuses the feedback layout and reads four of its fields as message, name,
 * country and email. The send button gets a SuggestionSubmitListener holding those fields.
 * sendSuggestion builds a SOAP insert-suggestion request that also carries the current locale id.
 * It runs that request through ProgressDialogController, and the shared SuggestionSentCallback
 * receives the result.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.task.ProgressDialogController;
import com.tellalio.task.ResultCallback;
import com.tellalio.task.SoapRequestTask;

import java.util.Locale;

public class InsertSuggestionActivity extends Activity {
    /**
     * One callback instance serves every request this activity sends.
     */
    private ResultCallback callback = new SuggestionSentCallback(this);

    /**
     * Parameters arrive as message, name, email, country, the same order passed to
     * buildInsertSuggestionRequest, so callers must not swap email and country.
     */
    protected final void sendSuggestion(String message, String name, String email, String country) {
        new ProgressDialogController(this).execute(new SoapRequestTask(), SoapRequestTask.buildInsertSuggestionRequest(message, name, email, country, LocaleManager.getInstance(this).getLocaleId()), "", this.callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as FeedbackActivity. This screen also reads the et4 and et5 fields from it.
        setContentView(R.layout.activity_feedback);
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        EditText message = (EditText) findViewById(R.id.et1);
        EditText name = (EditText) findViewById(R.id.et2);
        // Field ids do not follow argument order: country is et4 and email is et5, while the
        // listener takes message, name, email, country.
        EditText country = (EditText) findViewById(R.id.et4);
        EditText email = (EditText) findViewById(R.id.et5);
        ((ImageButton) findViewById(R.id.bt_send)).setOnClickListener(new SuggestionSubmitListener(this, message, name, email, country));
    }

    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }
}
