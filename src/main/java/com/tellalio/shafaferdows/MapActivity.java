/*
 * Map and contact screen. onCreate applies the stored locale and gives the call button a drawable
 * whose name comes from the localized string resource R.string.call. It then loads a bundled image
 * asset into a zoomable WebView. call_us dials a fixed number directly.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.tellalio.shafaferdows.data.LocaleManager;

import java.util.Locale;

public class MapActivity extends Activity {
    public void call_us(View view) {
        // ACTION_CALL dials without stopping at the dialer. It needs the CALL_PHONE permission,
        // and without it startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:+980000000000"));
        startActivity(intent);
        // Applies the custom rotate animations to the transition out of this screen.
        overridePendingTransition(R.anim.left_rotate_in, R.anim.left_rotate_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        ((ImageButton) findViewById(R.id.call)).setImageResource(getResources().getIdentifier(getResources().getString(R.string.call), "drawable", getPackageName()));
        WebView webView = (WebView) findViewById(R.id.images);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setInitialScale(100);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        // The image uses an absolute asset URL, so the empty base URL does not affect it. Initial
        // scale 100 with a wide viewport starts at full size, and the built-in controls allow
        // zooming.
        webView.loadDataWithBaseURL("", "<html><head></head><body><img src=\"file:///android_asset/map.jpg\"></body></html>", "text/html", "utf-8", "");
    }

    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }
}
