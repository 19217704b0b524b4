/*
 * Helpers for screen layout: one scales a view's size to the device width, and one shows a simple
 * message dialog.
 */
package com.tellalio.shafaferdows.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

public final class LayoutUtils
{
	public static void resizeView( Activity activity, View newview )
	{
		//Get current width & height
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) newview.getLayoutParams();
		int width = lp.width;
		int height = lp.height;
		
		//Get current screen width
		Display display = activity.getWindowManager().getDefaultDisplay();
		int current_width = display.getWidth();
		
		//Calculate new width &  height
		width = ( width * current_width ) / 480;
		height = ( height * current_width ) / 480;
		
		
		lp.width = width;
		lp.height = height;
		newview.setLayoutParams(lp);
	}
	
    public static void showDialog(Context context, String title, String message)
    {
    	AlertDialog.Builder builder = new AlertDialog.Builder( context );
    	// The dialog has no buttons, so the user closes it with back or by tapping outside.
    	AlertDialog alert = builder.create();
    	alert.setTitle( title );
    	alert.setMessage(message);
    	alert.show();	
    }
}
