/*
 * Makes sure an SQLite database file exists by copying it from the app assets when no openable
 * file is at the target path. The target directory and file name are kept in static fields. Both
 * the existence check and the copy read them, so the last constructor call decides the path for
 * every instance. The helper itself builds no schema, since onCreate and onUpgrade are empty.
 */
package com.tellalio.shafaferdows.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetDatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * These are shared by all instances, and each new helper overwrites them. The directory must
	 * end with a separator, because the path is made by plain concatenation.
	 */
	public static String databaseDirectory = "";
	public static String databaseName = "";

	private final Context	context;
	private SQLiteDatabase	database;

	public AssetDatabaseHelper(Context context , String directory , String name ) 
	{

		super(context, name, null, 1 );
		AssetDatabaseHelper.databaseDirectory = directory;
		AssetDatabaseHelper.databaseName = name;
		this.context = context;
	}

	/**
	 * Existence means "opens read-write". Any SQLiteException, whether the file is missing or
	 * unreadable, gives false.
	 */
	private static boolean isDatabaseExisting()
	{
		SQLiteDatabase db = null;

		try 
		{
			String databasePath =AssetDatabaseHelper.databaseDirectory + AssetDatabaseHelper.databaseName;
			db = SQLiteDatabase.openDatabase(databasePath, null,SQLiteDatabase.OPEN_READWRITE );
			db.close();
		}
		catch (SQLiteException e) 
		{
		}

		if( db != null ) 
		{
			db.close();	
		}

		// db is only non-null when openDatabase returned without throwing.
		return db != null ;
	}

	public final void copyDatabaseFromAssets() 
	{
		if( !isDatabaseExisting() )
		{
			// This lets SQLiteOpenHelper create its own database under the same name before the
			// asset bytes are written.
			this.getReadableDatabase();
			try 
			{
				InputStream assestDatabase = context.getAssets().open( AssetDatabaseHelper.databaseName );

				String outputFileName = AssetDatabaseHelper.databaseDirectory + AssetDatabaseHelper.databaseName;		
				File f = new File( AssetDatabaseHelper.databaseDirectory );

				// mkdir creates only the last level of the directory. Parent directories must
				// already exist.
				if( !f.isDirectory() )
				{
					f.mkdir();
				}
				
				OutputStream databaseFile = new FileOutputStream( outputFileName );
				byte[] buffer = new byte[1024];

				int length;
				// read returns -1 at end of stream, and the loop stops there. It also stops on 0.
				while ((length = assestDatabase.read(buffer))>0)
				{
					databaseFile.write(buffer, 0, length);
				}

				databaseFile.flush();
				databaseFile.close();
				assestDatabase.close();
			} 
			catch( IOException e ) 
			{
				// The failure is turned into an Error, which catch (Exception) blocks in callers
				// will not catch.
				throw new Error("Error copying database");
			}
		}
	}

	@Override
	public synchronized void close() 
	{
		if( database != null )
		{
			database.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
