/*
 * Wraps one SQLiteDatabase at a file path. Callers open it, run their queries through the
 * protected database field, then close it.
 */
package com.tellalio.shafaferdows.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDatabase
{
	protected String name;
	protected String path;
	protected Context context;
	
	protected SQLiteDatabase database;
	
	public BaseDatabase( Context context )
	{
		this.context = context;
	}
	
	/**
	 * The path is directory + name, so the directory needs a trailing separator. The Context
	 * constructor leaves path unset, and subclasses assign it.
	 */
	public BaseDatabase( String name , String directory )
	{
		this.name = name;
		this.path = directory+this.name;
	}
	
	/**
	 * Returns null if opening fails, so callers must check before using the database. The file is
	 * created if it is missing.
	 */
	public final BaseDatabase open()
	{
		try
		{
			this.database = SQLiteDatabase.openDatabase( this.path , null, SQLiteDatabase.CREATE_IF_NECESSARY );
		}
		catch( Exception e )
		{
			return null;
		}

		return this;
	}
	
	public final void close()
	{
		try
		{
			this.database.close();	
		}
		catch( Exception e )
		{
			return;
		}
	}
}
