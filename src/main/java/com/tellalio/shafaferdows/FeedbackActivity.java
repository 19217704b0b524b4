/*
 * Feedback form screen: it applies the locale code stored by LocaleManager, then gives the send
 * button a FeedbackSendClickListener that holds this activity and both text fields.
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

import java.util.Locale;

public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The stored code becomes the JVM default locale and the resources' configuration, so
        // resource strings looked up after this use that language.
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        EditText et1 = (EditText) findViewById(R.id.et1);
        EditText et2 = (EditText) findViewById(R.id.et2);
        ((ImageButton) findViewById(R.id.bt_send)).setOnClickListener(new FeedbackSendClickListener(this, et1, et2));
    }

    /**
     * The activity finishes before Language starts, so back from Language does not return here.
     */
    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }
}
