/*
 * Builds a directory path under external storage that ends with a slash, so a file name can be
 * added directly: "shafa_dir" gives root/shafa_dir/.
 */
package com.tellalio.shafaferdows.data;

import android.os.Environment;

public final class StoragePaths
{
	public static String getExternalDirectory( String extension )
	{
		return Environment.getExternalStorageDirectory() + "/"+ extension + "/";
	}
}
