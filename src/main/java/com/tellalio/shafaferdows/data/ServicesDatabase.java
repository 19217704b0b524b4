package com.tellalio.shafaferdows.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tellalio.shafaferdows.R;

import java.util.Vector;

/**
 * Every method opens and closes the database itself, so callers need no surrounding open.
 */
public final class ServicesDatabase extends BaseDatabase
{
	public ServicesDatabase(Context activity)
	{
		super(activity);
        this.name = this.context.getResources().getString(R.string.shafaDB);
        // The file lives under <external root>/shafa_dir/, named by the shafaDB string resource.
        this.path = StoragePaths.getExternalDirectory("shafa_dir") + this.name ;
	}
	
	/**
	 * Rewrites the row matching serviceID, resets its image to the given link and sets serviceType
	 * to 1.
	 */
	public final void updateService( String title , String serviceID , String description , String imageLink )
	{
		this.open();
        ContentValues data = new ContentValues();
        data.put( "title" , title );
	    data.put( "newsID" , serviceID );
	    data.put( "comment" , description );
	    data.put( "imageLink" , imageLink );
	    data.put( "serviceType" , 1 );
	    this.database.update( "services", data, " newsID = ?" , new String[] { serviceID } );		
	    this.close();
	}
	
	// Inserts the service only if no row with the same newsID exists. Its imageLink column keeps the
	// link until updateImage stores the downloaded image in its place.
	public final void saveService(  String title , String serviceID , String description , String imageLink , int type )
	{
		boolean isExist = false;
		this.open();
		// COUNT(*) always yields one row, so moveToNext needs no check.
		Cursor c = this.database.rawQuery( "SELECT COUNT(*) FROM services WHERE newsID = ?" , new String[] { serviceID } );
        c.moveToNext();
        if( c.getInt( 0 ) > 0 )  isExist = true;
        c.close();
        if( isExist )
        {
        	this.close();
        }
        else
        {
	        ContentValues data = new ContentValues();
	        data.put( "title" , title );
		    data.put( "newsID" , serviceID );
		    data.put( "comment" , description );
		    data.put( "imageLink" , imageLink );
		    data.put( "serviceType" , type );
		    this.database.insert("services", null , data );		
		    this.close();
        }
	}
	
	/**
	 * Changes only the image of the rows whose newsID equals serviceID.
	 */
	public final void updateImage( byte[] image, int serviceID )
	{
		this.open();
	    ContentValues data = new ContentValues(); 
	    data.put( "imageLink" , image );
	    this.database.update("services", data , " newsID = " + serviceID , null );
	    this.close();
	}
	
	/**
	 * True when any row has the given serviceType.
	 */
	public final boolean hasService( int serviceType )
	{
		boolean isExist = false;
		this.open();
		Cursor c = this.database.rawQuery( "SELECT COUNT(*) FROM services WHERE serviceType = "+serviceType  , null );
        c.moveToNext();
        if( c.getInt( 0 ) > 0 ) { isExist = true; c.close(); this.close(); }
        else { c.close(); this.close(); }
        return isExist;
	}
	
	/**
	 * Returns every row of one serviceType; columns are read by position, so 1 to 4 must be title,
	 * newsID, comment and imageLink. An imageLink that is still text is the link, else the image.
	 */
	public final Vector getServices( int serviceType )
	{
		this.open();
		Vector< CompanyRecord > retRecords = new Vector< CompanyRecord >();
		Cursor c = this.database.rawQuery( "SELECT * FROM services WHERE serviceType = "+serviceType , null );
        while( c.moveToNext() ) 
        {
        	String title = c.getString( 1 );
        	String serviceCode = c.getString( 2 );
        	String description = c.getString( 3 );
        	String imageLink = c.getType( 4 ) == Cursor.FIELD_TYPE_STRING ? c.getString( 4 ) : null;
        	byte[] image = imageLink == null ? c.getBlob( 4 ) : null;
        	CompanyRecord newRecord = new CompanyRecord( title , serviceCode , description, image , imageLink );
        	retRecords.add( newRecord );
        }

		c.close();
		this.close();
		
		return retRecords;
	}
}
