/*
 * Keeps the app's language code in one process-wide instance, loaded from and saved to private
 * shared preferences. It also maps each code to a numeric id.
 */
package com.tellalio.shafaferdows.data;

import android.app.Activity;
import android.content.SharedPreferences;

// Dealing with locale changes
public final class LocaleManager
{

	/**
	 * The first activity passed in is kept. Later getInstance calls ignore their argument and
	 * reuse it for preference writes.
	 */
	private static LocaleManager instance = null;
	private Activity activity;
	/**
	 * "fa" is used when nothing has been saved yet.
	 */
	private String locale = "fa";

	private LocaleManager( Activity activity )
	{
		this.activity = activity;
		SharedPreferences pref = activity.getSharedPreferences("com.tellalio.shafaferdows.prefs", android.content.Context.MODE_PRIVATE );
		if( pref != null )
		{	
			locale = pref.getString("locale", "fa");
		}
	}

	public static LocaleManager getInstance( Activity activity )
	{
		if( instance != null ) 
		{
			return instance;
		}

		instance = new LocaleManager( activity );
		return instance;
	}

	/**
	 * Set and save new locale
	 */
	public final void setLocale( String localeCode )
	{	
		this.locale = localeCode;		
		SharedPreferences pref = activity.getSharedPreferences("com.tellalio.shafaferdows.prefs", android.content.Context.MODE_PRIVATE );
		SharedPreferences.Editor localeEditor = pref.edit();
		localeEditor.putString("locale", this.locale);
		// commit writes to storage synchronously before returning.
		localeEditor.commit();	
	}

	/**
	 * get locale String (LocaleManager.getInstance( Activity ).getLocale() )
	 */
	public final String getLocale()
	{
		return this.locale;
	}

	/**
	 * get locale number system.
	 */
	public final int getLocaleId()
	{
		// The mapping is fa 1, ar 2, en 3, kr 4. Any other code, for example "de", gives 0.
		if( this.locale.equals("fa") ) { return 1; }
		if( this.locale.equals("ar") ) { return 2; }
		if( this.locale.equals("en") ) { return 3; }
		if( this.locale.equals("kr") ) { return 4; }
		return 0;
	}
}
