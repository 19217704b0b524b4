/*
 * Poll screen: it applies the stored locale, keeps the RadioGroup of choices and gives the send
 * button a PollSendClickListener that holds this activity. radioButton and radioGroup are
 * package-private, so classes in this package, such as that listener, can reach them through the
 * activity.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tellalio.shafaferdows.data.LocaleManager;

import java.util.Locale;

public class PollActivity extends Activity {
    RadioButton radioButton;
    RadioGroup radioGroup;
    private ImageButton sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll);
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // Must be assigned before the listener is attached, so radioGroup is set by the time a
        // click can happen.
        this.radioGroup = (RadioGroup) findViewById(R.id.radio);
        this.sendButton = (ImageButton) findViewById(R.id.sendNazar);
        this.sendButton.setOnClickListener(new PollSendClickListener(this));
    }

    /**
     * Finishing before Language starts keeps this screen off the back stack.
     */
    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }
}
