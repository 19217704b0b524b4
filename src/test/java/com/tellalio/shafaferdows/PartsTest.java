/*
 * Tests, one at a time, the parts the screens rest on: the XML tree reader, the HTTP request
 * thread, the SOAP task run by ProgressDialogController, LocaleManager ids, ServicesDatabase row
 * rules, TruncatingListAdapter and LayoutUtils.resizeView. Most cases cover edges: malformed XML,
 * error replies, a reply with no body, a fault, a request built before another one runs, and
 * duplicate news ids.
 */
package com.tellalio.shafaferdows;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalio.shafaferdows.adapters.CompanyItem;
import com.tellalio.shafaferdows.adapters.TruncatingListAdapter;
import com.tellalio.shafaferdows.data.CompanyRecord;
import com.tellalio.shafaferdows.data.LayoutUtils;
import com.tellalio.shafaferdows.data.LocaleManager;
import com.tellalio.shafaferdows.data.ServicesDatabase;
import com.tellalio.shafaferdows.xml.HttpRequestThread;
import com.tellalio.shafaferdows.xml.XmlDocumentReader;
import com.tellalio.shafaferdows.xml.XmlNode;
import com.tellalio.task.ProgressDialogController;
import com.tellalio.task.SoapRequestTask;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The rules and error paths of the parts that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		main = Host.start(MainActivity.class);
	}

	@Test
	public void xmlTreeDropsWhitespaceAndEmptyAttributesAndFailsToNull() {
		// Text that is only whitespace gives no child, so a holds just b, b and c; an empty
		// attribute reads as null; an unclosed b makes parse return null.
		XmlNode root = XmlDocumentReader.parse(new StringReader("<a x=\"1\" y=\"\">\n <b>t</b> <b>u</b><c/></a>"));
		assertEquals("a", root.name);
		assertEquals("1", root.getAttribute("x"));
		assertNull(root.getAttribute("y"));
		assertEquals(3, root.children.size());
		// toString gives the child back as markup.
		assertEquals("<b>t</b>", root.findChild("b").toString());
		assertNull(root.findChild("d"));
		assertNull(XmlDocumentReader.parse(new StringReader("<a><b></a>")));
	}

	@Test
	public void httpRequestsGiveTheErrorBodyOfAFailedGetOrPost() throws Exception {
		String[] got = new String[1];
		// A weather request for an unknown city fails, and the callback still gets the error body.
		HttpRequestThread get = new HttpRequestThread("http://api.openweathermap.org/data/2.5/weather", "q=atlantis",
				response -> got[0] = response, main);
		get.start();
		get.join();
		assertTrue(got[0].contains("city not found"));
		HttpRequestThread post = new HttpRequestThread("http://book.service.example/ws/WS_Service.asmx", "<x/>",
				response -> got[0] = response, main);
		// POST mode sends the second argument as the body, and the SOAP endpoint's fault body
		// reaches the callback.
		post.mode = HttpRequestThread.POST;
		post.start();
		post.join();
		assertTrue(got[0].contains("<faultstring>"));
		// A local server that answers 204 with no body makes the callback receive null, which
		// overwrites the earlier reply in got[0].
		HttpServer noBody = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noBody.createContext("/", ex -> { ex.sendResponseHeaders(204, -1); ex.close(); });
		noBody.start();
		// The server was bound to port 0, so the real port is read back from its address.
		HttpRequestThread empty = new HttpRequestThread("http://127.0.0.1:" + noBody.getAddress().getPort() + "/", "",
				response -> got[0] = response, main);
		empty.start();
		empty.join();
		noBody.stop(0);
		assertNull(got[0]);
	}

	@Test
	public void soapFaultReachesNoCallbackAndClosesTheDialog() throws Exception {
		boolean[] called = { false };
		SoapRequestTask task = new SoapRequestTask();
		// The request for type 9 ends in a fault: the progress dialog opens at once and closes
		// when the task finishes, but the callback is never called.
		new ProgressDialogController(main).execute(task, SoapRequestTask.buildGetAllServicesRequest(9), null,
				result -> called[0] = true);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Host.waitUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertFalse(progress.isShowing());
		assertFalse(called[0]);
	}

	@Test
	public void aRequestKeepsItsOperationWhenAnotherIsBuiltBeforeItRuns() throws Exception {
		List<Runnable> queued = new ArrayList<Runnable>();
		// Queues the task's work instead of running it, so a second request can be built before
		// the first one runs.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		Object[] got = new Object[1];
		new ProgressDialogController(main).execute(new SoapRequestTask(), SoapRequestTask.buildGetAllServicesRequest(1), null,
				result -> got[0] = result);
		// Building another request in between must not change the first one's operation; its
		// result's first entry must still start with <Items>.
		SoapRequestTask.buildGetSuggestionByLanguageRequest(1);
		// Runs the queued work on its own thread, then lets the main looper deliver the result.
		Thread worker = new Thread(queued.get(0));
		worker.start();
		worker.join();
		Host.waitUntil(() -> got[0] != null);
		assertTrue(((List) got[0]).get(0).toString().startsWith("<Items>"));
	}

	@Test
	public void localeIdsFollowTheStoredCode() {
		LocaleManager locale = LocaleManager.getInstance(main);
		assertEquals("fa", locale.getLocale());
		// Each id is the code's index in this order: unknown xx maps to 0, fa to 1, and so on up
		// to kr at 4.
		String[] codes = { "xx", "fa", "ar", "en", "kr" };
		for (int id = 0; id < codes.length; id++) {
			locale.setLocale(codes[id]);
			assertEquals(id, locale.getLocaleId());
		}
	}

	@Test
	public void databaseKeepsOneRowPerNewsIdAndUpdatesOnlyThatImage() {
		ServicesDatabase db = new ServicesDatabase(main);
		// Saving news id 11 twice keeps a single row, and its title is still the first one saved;
		// hasService(1) is false because every row went under type 2, and updateImage sets bytes
		// only on news id 12.
		db.saveService("first", "11", "a", null, 2);
		db.saveService("again", "11", "b", null, 2);
		db.saveService("other", "12", "c", null, 2);
		assertFalse(db.hasService(1));
		db.updateImage(new byte[] { 1, 2 }, 12);
		Vector rows = db.getServices(2);
		assertEquals(2, rows.size());
		assertEquals("first", ((CompanyRecord) rows.get(0)).getTitle());
		assertNull(((CompanyRecord) rows.get(0)).getPicture());
		assertArrayEquals(new byte[] { 1, 2 }, ((CompanyRecord) rows.get(1)).getPicture());
	}

	@Test
	public void listRowsShortenLongTitlesOnly() {
		Vector items = new Vector();
		// A 35-character title becomes its first 28 characters plus three dots, 31 in all; a
		// 30-character title is kept whole.
		items.add(new CompanyItem("12345678901234567890123456789012345", 1, "", null));
		items.add(new CompanyItem("123456789012345678901234567890", 1, "", null));
		// A list from a started screen serves as the parent when the adapter inflates rows.
		ListView list = (ListView) Host.start(ServiceListActivity.class).findViewById(R.id.list);
		TruncatingListAdapter adapter = new TruncatingListAdapter(main, items);
		View row = adapter.getView(0, null, list);
		assertEquals("1234567890123456789012345678...", ((TextView) row.findViewById(R.id.text)).getText().toString());
		row = adapter.getView(1, null, list);
		assertEquals("123456789012345678901234567890", ((TextView) row.findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void resizeScalesToTheScreenWidthOver480() {
		View view = new View(main);
		// Starting from 480 by 240, the width becomes the screen width and the height half of it,
		// so both scale by width/480 and the 2:1 ratio is kept.
		view.setLayoutParams(new RelativeLayout.LayoutParams(480, 240));
		LayoutUtils.resizeView(main, view);
		int width = main.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(width, view.getLayoutParams().width);
		assertEquals(width / 2, view.getLayoutParams().height);
	}
}
