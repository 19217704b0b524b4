/*
 * Shows the service list from ServicesDatabase key 1 when stored entries exist, or else fetches it
 * over SOAP when online, in the same way as ServiceListActivity. Its callback, click listener and
 * update-prompt listener are the "2" classes, and offline errors go through
 * LayoutUtils.showDialog. Stored CompanyRecords are mapped to CompanyItems and bound by
 * showServices. After that, onCreate styles and localises the title and applies the stored locale
 * to the resources.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

public class ServiceListActivity2 extends Activity {

	ServicesDatabase serviceDatabase;
	private Vector serviceList;
private TruncatingListAdapter adapter;
	
	private ListView listView;
	protected Vector items;
	
	/**
	 * Set to a ServiceListCallback2 in the constructor, so it exists before loadServices can pass
	 * it on.
	 */
	private ResultCallback dataListener;
	
	public ServiceListActivity2() {
		super();
		dataListener = new ServiceListCallback2(this);
	}
	
	/**
	 * Runs the get-all-services request for the locale id under a ProgressDialogController, with a
	 * null message and dataListener as the callback. The list is not bound here.
	 */
	final void loadServices() {
		ProgressDialogController progress = new ProgressDialogController(this);
		SoapRequestTask task = new SoapRequestTask();
		
		String message = getResources().getString(R.string.get_data);
		
		progress.execute(task, SoapRequestTask.buildGetAllServicesRequest(
				LocaleManager.getInstance(this).getLocaleId()
           ), null, dataListener);
	}
	
	/**
	 * A fresh adapter replaces any previous one. ServiceItemClickListener2 receives the same
	 * Vector, so list positions match item indexes. This needs listView, which onCreate assigns
	 * first.
	 */
	final void showServices(Vector items) {
		adapter = new TruncatingListAdapter(this, items);
		listView.setAdapter(adapter);
		listView
		.setOnItemClickListener(new ServiceItemClickListener2(this, items)
	);
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		serviceDatabase = new ServicesDatabase(this);
		listView = (ListView) findViewById(R.id.list);
		
		// Stored entries are shown straight away. Without them, the branch below either fetches or
		// reports that there is no connection.
		if (serviceDatabase.hasService(1)) {

			serviceList = new Vector();
			serviceList = serviceDatabase.getServices(1);
			items = new Vector();

			for (int a = 0; a < serviceList.size(); a++) {
				CompanyRecord company = (CompanyRecord) serviceList.get(a);

				// A null id maps to 0. A non-numeric value throws NumberFormatException.
				int id = Integer.valueOf((company
						.getNewsId() == null) ? "0" : company.getNewsId());

				// imageLink is not a constructor argument, so it is assigned after construction.
				CompanyItem item = new CompanyItem(company.getTitle(), id,
						company.getDescription(), company.getPicture());
				item.imageLink = company.getImageLink();
				items.add(item);
			}

			showServices(items);

			// Only online devices get the refresh prompt. It cannot be dismissed without pressing
			// a button, and cancel only closes it.
			if (new ConnectionChecker(getApplicationContext()).isConnected()) {
				// Offer to refresh the stored list from the server
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ServiceListActivity2.this);
				builder.setTitle(R.string.update);
				builder.setMessage(R.string.need_update);
				builder.setPositiveButton(R.string.ok,
						new ServiceList2DialogListener(this));
				builder.setNegativeButton(R.string.cancel, null);
				builder.setCancelable(false);
				builder.show();
			}

		} else {
			if (new ConnectionChecker(getApplicationContext()).isConnected()) {
				loadServices();
			} else {
				// Only these four locale codes get a message. Any other locale leaves the screen
				// empty and silent.
				if(LocaleManager.getInstance(this).getLocale().equals("fa")){
					LayoutUtils.showDialog(ServiceListActivity2.this, "خطای اینترنت", "لطفاً دسترسی به اینترنت خود را بررسی کنید");
				}
				if(LocaleManager.getInstance(this).getLocale().equals("en")){
					LayoutUtils.showDialog(ServiceListActivity2.this, "Internet Error", "Check your internet access");
				}
				if(LocaleManager.getInstance(this).getLocale().equals("ar")){
					LayoutUtils.showDialog(ServiceListActivity2.this, "خطای اینترنت", "تحقق الوصول الخاصة بك على الإنترنت");
				}
				if(LocaleManager.getInstance(this).getLocale().equals("kr")){
					LayoutUtils.showDialog(ServiceListActivity2.this, "\u0647\u06d5\u06b5\u06d5\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a", "\u06af\u06d5\u064a\u0634\u062a\u0646\u062a\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u067e\u0634\u0643\u0646\u06d5");
				}
			}
		}

		// A missing font asset makes createFromAsset throw, aborting the rest of onCreate.
		Typeface font = Typeface.createFromAsset(getAssets(), "font/font.ttf");
		TextView titr = (TextView) findViewById(R.id.titr);
		titr.setTypeface(font);
		
		// Title text per locale. Unmatched locales keep the layout's title.
		if(LocaleManager.getInstance(this).getLocale().equals("fa")){
			titr.setText("خدمات");
		}
		if(LocaleManager.getInstance(this).getLocale().equals("en")){
			titr.setText("Services");
		}
		if(LocaleManager.getInstance(this).getLocale().equals("ar")){
			titr.setText("الخدمات");
		}
		if(LocaleManager.getInstance(this).getLocale().equals("kr")){
			titr.setText("خزمەت");
		}
		
		// Applied after the views and dialogs above were built, so those already used the earlier
		// configuration. The process-wide default locale changes too.
		Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());

	    Resources res = getResources();
	    Locale.setDefault(locale);
	    Configuration conf = new Configuration();
	    conf.locale = locale;
	    DisplayMetrics dm = res.getDisplayMetrics();
	    res.updateConfiguration(conf, dm);
		
	}
	/**
	 * Closes this screen before opening Language, so it is not on the back stack afterwards.
	 */
	public void settings(View v) {
		finish();
		Intent settings = new Intent(this, Language.class);
		startActivity(settings);
	}
}
