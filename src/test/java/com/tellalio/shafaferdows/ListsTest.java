/*
 * Drives the services, second services and company list screens in Robolectric, with replies
 * coming from StubServer through the proxy. A ServicesDatabase opened on the same context checks
 * that fetched rows are stored by type, 1 for services and 2 for companies. The tests also check
 * that a later start lists the stored rows and offers an update dialog, and that an offline start
 * shows an alert and stores nothing. Item clicks must pass either the image link or the stored
 * bytes to the details screen, and the gallery test counts the pictures in its layout.
 */
package com.tellalio.shafaferdows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalio.shafaferdows.data.CompanyRecord;
import com.tellalio.shafaferdows.data.ServicesDatabase;
import com.tellalio.shafaferdows.gallery.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The services, second services and company lists, an item's details, the gallery. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private MainActivity main;
	private ServicesDatabase db;

	@Before
	public void setUp() throws Exception {
		// Host.setUp runs before any activity starts, so requests go through the proxy server and
		// LocaleManager is rebuilt for this test.
		Host.setUp();
		main = Host.start(MainActivity.class);
		// The helper is opened on main's context, so it reads the same tables the screens write.
		db = new ServicesDatabase(main);
	}

	/**
	 * Clicks the services button and starts the ServicesActivity it asked for; Host.follow fails
	 * if the intent names another class.
	 */
	private ServicesActivity menu() {
		main.findViewById(R.id.services).performClick();
		return Host.follow(main, ServicesActivity.class);
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list);
	}

	/**
	 * Asks the adapter for a new view at the position rather than a child of the list, so the row
	 * exists whether or not the list has laid it out; the text view holds the title as the adapter
	 * shortened it.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void servicesAreFetchedStoredAndListedThenUpdateIsOffered() throws Exception {
		ServicesActivity menu = menu();
		menu.findViewById(R.id.services).performClick();
		ServiceListActivity services = Host.follow(menu, ServiceListActivity.class);
		// The adapter is set only after the background fetch returns, so a non-null adapter marks
		// the end of loading.
		Host.waitUntil(() -> list(services).getAdapter() != null);
		assertEquals(2, list(services).getCount());
		assertEquals("پذیرش بیماران بین‌الملل", row(list(services), 0));
		// Both fetched rows are stored under type 1.
		assertEquals(2, db.getServices(1).size());

		// A second start finds stored rows, lists them at once and shows the need_update dialog;
		// its positive button fetches again and replaces the adapter.
		ServiceListActivity stored = Host.start(ServiceListActivity.class);
		assertEquals(2, list(stored).getCount());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.need_update), shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Keeps the current adapter so the wait can tell when the refetched list replaces it.
		Object oldAdapter = list(stored).getAdapter();
		Host.waitUntil(() -> list(stored).getAdapter() != oldAdapter);
		assertEquals(2, list(stored).getCount());
	}

	@Test
	public void secondListUpdateRewritesStoredRows() throws Exception {
		// The update rewrites this row: afterwards the first stored row carries the server's title
		// under the same news id, 101.
		db.saveService("old title", "101", "old text", null, 1);
		ServiceListActivity2 services = Host.start(ServiceListActivity2.class);
		assertEquals("old title", row(list(services), 0));
		Object stored = list(services).getAdapter();
		// The stored row is listed without a fetch, so the update dialog is open; clicking its
		// positive button starts the fetch.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitUntil(() -> list(services).getAdapter() != stored);
		CompanyRecord record = (CompanyRecord) db.getServices(1).get(0);
		assertEquals("پذیرش بیماران بین‌الملل", record.getTitle());
		assertEquals("101", record.getNewsId());
	}

	@Test
	public void companiesAreFetchedStoredAndListed() throws Exception {
		ServicesActivity menu = menu();
		menu.findViewById(R.id.companys).performClick();
		CompanyListActivity companies = Host.follow(menu, CompanyListActivity.class);
		Host.waitUntil(() -> list(companies).getAdapter() != null);
		// Three companies are fetched and stored under type 2, and none appear under type 1.
		assertEquals(3, list(companies).getCount());
		assertEquals(3, db.getServices(2).size());
		assertTrue(db.getServices(1).isEmpty());

		CompanyListActivity stored = Host.start(CompanyListActivity.class);
		assertEquals(3, list(stored).getCount());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// No image has been downloaded for the first stored company, so its click passes the image
		// link.
		list(stored).performItemClick(null, 0, 0);
		assertEquals("http://images.service.example/items/201.png", shadowOf(stored).getNextStartedActivity().getStringExtra("imageLink"));
	}

	@Test
	public void offlineListsShowTheAlertAndAskNothing() {
		// With no active network, both list screens show the connection alert with its
		// default-locale title, set no adapter and write no rows.
		Host.offline();
		ServiceListActivity services = Host.start(ServiceListActivity.class);
		assertNull(list(services).getAdapter());
		assertEquals("خطای اینترنت", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// Clears the first alert so the next check sees the company screen's own dialog.
		ShadowAlertDialog.reset();
		CompanyListActivity companies = Host.start(CompanyListActivity.class);
		assertNull(list(companies).getAdapter());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(db.getServices(1).isEmpty() && db.getServices(2).isEmpty());
	}

	@Test
	public void storedRowWithoutUpdateOfferOffline() {
		// Offline with one stored row, the list is filled from the database and no update offer is
		// shown.
		db.saveService("stored", "5", "text", null, 1);
		Host.offline();
		ServiceListActivity services = Host.start(ServiceListActivity.class);
		assertEquals("stored", row(list(services), 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void detailsDownloadTheImageStoreItAndShowItFromStore() throws Exception {
		ServiceListActivity services = Host.start(ServiceListActivity.class);
		Host.waitUntil(() -> list(services).getAdapter() != null);
		// The row came from the server, so the intent carries the image link; Description2
		// downloads the image, shows it and stores the bytes in the type 1 row.
		list(services).performItemClick(null, 0, 0);
		Intent intent = shadowOf(services).getNextStartedActivity();
		assertEquals("http://images.service.example/items/101.png", intent.getStringExtra("imageLink"));
		Description2 details = Robolectric.buildActivity(Description2.class, intent).setup().get();
		assertEquals("پذیرش بیماران بین‌الملل", ((TextView) details.findViewById(R.id.titr)).getText().toString());
		ImageView image = (ImageView) details.findViewById(R.id.images);
		Host.waitUntil(() -> image.getDrawable() != null);
		assertNotNull(((CompanyRecord) db.getServices(1).get(0)).getPicture());

		// A new start of the list reads the stored bytes and passes them as the image extra, and
		// the details screen decodes them into a BitmapDrawable.
		ServiceListActivity stored = Host.start(ServiceListActivity.class);
		list(stored).performItemClick(null, 0, 0);
		Intent fromStore = shadowOf(stored).getNextStartedActivity();
		assertNotNull(fromStore.getByteArrayExtra("image"));
		Description2 again = Robolectric.buildActivity(Description2.class, fromStore).setup().get();
		Host.waitUntil(() -> ((ImageView) again.findViewById(R.id.images)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void galleryOpensFromTheServicesMenu() {
		ServicesActivity menu = menu();
		menu.findViewById(R.id.gallery).performClick();
		GalleryActivity gallery = Host.follow(menu, GalleryActivity.class);
		ViewGroup content = (ViewGroup) gallery.findViewById(android.R.id.content);
		// The content frame's first child is the layout root, and the root's first child holds the
		// pictures: thirteen of them, the last one with a drawable.
		ViewGroup pictures = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(13, pictures.getChildCount());
		assertNotNull(((ImageView) pictures.getChildAt(12)).getDrawable());
	}
}
