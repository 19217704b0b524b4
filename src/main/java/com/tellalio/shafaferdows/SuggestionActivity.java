/*
 * Requests suggestions for the stored locale id over SOAP as soon as the screen is created, with
 * SuggestionLoader as the callback. showSuggestions binds a given list to the ListView. onCreate
 * then applies the stored locale to the resources.
 */
package com.tellalio.shafaferdows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.tellalio.shafaferdows.adapters.SuggestionAdapter;
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.task.ProgressDialogController;
import com.tellalio.task.ResultCallback;
import com.tellalio.task.SoapRequestTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class SuggestionActivity extends Activity {
	
	private ListView listView;
	private ResultCallback dataListener;
	/**
	 * Reset to an empty LinkedList on every onCreate, before the request starts.
	 */
	List suggestions;
	
	public SuggestionActivity() {
		super();
		dataListener = new SuggestionLoader(this);
	}
    
	/**
	 * Builds a new adapter on each call, replacing the previous one. listView must already be
	 * found, and onCreate does that before starting the request.
	 */
	protected final void showSuggestions(List suggestions) {
		SuggestionAdapter adapter = new SuggestionAdapter(this, suggestions);
		listView.setAdapter(adapter);
	}
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_suggestion);
    	
	    // Assigned before the request below, so a later showSuggestions call has a view to bind
	    // to.
	    listView = (ListView) findViewById(R.id.suggestion_list);
		suggestions = new LinkedList();
		ProgressDialogController progress = new ProgressDialogController(this);
		SoapRequestTask task = new SoapRequestTask();
		// Unlike the service lists, this passes an empty string rather than null as the message
		// argument.
		String message = "";
		progress.execute(task, SoapRequestTask.buildGetSuggestionByLanguageRequest(LocaleManager.getInstance(this).getLocaleId()), message, dataListener);
    	
    	// The locale is applied after the request has been built, so only resource lookups made
    	// later use it.
    	Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Resources res = getResources();
        Locale.setDefault(locale);
        Configuration conf = new Configuration();
        conf.locale = locale;
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(conf, dm);
        
    }
    
    /**
     * Ends this screen before Language starts, so back from Language skips it.
     */
    public void settings(View v) {
    	finish();
    	Intent settings = new Intent(this,Language.class);
		startActivity(settings);
	}
}
