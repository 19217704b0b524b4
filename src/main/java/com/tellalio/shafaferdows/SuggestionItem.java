/*
 * A plain holder for one suggestion: the question text, the sender label and the activity that
 * owns the list.
 */
package com.tellalio.shafaferdows;

public final class SuggestionItem
{
	final SuggestionActivity activity;
	
	public String question;
	public String sender;
	
	public SuggestionItem( SuggestionActivity activity, String question, String sender )
	{
		this.activity = activity;
		this.question = question;
		this.sender = sender;
	}
}
