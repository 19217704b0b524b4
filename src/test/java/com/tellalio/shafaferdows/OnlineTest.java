/*
 * Checks the screens that talk to the server: the rates list, the per-city weather, the offline
 * alert for both, and a suggestion sent from the form and then read back. Each test starts from
 * MainActivity after Host.setUp. It waits on the main looper for background replies, taking a set
 * adapter, a changed text or a toast as the sign that a request has finished.
 */
package com.tellalio.shafaferdows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.core.service.locator.ServiceLocator;
import com.tellalio.shafaferdows.data.LocaleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rates, weather, sending suggestions and reading them back. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.setUp();
		main = Host.start(MainActivity.class);
	}

	@Test
	public void ratesListTheKnownCurrencies() throws Exception {
		main.findViewById(R.id.money).performClick();
		MoneyActivity money = Host.follow(main, MoneyActivity.class);
		ListView list = (ListView) money.findViewById(R.id.list);
		// The rates adapter is set only once the reply is parsed; it lists seven entries, first
		// the US Dollar with its value, last an entry whose label ends in -TJS.
		Host.waitUntil(() -> list.getAdapter() != null);
		assertEquals(7, list.getCount());
		MoneyEntry usd = (MoneyEntry) list.getAdapter().getItem(0);
		assertEquals("دلار-US Dollar", usd.label.trim());
		assertEquals("420000  ریال", usd.value.trim());
		assertTrue(((MoneyEntry) list.getAdapter().getItem(6)).label.trim().endsWith("-TJS"));
		// The progress dialog shown while loading must be closed once the list is filled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void weatherShowsCelsiusAndIconPerCity() throws Exception {
		main.findViewById(R.id.wather).performClick();
		WeatherActivity weather = Host.follow(main, WeatherActivity.class);
		// The weather screen takes its ServiceLocator from the shared singleton.
		assertSame(ServiceLocator.getInstance(), weather.serviceLocator);
		TextView temperature = (TextView) weather.findViewById(R.id.down_d);
		ImageView icon = (ImageView) weather.findViewById(R.id.weather);
		// The first city shows 8 with an icon; selecting spinner position 2 fetches another city,
		// shown as 20.
		Host.waitUntil(() -> "8".equals(temperature.getText().toString()) && icon.getDrawable() != null);
		((Spinner) weather.findViewById(R.id.spinner1)).setSelection(2);
		Host.waitUntil(() -> "20".equals(temperature.getText().toString()));
		// A null response leaves the last shown temperature unchanged.
		weather.onResponse(null);
		assertEquals("20", temperature.getText().toString());
	}

	@Test
	public void offlineRatesAndWeatherShowTheAlertPerLocale() {
		// Offline, neither the rates screen nor the weather screen starts, and no activity is
		// started at all; the alert title follows the current locale, switched to en between the
		// two clicks.
		Host.offline();
		main.findViewById(R.id.money).performClick();
		assertEquals("خطای اینترنت", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		LocaleManager.getInstance(main).setLocale("en");
		main.findViewById(R.id.wather).performClick();
		assertEquals("Internet Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void sentSuggestionComesBackForItsLanguageOnly() throws Exception {
		// The form posts its four fields, and a toast reports success.
		main.findViewById(R.id.contactUs).performClick();
		ContactUsActivity contact = Host.follow(main, ContactUsActivity.class);
		contact.findViewById(R.id.enteqadat).performClick();
		InsertSuggestionActivity form = Host.follow(contact, InsertSuggestionActivity.class);
		((EditText) form.findViewById(R.id.et1)).setText("More parking, please");
		((EditText) form.findViewById(R.id.et2)).setText("Sara");
		((EditText) form.findViewById(R.id.et5)).setText("sara@example.org");
		((EditText) form.findViewById(R.id.et4)).setText("Kabul");
		form.findViewById(R.id.bt_send).performClick();
		// The toast appears only when the send reply returns, so this wait covers the whole
		// request.
		Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("نظر شما با موفقیت ارسال شد", ShadowToast.getTextOfLatestToast());

		contact.findViewById(R.id.nazarat).performClick();
		SuggestionActivity read = Host.follow(contact, SuggestionActivity.class);
		ListView list = (ListView) read.findViewById(R.id.suggestion_list);
		Host.waitUntil(() -> list.getAdapter() != null);
		// The new suggestion is expected last in the list, with its sender shown as name and city
		// joined by a slash.
		SuggestionItem item = (SuggestionItem) list.getAdapter().getItem(list.getCount() - 1);
		assertEquals("More parking, please", item.question);
		assertEquals("Sara / Kabul", item.sender);

		// After switching to ar, the list is fetched for that language and must not contain the
		// suggestion sent under the default fa.
		LocaleManager.getInstance(main).setLocale("ar");
		SuggestionActivity arabic = Host.start(SuggestionActivity.class);
		ListView other = (ListView) arabic.findViewById(R.id.suggestion_list);
		Host.waitUntil(() -> other.getAdapter() != null);
		for (int i = 0; i < other.getCount(); i++) {
			assertFalse("Sara / Kabul".equals(((SuggestionItem) other.getAdapter().getItem(i)).sender));
		}
	}
}
