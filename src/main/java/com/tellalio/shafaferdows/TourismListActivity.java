/*
 * Shows a fixed list of thirteen place names through SampleListAdapter, with
 * TourismItemClickListener handling taps using only the activity. onCreate then sets the title for
 * the stored locale and pushes that locale into the resources and the process default.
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

public class TourismListActivity extends Activity {
	
	private ListView listView;
	private SampleListAdapter adapter;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_list);
    	
    	listView=(ListView)findViewById(R.id.list);
    	
    	// The order of these entries defines the positions the click listener receives. Adding one
    	// in the middle shifts every later position by one.
    	Vector items=new Vector();
    	items.add(new ImageTextItem("هفت حوض"));
    	items.add(new ImageTextItem("اخلمد"));
    	items.add(new ImageTextItem("ازغد"));
    	items.add(new ImageTextItem("بزنگان"));
    	items.add(new ImageTextItem("چالیدره"));
    	items.add(new ImageTextItem("دهکده چوبین"));
    	items.add(new ImageTextItem("آرامگاه فردوسی"));
    	items.add(new ImageTextItem("هارونیه"));
    	items.add(new ImageTextItem("کنگ"));
    	items.add(new ImageTextItem("غار مغان"));
    	items.add(new ImageTextItem("مقبره نادرشاه"));
    	items.add(new ImageTextItem("شاندیز"));
    	items.add(new ImageTextItem("طرقبه"));
    	
    	adapter=new SampleListAdapter(this,items);
    	listView.setAdapter(adapter);
    	
    	// No item list is passed, so the listener must map the clicked position to a place by
    	// itself.
    	listView.setOnItemClickListener( new TourismItemClickListener( this ) );
    	//title 
    	TextView titr = (TextView)findViewById(R.id.titr);
    	// Only these four codes change the title. Any other locale keeps the layout's text.
    	if(LocaleManager.getInstance(this).getLocale().equals("fa")){
    		titr.setText("گردشگری");
    	}
    	if(LocaleManager.getInstance(this).getLocale().equals("en")){
    		titr.setText("Tourism");
    	}
    	if(LocaleManager.getInstance(this).getLocale().equals("ar")){
    		titr.setText("\u0633\u06cc\u0627\u062d\u0629");
    	}
    	if(LocaleManager.getInstance(this).getLocale().equals("kr")){
    		titr.setText("گەشتوگوزار");
    	}
    	
    	// This runs after the list and title are set, so it affects only later resource lookups
    	// and the process-wide default locale.
    	Locale locale = new Locale(LocaleManager.getInstance(this).getLocale());
        Resources res = getResources();
        Locale.setDefault(locale);
        Configuration conf = new Configuration();
        conf.locale = locale;
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(conf, dm);
	}
	/**
	 * Finishing first means back from Language does not return to this list.
	 */
	public void settings(View v) {
		finish();
		Intent settings = new Intent(this,Language.class);
		startActivity(settings);
	}
}
