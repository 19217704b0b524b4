/*
 * Language picker: each of the four handlers stores a locale code ("ar", "en", "fa" or "kr") with
 * LocaleManager. It then restarts MainActivity, whose onCreate applies the stored code. Just
 * opening this screen also records in shared preferences that the first run is over.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.tellalio.shafaferdows.data.LocaleManager;

public class Language extends Activity {
    /**
     * Finishing before starting MainActivity keeps the picker off the back stack. en, fa and kr
     * follow the same pattern.
     */
    public void ar(View view) {
        LocaleManager.getInstance(this).setLocale("ar");
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    public void en(View view) {
        LocaleManager.getInstance(this).setLocale("en");
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    public void fa(View view) {
        LocaleManager.getInstance(this).setLocale("fa");
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    public void kr(View view) {
        LocaleManager.getInstance(this).setLocale("kr");
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Back restarts MainActivity rather than just closing, so the main screen is rebuilt even when
     * no language was picked.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // firstRun is cleared as soon as the screen is created, before any language is chosen.
        // commit writes synchronously.
        SharedPreferences.Editor editor = getSharedPreferences("com.tellalio.shafaferdows.prefs", Context.MODE_PRIVATE).edit();
        editor.putBoolean("firstRun", false);
        editor.commit();
    }
}
