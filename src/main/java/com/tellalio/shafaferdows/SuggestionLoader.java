/*
 * Turns an XML reply into suggestion items and hands them to the activity. Each child of the XML
 * root becomes one item. That item is added to the activity's suggestions list, and the whole list
 * is then shown.
 */
package com.tellalio.shafaferdows;

import com.tellalio.task.ResultCallback;
import com.tellalio.shafaferdows.xml.XmlDocumentReader;
import com.tellalio.shafaferdows.xml.XmlNode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Vector;

final class SuggestionLoader implements  ResultCallback {

	final SuggestionActivity activity;
	SuggestionLoader( SuggestionActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) 
	{
		// The result must be a List whose first element is the full XML text. Any other type fails
		// here with a ClassCastException.
		List< String > value = ( List<String>) result;
		String xmlContent = value.get(0);
		String content = "";
		
		InputStream xmlInputStream;
		// The bytes use the platform default charset, and the reader below decodes with that same
		// default, so the text comes back the same.
		byte[] xmlContentBytes = xmlContent.getBytes();
		xmlInputStream = new ByteArrayInputStream( xmlContentBytes );
		
		String senderCountry = "";
		String senderName = "";
		String senderCity = "";
		String question = "";
		String answer = "";
		
		for( XmlNode node : ( Vector< XmlNode > ) XmlDocumentReader.parse( new InputStreamReader( xmlInputStream ) ).children )
		{
			// Attribute names are matched by exact case, so "SenderCity" and "senderName" must
			// appear in the XML exactly as written.
			senderCity = node.getAttribute("SenderCity");
			senderName = node.getAttribute("senderName");
			answer = node.getAttribute("answer");
			senderCountry = node.getAttribute("SenderCountry");
			question = node.getAttribute("question");
			content = senderName + "\n"+"از "+senderCity + "\n" + question + "\n" + answer;
			// The sender label joins name and city with " / ", for example "name / city".
			SuggestionItem item = new SuggestionItem( activity, question , senderName+" / "+senderCity);
			activity.suggestions.add( item );
		}
		
		// The list is not cleared here, so items loaded earlier are shown together with the new
		// ones.
		activity.showSuggestions( activity.suggestions );				
	}
}
