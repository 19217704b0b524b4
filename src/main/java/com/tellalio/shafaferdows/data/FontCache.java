/*
 * Loads two asset typefaces lazily and keeps each one in a static field for the life of the
 * process.
 */
package com.tellalio.shafaferdows.data;

import android.content.Context;
import android.graphics.Typeface;

public final class FontCache
{
	//Font Cash
	private static Typeface fontCache ;
	private static Typeface adobeFontCache ;
	
	public static Typeface getFont( Context context ) 
	{
    	if( fontCache == null )
    	{
    		// The context is used only on the first call. Later calls return the cached Typeface.
    		fontCache = Typeface.createFromAsset( context.getAssets(), "font/font.ttf");
    	}
    	
    	return fontCache;
	}

	public static Typeface getAdobeFont( Context context ) 
	{
    	if( adobeFontCache == null )
    	{
    		adobeFontCache = Typeface.createFromAsset( context.getAssets(), "font/adobe.ttf");
    	}
    	
    	return adobeFontCache;
	}

}
