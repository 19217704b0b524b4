/*
 * Exchange-rate list screen. onCreate shows a progress dialog and starts an HttpRequestThread that
 * fetches an RSS feed and reports back through onResponse. onResponse parses the feed and keeps
 * items whose title names one of seven currency codes. Each kept item becomes a MoneyEntry holding
 * a label and an amount. It then dismisses the dialog and has MoneyAdapterSetter bind the rates on
 * the UI thread. rates is created before the request starts, so onResponse always finds it
 * non-null.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.xml.HttpRequestThread;
import com.tellalio.shafaferdows.xml.ResponseListener;
import com.tellalio.shafaferdows.xml.XmlDocumentReader;
import com.tellalio.shafaferdows.xml.XmlNode;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.Locale;

public class MoneyActivity extends Activity implements ResponseListener {
    /**
     * Requested once, from onCreate.
     */
    private final String rateUrl = "http://www.cbi.ir/ExRatesRSS.aspx?code=USD";
    /**
     * Raw LinkedList of MoneyEntry objects, filled only by onResponse.
     */
    LinkedList rates;
    ListView listView;
    private ProgressDialog progressDialog;
    private String statusText = "";

    @Override
    public final void onResponse(String response) {
        // Cuts everything before the first '<' so parsing starts at the markup. With no '<',
        // indexOf gives -1 and substring throws. Both getBytes and the reader use the platform
        // default charset.
        byte[] bytes = response.substring(response.indexOf("<")).getBytes();
        InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(bytes));
        XmlNode rss = XmlDocumentReader.parse(reader);
        XmlDocumentReader.parse(reader);
        XmlNode channel = rss.findChild("channel");
        int size = channel.children.size();
        // Skips the first nine children of channel. Every child from index 9 on is read as an item
        // that has a title element with a text child.
        for (int index = 9; index < size; index++) {
            XmlNode item = (XmlNode) channel.children.get(index);
            String title = ((XmlNode) item.findChild("title").children.elementAt(0)).text;
            // Keeps the text between the first '(' and the first ')', trimmed, minus its first
            // character. The currency check below runs on this text before any replacement.
            String temp = title.substring(title.indexOf("(") + 1, title.indexOf(")")).trim().substring(1);
            if (temp.contains("USD") || temp.contains("IQD") || temp.contains("SAR") || temp.contains("BHD")
                    || temp.contains("AFN") || temp.contains("AZN") || temp.contains("TJS")) {
                // Each code is replaced by a display label that still ends in the code. The IRR
                // replacement is 8 characters long, which the trimming below depends on.
                String temp2 = temp.replaceAll("USD", "\u062f\u0644\u0627\u0631-US Dollar").replaceAll("IQD", "\u064a\u06a9\u0635\u062f\u062f\u064a\u0646\u0627\u0631\u0639\u0631\u0627\u0642-IQD").replaceAll("SAR", "\u0631\u064a\u0627\u0644 \u0633\u0639\u0648\u062f\u06cc-SAR").replaceAll("BHD", "\u062f\u064a\u0646\u0627\u0631 \u0628\u062d\u0631\u064a\u0646-BHD").replaceAll("AFN", "\u0627\u0641\u063a\u0627\u0646\u06cc-AFN").replaceAll("AZN", "\u0645\u0646\u0627\u062a-AZN").replaceAll("TJS", "\u0633\u0648\u0645\u0648\u0646\u06cc \u062a\u0627\u062c\u064a\u06a9\u0633\u062a\u0627\u0646-TJS").replaceAll("IRR", "\u062a\u0648\u0645\u0627\u0646-IRR");
                // Everything before the first '=' is the label; a kept title without '=' makes
                // indexOf return -1 and substring throw.
                String name = temp2.substring(0, temp2.indexOf("="));
                // Example: temp "USD=500000 IRR" gives a name with the USD label. The value
                // becomes "500000 " plus the 8-character IRR label; cutting 8 leaves "500000 ",
                // and cutting one more leaves "500000".
                String value = temp2.substring(temp2.indexOf("=") + 1);
                value = value.substring(0, value.length() - 8);
                value = value.substring(0, value.length() - 1);
                // A fixed currency word is appended after a space.
                MoneyEntry entry = new MoneyEntry(this, name, value + " " + "\u0631\u06cc\u0627\u0644");
                this.rates.add(entry);
            }
        }
        progressDialog.dismiss();
        // The adapter is bound through runOnUiThread, so the ListView is changed on the UI thread
        // whichever thread called onResponse.
        runOnUiThread(new MoneyAdapterSetter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        this.listView = (ListView) findViewById(R.id.list);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait ....");
        this.progressDialog.show();
        this.rates = new LinkedList();
        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // This activity is passed twice, as context and as the listener whose onResponse receives
        // the body.
        new HttpRequestThread(this.rateUrl, "", this, this).start();
    }

    public void settings(View view) {
        finish();
        startActivity(new Intent(this, Language.class));
    }
}
