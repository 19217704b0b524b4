/*
 * Shows one text page, chosen by the int extra "btn" of the starting intent. Codes 100 to 112 each
 * set a background from a raw resource looked up by name, read a raw text resource whole into the
 * description and set a fixed title. Code 113 shows an about page whose source depends on the
 * locale id, and 114 shows a contact page chosen by locale code. Any read failure replaces the
 * description with a fixed error text. After the switch, the image view is passed to
 * LayoutUtils.resizeView whatever the code was.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.shafaferdows.data.LayoutUtils;
import com.tellalio.shafaferdows.data.LocaleManager;

import java.io.InputStream;
import java.util.Locale;

public class Description extends Activity {
    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description);

        // The locale is applied before any resource lookup, so R.string.about and
        // R.string.about_shafa below resolve in the chosen language.
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // desc, titr and images must exist in the description layout; otherwise findViewById
        // returns null and the first call on that view would throw.
        TextView desc = (TextView) findViewById(R.id.desc);
        TextView titr = (TextView) findViewById(R.id.titr);
        ImageView img = (ImageView) findViewById(R.id.images);

        // getExtras returns null when the intent carries no extras, and getInt would then throw. A
        // missing "btn" key gives 0, which matches no case and leaves the views as the layout
        // defines them.
        Bundle extras = getIntent().getExtras();
        int value = extras.getInt("btn");
        // Shared scratch variables reused by every case below.
        InputStream raw;
        String ret;

        byte[] bytes;
        switch (value) {
            // For example, code 100 loads the image named hoz_img and the text resource
            // torism_7houz.
            case 100:
                // getIdentifier returns 0 when no raw resource has that name in this package, and
                // setBackgroundResource(0) then removes the background.
                img.setBackgroundResource(getResources()
                        .getIdentifier("hoz_img", "raw", getPackageName()));
                try {
                    // openRawResource throws Resources.NotFoundException for an unknown id, and
                    // the catch below handles that like a read error.
                    raw = getResources().openRawResource(R.raw.torism_7houz);
                    // The buffer is sized from available() and filled by one read call.
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    // new String(bytes) decodes with the platform default charset and keeps the
                    // file's line breaks as they are.
                    ret = new String(bytes);
                    desc.setText(ret);
                    // The title is set only after the text is read, so after a failure the title
                    // keeps its layout value.
                    titr.setText("\u0647\u0641\u062a \u062d\u0648\u0636");

                } catch (Exception e) {
                    // Only the description shows the error text; the background set before the try
                    // stays.
                    desc.setText("Error: can't show this.");
                }
                break;
            // Codes 101 to 112 repeat the pattern of code 100 and differ only in the image name,
            // the raw text resource and the fixed title. All but 105, 110 and 112 pair an image
            // X_img with a text torism_X.
            case 101:
                img.setBackgroundResource(getResources()
                        .getIdentifier("akhlamad_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_akhlamad);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0627\u062e\u0644\u0645\u062f");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 102:
                img.setBackgroundResource(getResources()
                        .getIdentifier("azghad_img", "raw", getPackageName()));

                try {
                    raw = getResources().openRawResource(R.raw.torism_azghad);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0627\u0632\u063a\u062f");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 103:

                img.setBackgroundResource(getResources()
                        .getIdentifier("bezangan_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_bezangan);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0628\u0632\u0646\u06af\u0627\u0646");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 104:

                img.setBackgroundResource(getResources()
                        .getIdentifier("chalidare_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_chalidare);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0686\u0627\u0644\u06cc\u062f\u0631\u0647");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            // Here the names differ: choobin_img pairs with torism_choobin_village, so renaming
            // one resource does not cover the other.
            case 105:

                img.setBackgroundResource(getResources()
                        .getIdentifier("choobin_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_choobin_village);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u062f\u0647\u06a9\u062f\u0647 \u0686\u0648\u0628\u06cc\u0646");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 106:

                img.setBackgroundResource(getResources()
                        .getIdentifier("ferdowsi_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_ferdowsi);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0622\u0631\u0627\u0645\u06af\u0627\u0647 \u0641\u0631\u062f\u0648\u0633\u06cc");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 107:

                img.setBackgroundResource(getResources()
                        .getIdentifier("haroonie_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_haroonie);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0647\u0627\u0631\u0648\u0646\u06cc\u0647");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 108:
                img.setBackgroundResource(getResources()
                        .getIdentifier("kang_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_kang);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u06a9\u0646\u06af");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;

            case 109:
                img.setBackgroundResource(getResources()
                        .getIdentifier("moghan_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_moghan);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u063a\u0627\u0631 \u0645\u063a\u0627\u0646");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            // Image nader_img pairs with text torism_nadershah_tomb; each name is looked up on its
            // own.
            case 110:

                img.setBackgroundResource(getResources()
                        .getIdentifier("nader_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_nadershah_tomb);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0645\u0642\u0628\u0631\u0647 \u0646\u0627\u062f\u0631 \u0634\u0627\u0647 \u0627\u0641\u0634\u0627\u0631");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            case 111:

                img.setBackgroundResource(getResources()
                        .getIdentifier("shandiz_img", "raw", getPackageName()));
                try {
                    raw = getResources().openRawResource(R.raw.torism_shandiz);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0634\u0627\u0646\u062f\u06cc\u0632");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            // The image is spelled torqabe_img while the text resource is torism_torghabe; each
            // must match its own resource file.
            case 112:
                img.setBackgroundResource(getResources()
                        .getIdentifier("torqabe_img", "raw", getPackageName()));

                try {
                    raw = getResources().openRawResource(R.raw.torism_torghabe);
                    bytes = new byte[raw.available()];

                    raw.read(bytes);
                    ret = new String(bytes);
                    desc.setText(ret);
                    titr.setText("\u0637\u0631\u0642\u0628\u0647");

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;

            // Unlike the cases above, the image is looked up as a drawable rather than a raw
            // resource.
            case 113:
                img.setBackgroundResource(getResources()
                        .getIdentifier("img_bg", "drawable", getPackageName()));
                try {
                    // Locale id 1 reads the raw about text; any other id uses the string resource
                    // about_shafa, resolved through the locale configuration set above.
                    if(LocaleManager.getInstance(this).getLocaleId() == 1) {
                        raw = getResources().openRawResource(R.raw.about);
                        bytes = new byte[raw.available()];
                        raw.read(bytes);
                        // Decoded with the platform default charset, like the tourism texts.
                        ret = new String(bytes);
                    }
                    else
                        ret = getResources().getString(R.string.about_shafa);

                    desc.setText(ret);
                    // The title here comes from R.string.about rather than a fixed string.
                    titr.setText(getResources().getString(R.string.about));

                } catch (Exception e) {
                    desc.setText("Error: can't show this.");
                }
                break;
            // Contact page with drawable map as the background. At most one of the four checks
            // below can match, since each compares the locale code to a different value.
            case 114:
                img.setBackgroundResource(getResources()
                        .getIdentifier("map", "drawable", getPackageName()));
                try {
                    // For fa, ar, en and kr a matching raw file is read and a fixed title is set;
                    // any other code leaves both description and title unchanged.
                    if(LocaleManager.getInstance(this).getLocale().equals("fa")) {
                        raw = getResources().openRawResource(R.raw.contact);
                        bytes = new byte[raw.available()];
                        raw.read(bytes);
                        ret = new String(bytes);
                        desc.setText(ret);
                        titr.setText("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627");
                    }
                    if(LocaleManager.getInstance(this).getLocale().equals("ar")) {
                        raw = getResources().openRawResource(R.raw.contact_ar);
                        bytes = new byte[raw.available()];
                        raw.read(bytes);
                        ret = new String(bytes);
                        desc.setText(ret);
                        titr.setText("\u0627\u062a\u0635\u0644 \u0628\u0646\u0627");
                    }
                    if(LocaleManager.getInstance(this).getLocale().equals("en")) {
                        raw = getResources().openRawResource(R.raw.contact_en);
                        bytes = new byte[raw.available()];
                        raw.read(bytes);
                        ret = new String(bytes);
                        desc.setText(ret);
                        titr.setText("Contact Us");
                    }
                    if(LocaleManager.getInstance(this).getLocale().equals("kr")) {
                        raw = getResources().openRawResource(R.raw.contact_kr);
                        bytes = new byte[raw.available()];
                        raw.read(bytes);
                        ret = new String(bytes);
                        desc.setText(ret);
                        titr.setText("\u067e\u06d5\u064a\u0648\u06d5\u0646\u062f\u0649 \u0626\u06ce\u0645\u06d5");
                    }

                } catch (Exception e) {
                    // One catch covers all four branches and replaces only the description.
                    desc.setText("Error: can't show this.");
                }
                break;

        }
        // Runs for every code, including one with no case, and after any caught read failure.
        LayoutUtils.resizeView(this,findViewById(R.id.images));
    }
    /**
     * Same settings handler as the other screens: finish first, then open Language.
     */
    public void settings (View view){

        finish();
        startActivity(new Intent(this, Language.class));
    }
}
