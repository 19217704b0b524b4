/*
 * Shows a fixed list of five labelled rows through SampleListAdapter. SpecialItemClickListener
 * gets only the activity and no item list, so the meaning of each row depends on its position.
 * onCreate also sets the title for the stored locale and applies that locale to the resources.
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
import android.widget.TextView;

import com.tellalio.shafaferdows.adapters.ImageTextItem;
import com.tellalio.shafaferdows.adapters.SampleListAdapter;
import com.tellalio.shafaferdows.data.LocaleManager;

import java.util.Locale;
import java.util.Vector;

public class SpecialListActivity extends Activity {
	
	private ListView listView;
	private SampleListAdapter adapter;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_list);
    	
    	listView=(ListView)findViewById(R.id.list);
    	
    	// The order of these adds fixes the positions that clicks report. Inserting or reordering
    	// an entry shifts every later index the listener relies on.
    	Vector items=new Vector();
    	items.add(new ImageTextItem("قرآن"));
    	items.add(new ImageTextItem("صحیفه سجادیه"));
    	items.add(new ImageTextItem("پارس رزرو"));
    	items.add(new ImageTextItem("tourism language"));
    	items.add(new ImageTextItem("نهج البلاغه"));
    	
    	adapter=new SampleListAdapter(this,items);
    	listView.setAdapter(adapter);
    	
    	// The listener gets no reference to items, so it has to work from the clicked position
    	// alone.
    	listView.setOnItemClickListener(new SpecialItemClickListener( this) );
    	
    	//title 
    	TextView titr = (TextView)findViewById(R.id.titr);
    	// Each locale code picks its own title. Codes other than these four keep the layout's
    	// default text.
    	if(LocaleManager.getInstance(this).getLocale().equals("fa")){
    		titr.setText("برنامه های ویژه");
    	}
    	if(LocaleManager.getInstance(this).getLocale().equals("en")){
    		titr.setText("Installation Offer");
    	}
    	if(LocaleManager.getInstance(this).getLocale().equals("ar")){
    		titr.setText("اپ عرض");
    	}
    	if(LocaleManager.getInstance(this).getLocale().equals("kr")){
    		titr.setText("\u067e\u06ce\u0634\u0646\u064a\u0627\u0631 \u0628\u0643\u06d5 \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5");
    	}
    	    	
    	// This runs after the views are set up, so it affects later resource lookups and the
    	// process-wide default locale, not the text already shown.
    	Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Resources res = getResources();
        Locale.setDefault(locale);
        Configuration conf = new Configuration();
        conf.locale = locale;
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(conf, dm);
    }
	/**
	 * finish() comes first, so returning from Language does not reopen this list.
	 */
	public void settings(View v) {
		finish();
		Intent settings = new Intent(this, Language.class);
		startActivity(settings);
	}
}
