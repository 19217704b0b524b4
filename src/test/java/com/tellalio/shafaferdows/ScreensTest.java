/*
 * Checks the screens that need no network reply. It covers the about and contact texts shown by
 * Description according to its btn extra, the tourism list and a place's details, the special apps
 * list, and the contact menu with its map. It also covers the poll and feedback forms, which hand
 * their text to an SMS intent. Texts are checked in the default fa locale and again after
 * LocaleManager switches language.
 */
package com.tellalio.shafaferdows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellalio.shafaferdows.data.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that need no server. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		main = Host.start(MainActivity.class);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Starts Description directly with the btn extra that the menu buttons pass; 113 selects the
	 * about text and 114 the contact text.
	 */
	private static Description description(int btn) {
		return Robolectric.buildActivity(Description.class, new Intent().putExtra("btn", btn)).setup().get();
	}

	@Test
	public void aboutShowsTheRawTextInPersianAndTheStringOtherwise() {
		main.findViewById(R.id.services).performClick();
		ServicesActivity menu = Host.follow(main, ServicesActivity.class);
		menu.findViewById(R.id.about).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The about button passes btn 113.
		assertEquals(113, intent.getIntExtra("btn", 0));
		Description about = description(113);
		assertEquals("درباره ما", text(about, R.id.titr));
		assertTrue(text(about, R.id.desc).startsWith("راهنمای بیماران و همراهان آنان در مشهد"));
		// In fa the body comes from raw text; after switching to en it is the about_shafa string.
		LocaleManager.getInstance(main).setLocale("en");
		Description english = description(113);
		assertEquals("About us", text(english, R.id.titr));
		assertEquals(english.getString(R.string.about_shafa), text(english, R.id.desc));
	}

	@Test
	public void tourismPlaceShowsItsTextTitleAndPicture() {
		main.findViewById(R.id.tourism).performClick();
		TourismListActivity tourism = Host.follow(main, TourismListActivity.class);
		ListView list = (ListView) tourism.findViewById(R.id.list);
		// The list holds 13 places; clicking the last, at position 12, opens Description with that
		// place's title, text and background picture.
		assertEquals(13, list.getCount());
		list.performItemClick(null, 12, 12);
		Description place = Host.follow(tourism, Description.class);
		assertEquals("طرقبه", text(place, R.id.titr));
		assertTrue(text(place, R.id.desc).startsWith("طرقبه، شهری خوش آب و هوا"));
		assertNotNull(place.findViewById(R.id.images).getBackground());
	}

	@Test
	public void specialAppOpensItsDownloadLink() {
		main.findViewById(R.id.special).performClick();
		SpecialListActivity special = Host.follow(main, SpecialListActivity.class);
		ListView list = (ListView) special.findViewById(R.id.list);
		// Position 1 of the five apps opens an ACTION_VIEW intent on its download link.
		assertEquals(5, list.getCount());
		list.performItemClick(null, 1, 1);
		Intent view = shadowOf(special).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://downloads.example/apps/Sahifeh.apk", view.getDataString());
	}

	@Test
	public void contactMenuOpensItsFourScreensAndTheMapCalls() {
		// Each of the four contact buttons opens its own screen, and Host.follow checks every one
		// in order against the next started intent.
		main.findViewById(R.id.contactUs).performClick();
		ContactUsActivity contact = Host.follow(main, ContactUsActivity.class);
		contact.findViewById(R.id.enteqadat).performClick();
		Host.follow(contact, InsertSuggestionActivity.class);
		contact.findViewById(R.id.nazarat).performClick();
		Host.follow(contact, SuggestionActivity.class);
		contact.findViewById(R.id.nazarsanji).performClick();
		Host.follow(contact, PollActivity.class);
		contact.findViewById(R.id.contact).performClick();
		MapActivity map = Host.follow(contact, MapActivity.class);

		WebView web = (WebView) map.findViewById(R.id.images);
		// The map loads HTML that refers to the bundled map image, and the call button starts
		// ACTION_CALL on the number.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/map.jpg"));
		map.findViewById(R.id.call).performClick();
		Intent call = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:+980000000000", call.getDataString());
	}

	@Test
	public void pollSendsTheCheckedOptionBySms() {
		PollActivity poll = Host.start(PollActivity.class);
		// With no option checked, the send button starts nothing; once an option is checked, the
		// SMS body is that option's string followed by || and a fixed tag.
		poll.radioGroup.clearCheck();
		poll.findViewById(R.id.sendNazar).performClick();
		assertNull(shadowOf(poll).getNextStartedActivity());
		((RadioButton) poll.findViewById(R.id.poll_good)).setChecked(true);
		poll.findViewById(R.id.sendNazar).performClick();
		Intent sms = shadowOf(poll).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:09000000000", sms.getDataString());
		assertEquals(poll.getString(R.string.poll_good) + "||نظرسنجی", sms.getStringExtra("sms_body"));
	}

	@Test
	public void feedbackSendsSubjectAndTextBySms() {
		FeedbackActivity feedback = Host.start(FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.et1)).setText("Rooms");
		((EditText) feedback.findViewById(R.id.et2)).setText("Clean and quiet");
		feedback.findViewById(R.id.bt_send).performClick();
		Intent sms = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The body joins a fixed prefix, the subject and the text, each followed by ||.
		assertEquals("انتقادات و پیشنهادات، ||Rooms||Clean and quiet||", sms.getStringExtra("sms_body"));
	}

	@Test
	public void contactTextFollowsTheLocale() {
		Description persian = description(114);
		assertEquals("ارتباط با ما", text(persian, R.id.titr));
		assertTrue(text(persian, R.id.desc).contains("+980000000000"));
		// kr switches the contact body to another text; only its opening word is checked.
		LocaleManager.getInstance(main).setLocale("kr");
		Description kurdish = description(114);
		assertTrue(text(kurdish, R.id.desc).startsWith("ناونیشان"));
	}
}
