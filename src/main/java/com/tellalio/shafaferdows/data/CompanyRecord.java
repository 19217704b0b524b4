/*
 * Holds one row of the services table in final fields exposed through getters. getDescription
 * returns the comment field and getPicture the image bytes, which can be null, as when a row is
 * saved without an image.
 */
package com.tellalio.shafaferdows.data;

/**
 * One stored row of the services table, as ServicesDatabase.getServices reads it.
 */
public final class CompanyRecord
{
	private final String title;
	private final String newsId;
	private final String comment;
	private final byte[] image;
	private final String imageLink;

	public CompanyRecord( String title , String newsId , String comment , byte[] image , String imageLink )
	{
		this.title = title;
		this.newsId = newsId;
		this.comment = comment;
		this.image = image;
		this.imageLink = imageLink;
	}

	public String getTitle() { return title; }

	public String getNewsId() { return newsId; }

	public String getDescription() { return comment; }

	public byte[] getPicture() { return image; }

	public String getImageLink() { return imageLink; }
}
