/*
 * Shows one item's title, description and picture, all taken from the launching Intent's extras.
 * An "image" byte array, if present, is decoded and shown at once; a background thread is then
 * started with the "imageLink" extra. showBitmap posts any bitmap to the UI thread, so it can be
 * called from either thread. The locale stored by LocaleManager is applied to the resources before
 * the text is set, and the settings button leaves for the Language screen.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.shafaferdows.data.LayoutUtils;
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.data.ServicesDatabase;

import java.util.Locale;

public class Description2 extends Activity {
    ServicesDatabase contentCache;
    Bitmap image;
    ImageView imageView;
    /**
     * Read from the "id" extra and defaults to 0 when the extra is absent.
     */
    int itemId;

    /**
     * Safe to call from a worker thread: the ImageViewUpdater runnable is queued on the UI thread,
     * which is where imageView has to be changed.
     */
    protected final void showBitmap(Bitmap bitmap) {
        runOnUiThread(new ImageViewUpdater(this, bitmap));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description);
        this.contentCache = new ServicesDatabase(this);
        TextView tvDesc = (TextView) findViewById(R.id.desc);
        TextView tvTitle = (TextView) findViewById(R.id.titr);
        this.imageView = (ImageView) findViewById(R.id.images);
        String imageLink = getIntent().getStringExtra("imageLink");
        String description = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        byte[] image = getIntent().getByteArrayExtra("image");
        this.itemId = getIntent().getIntExtra("id", 0);
        // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, so a bad array
        // passes null on to showBitmap.
        if (image != null) {
            showBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
        // Started even when a bitmap is already showing. imageLink is null when that extra is
        // missing.
        new Thread(new ImageLoaderTask(this, imageLink)).start();
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        try {
            tvDesc.setText(description);
            tvTitle.setText(title);
        } catch (Exception e) {
            tvDesc.setText("Error: can't show this.");
        }
        LayoutUtils.resizeView(this, findViewById(R.id.images));
    }

    /**
     * Finishing first means this screen is not left on the back stack behind the Language screen.
     */
    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }
}
