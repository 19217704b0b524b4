/*
 * Shows a list of services, taken from the local ServicesDatabase when it holds entries under key
 * 1, or else requested from the server through a SOAP task when the device is online. Stored
 * records become CompanyItem rows, and showServices binds them to a TruncatingListAdapter and a
 * ServiceItemClickListener that share the same Vector. A network request starts in loadServices,
 * and its callback is the ServiceListCallback built in the constructor. After the list is handled,
 * onCreate sets the title font and text for the stored locale and then applies that locale to the
 * app resources.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.data.ServicesDatabase;
import com.tellalio.task.ProgressDialogController;
import com.tellalio.task.ResultCallback;
import com.tellalio.task.SoapRequestTask;

import java.util.Locale;
import java.util.Vector;

public class ServiceListActivity extends Activity {

	ServicesDatabase serviceDatabase;
	private Vector serviceList;
	private TruncatingListAdapter adapter;
	
	private ListView listView;
	protected Vector items;
	
	/**
	 * Built in the constructor, so it already exists before onCreate can reach loadServices; it is
	 * handed the activity itself.
	 */
	private ResultCallback dataListener;
	
	public ServiceListActivity() {
		super();
		dataListener = new ServiceListCallback(this);
	}
	
	/**
	 * Builds a get-all-services request for the current locale id and runs it through a
	 * ProgressDialogController, with null as the message argument and dataListener as the
	 * callback. Nothing here touches listView, so filling the list is left to that callback.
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
	 * No buttons are set, so the dialog is closed only by back or by touching outside it, since
	 * AlertDialog is cancelable by default.
	 */
	private static void showAlert(Context context, String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				   .create();

		// Setting Dialog Title
		alertDialog.setTitle(title);
	
		// Setting Dialog Message
		alertDialog.setMessage(message);
	
		alertDialog.show();
	}

		
	/**
	 * Each call replaces any earlier adapter. The click listener gets the same Vector, so a
	 * clicked position indexes straight into items. listView must already be set, which onCreate
	 * does before any call here.
	 */
	final void showServices(Vector items) {
		adapter = new TruncatingListAdapter(this, items);
		listView.setAdapter(adapter);
		listView
		.setOnItemClickListener(new ServiceItemClickListener(this, items)
	);
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		serviceDatabase = new ServicesDatabase(this);
		// This must run before showServices below, which uses listView.
		listView = (ListView) findViewById(R.id.list);
		
		// With stored services, the cached list is shown at once and no request is made here. A
		// refresh can come only from the prompt below.
		if (serviceDatabase.hasService(1)) {

			serviceList = new Vector();
			serviceList = serviceDatabase.getServices(1);
			items = new Vector();

			for (int a = 0; a < serviceList.size(); a++) {
				CompanyRecord company = (CompanyRecord) serviceList.get(a);

				// A missing id becomes 0. A non-numeric id makes Integer.valueOf throw
				// NumberFormatException.
				int id = Integer.valueOf((company
						.getNewsId() == null) ? "0" : company.getNewsId());

				// The constructor takes no image link, so it is set on the item afterwards.
				CompanyItem item = new CompanyItem(company.getTitle(), id,
						company.getDescription(), company.getPicture());
				item.imageLink = company.getImageLink();
				items.add(item);
			}

			showServices(items);

			// The prompt appears only when online. setCancelable(false) forces a choice, and the
			// null listener on cancel just closes the dialog.
			if (new ConnectionChecker(getApplicationContext()).isConnected()) {
				// Offer to refresh the stored list from the server
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ServiceListActivity.this);
				builder.setTitle(R.string.update);
				builder.setMessage(R.string.need_update);
				builder.setPositiveButton(R.string.ok,
						new ServiceListDialogListener(this));
				builder.setNegativeButton(R.string.cancel, null);
				builder.setCancelable(false);
				builder.show();
			}

		} else {
			// With nothing stored and no connection, the list stays empty. An error is shown only
			// for the four locales checked below, and any other locale shows nothing.
			if (new ConnectionChecker(getApplicationContext()).isConnected()) {
				loadServices();
			} else {
				
				if(LocaleManager.getInstance(this).getLocale().equals("fa")){
					showAlert(ServiceListActivity.this, "خطای اینترنت", "لطفاً دسترسی به اینترنت خود را بررسی کنید");
				}
				if(LocaleManager.getInstance(this).getLocale().equals("en")){
					showAlert(ServiceListActivity.this, "Internet Error", "Check your internet access");
				}
				if(LocaleManager.getInstance(this).getLocale().equals("ar")){
					showAlert(ServiceListActivity.this, "خطای اینترنت", "تحقق الوصول الخاصة بك على الإنترنت");
				}
				if(LocaleManager.getInstance(this).getLocale().equals("kr")){
					showAlert(ServiceListActivity.this, "\u0647\u06d5\u06b5\u06d5\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a", "\u06af\u06d5\u064a\u0634\u062a\u0646\u062a\u0649 \u0626\u064a\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0628\u067e\u0634\u0643\u0646\u06d5");
				}
			}
		}

		// createFromAsset throws if the asset is missing, which would end onCreate before the
		// title and locale steps run.
		Typeface font = Typeface.createFromAsset(getAssets(), "font/font.ttf");
		TextView titr = (TextView) findViewById(R.id.titr);
		titr.setTypeface(font);
		
		// For a locale other than these four, the layout's own title text stays.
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
		
		// This runs last, so text already read from resources above, such as the update prompt's
		// strings, used the configuration in force before this step. Locale.setDefault changes the
		// default for the whole process.
		Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
	    Resources res = getResources();
	    Locale.setDefault(locale);
	    Configuration conf = new Configuration();
	    conf.locale = locale;
	    DisplayMetrics dm = res.getDisplayMetrics();
	    res.updateConfiguration(conf, dm);
		
	}

	/**
	 * finish() runs before Language is started, so going back from Language does not return to
	 * this list.
	 */
	public void settings(View v) {
		finish();
		Intent settings = new Intent(this, Language.class);
		startActivity(settings);
	}
}
