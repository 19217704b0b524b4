/*
 * Turns an XML reply into the company list. Each child node of the parsed document is saved to the
 * activity's data store with kind 2, wrapped in a CompanyItem and collected. The finished list is
 * then handed to showCompanies.
 */
package com.tellalio.shafaferdows;

import com.tellalio.shafaferdows.adapters.CompanyItem;
import com.tellalio.shafaferdows.xml.XmlDocumentReader;
import com.tellalio.shafaferdows.xml.XmlNode;
import com.tellalio.task.ResultCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Vector;

final class CompanyNewsCallback implements ResultCallback {

	final CompanyListActivity activity;

	CompanyNewsCallback(CompanyListActivity companyListActivity) {
		activity = companyListActivity;
	}

	@Override
	public final void onResult(Object result) {
		// Only the first string of the result list is read, and it is parsed as one XML document.
		String xml = ((List<String>) result).get(0);
		byte[] bytes = xml.getBytes();
		Vector<XmlNode> nodes = XmlDocumentReader.parse(new InputStreamReader(new ByteArrayInputStream(bytes))).children;
		// A fresh vector replaces the previous list, so a second download does not append to the
		// first.
		activity.companies = new Vector<CompanyItem>();
		for (XmlNode node : nodes) {
			String title = node.getAttribute("Title");
			String id = node.getAttribute("News_id");
			String content = node.getAttribute("Comment");
			String image = node.getAttribute("Source");
			activity.dataStore.saveService(title, id, content, image, 2);
			// A node without News_id gets id 0; "15" becomes 15; a non-numeric id throws
			// NumberFormatException.
			int actualid = Integer.valueOf(id == null ? "0" : id);
			CompanyItem item = new CompanyItem(title, R.id.services, actualid, content, image);
			activity.companies.add(item);
		}
		activity.showCompanies(activity.companies);
	}

}
