/*
 * Shows a list of companies, taken from the local ServicesDatabase when it holds entries under key
 * 2 and otherwise from a GetAllCompanies SOAP call. onCreate applies the stored locale, opens the
 * database and finds the list view before it runs loadCompanies, and that order must hold. Cached
 * records become CompanyItem objects and are shown at once, even offline. If the device is online,
 * a dialog then asks whether to update. Downloads run behind a progress dialog and pass their
 * result to the CompanyNewsCallback created in the constructor.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalio.shafaferdows.adapters.CompanyItem;
import com.tellalio.shafaferdows.adapters.TruncatingListAdapter;
import com.tellalio.shafaferdows.data.CompanyRecord;
import com.tellalio.shafaferdows.data.LayoutUtils;
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.data.ServicesDatabase;
import com.tellalio.task.ProgressDialogController;
import com.tellalio.task.ResultCallback;
import com.tellalio.task.SoapRequestTask;

import java.util.Locale;
import java.util.Vector;

public class CompanyListActivity extends Activity{
    private ListView listView;
    private TruncatingListAdapter adapter;
    ServicesDatabase dataStore;
    private Vector services;
    protected Vector companies;
    /**
     * Created once per activity and passed as the result callback to every download; AsyncWebTask
     * calls it only for a non-null result with no caught error.
     */
    private ResultCallback updateListener;


    public CompanyListActivity(){
        super();
        updateListener = new CompanyNewsCallback(this);
    }



    private void loadCompanies() {

        if(dataStore.hasService(2)) {
            services = new Vector();
            services = dataStore.getServices((2));
            companies = new Vector<CompanyItem>();


            // Each record becomes one item in the same order, and this same vector goes to both
            // the adapter and the click listener.
            for (int i = 0; i < services.size(); i++) {
                CompanyRecord record = (CompanyRecord) services.get(i);
                int id;
                // A missing id counts as 0. A non-numeric one throws
                // NumberFormatException and aborts the load.
                if(record.getNewsId()==null)
                    id=0;
                else
                    id = Integer.valueOf(record.getNewsId());
                // An in-range id is parsed as is, so "42" gives 42. A value past the int range,
                // such as "3000000000", also throws NumberFormatException.
                CompanyItem comp = new CompanyItem(record.getTitle(), id,
                        record.getDescription(), record.getPicture());
                comp.imageLink = record.getImageLink();
                companies.add(comp);
            }
            showCompanies(companies);

            ConnectionChecker checker = new ConnectionChecker(this.getApplicationContext());

            if(checker.isConnected()){
                AlertDialog.Builder alt_bld= new AlertDialog.Builder(this);
                alt_bld.setTitle(R.string.update);
                alt_bld.setMessage(R.string.need_update);
                alt_bld.setPositiveButton(R.string.ok, new CompanyListDialogListener(this));
                alt_bld.setNegativeButton(R.string.cancel, null);
                // Back and outside taps cannot close the dialog, so the user must choose OK or
                // Cancel; Cancel has no listener and keeps the cached list.
                alt_bld.setCancelable(false);
                alt_bld.show();
            }

        }
        else{

            ConnectionChecker checker=new ConnectionChecker(this.getApplicationContext());
            if(checker.isConnected()) {
                downloadCompanies();
            }
            else{
                // Offline with an empty store, only a dialog with a fixed Unicode-escaped title
                // and message appears, and no adapter is set.
                LayoutUtils.showDialog(this, "\u062e\u0637\u0627\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a", "\u0644\u0637\u0641\u0627\u064b \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f");
            }

        }
    }

    final void showCompanies(Vector companies){

        adapter = new TruncatingListAdapter(this,companies);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CompanyItemClickListener(this,companies));
    }

    final void downloadCompanies() {

        // A null message makes ProgressDialogController use its default text; the dialog is shown
        // before the request and dismissed when it ends.
        new ProgressDialogController(this).execute(
                new SoapRequestTask(),
                SoapRequestTask.buildGetAllCompaniesRequest(), null,
                updateListener);

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        // The locale goes into both the JVM default and the resources configuration so that
        // R.string lookups, including those in the loadCompanies dialogs, use the chosen language.
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        dataStore= new ServicesDatabase(this);
        listView = (ListView) findViewById(R.id.list);
        loadCompanies();
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "font/font.ttf");
        TextView titr = (TextView) findViewById(R.id.titr);
        titr.setTypeface(typeFace);

        // The title is picked by locale code, one of fa, en, ar or kr; any other code leaves the
        // text set in the layout.
        if(LocaleManager.getInstance(this).getLocale().equals("fa"))
            titr.setText("\u0634\u0631\u06a9\u062a \u0647\u0627\u06cc \u0637\u0631\u0641 \u0642\u0631\u0627\u0631\u062f\u0627\u062f");
        if(LocaleManager.getInstance(this).getLocale().equals("en"))
            titr.setText("Contracting companies");
        if(LocaleManager.getInstance(this).getLocale().equals("ar"))
            titr.setText("\u0634\u0631\u0643\u0627\u062a \u0627\u0644\u0645\u0642\u0627\u0648\u0644\u0627\u062a");
        if(LocaleManager.getInstance(this).getLocale().equals("kr"))
            titr.setText("\u0628\u0686\u0648\u0648\u0643\u0628\u0648\u0648\u0646\u06d5\u0648\u06d5\u0649 \u0643\u06c6\u0645\u067e\u0627\u0646\u064a\u0627");
    }
    /**
     * Has the signature Android uses for layout onClick handlers; it finishes this screen first,
     * so back does not return here.
     */
    public void settings (View view){

        finish();
        startActivity(new Intent(this, Language.class));
    }
}
