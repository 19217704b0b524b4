/*
 * Handles a reply for the second service list. Each child node of the parsed XML is written back
 * through updateService, not saved with a kind, and is turned into a CompanyItem. The rebuilt list
 * goes to showServices.
 */
package com.tellalio.shafaferdows;

import com.tellalio.shafaferdows.adapters.CompanyItem;
import com.tellalio.shafaferdows.xml.XmlDocumentReader;
import com.tellalio.shafaferdows.xml.XmlNode;
import com.tellalio.task.ResultCallback;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.Vector;

final class ServiceListCallback2 implements ResultCallback {

	final ServiceListActivity2 activity;
	ServiceListCallback2(ServiceListActivity2 serviceListActivity) {
		activity = serviceListActivity;
	}

	@Override
	public final void onResult(Object result) {
		// Only the first string of the result list is read and parsed as one XML document.
		byte[] bytes = ((List<String>) result).get(0).getBytes();
		InputStream input = new ByteArrayInputStream(bytes);
		Reader reader = new InputStreamReader(input);
		Vector<XmlNode> nodes = XmlDocumentReader.parse(reader).children;
		// A fresh vector replaces the previous list on every reply.
		activity.items = new Vector<>();
		for (XmlNode element : nodes) {
			String title = element.getAttribute("Title");
			String id = element.getAttribute("News_id");
			String content = element.getAttribute("Comment");
			String image = element.getAttribute("Source");
			// Saving to database
			activity.serviceDatabase.updateService(title, id, content, image);
			// A missing News_id gives 0; "42" gives 42; a non-numeric id throws
			// NumberFormatException.
			int actualid = Integer.valueOf(id == null ? "0" : id);
			CompanyItem item = new CompanyItem(title, R.id.titr, actualid, content, image);
			activity.items.add(item);
		}
		activity.showServices(activity.items);
	}

}
