/*
 * Covers the first run: the splash timing, the one-time copy of the database file to external
 * storage, the two-step back press on the main screen, and the language choice. The chosen
 * language is stored in preferences and the main screen is rebuilt in it.
 */
package com.tellalio.shafaferdows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.tellalio.shafaferdows.data.ServicesDatabase;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The splash, the database's first copy, the double back press and the language. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void splashAnimatesThenOpensMain() {
		SplashActivity splash = Host.start(SplashActivity.class);
		// At 2.6 s the splash still shows with its animation set; after 4 s more it is finishing
		// and has started MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		assertNotNull(splash.findViewById(R.id.heart).getAnimation());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.ambulance).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_down).getVisibility());
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertTrue(splash.isFinishing());
		Host.follow(splash, MainActivity.class);
	}

	@Test
	public void firstRunCopiesTheDatabaseOnce() {
		Host.start(MainActivity.class);
		// The first start copies the database file under shafa_dir on external storage; the row
		// saved afterwards survives a third start, so the file is not replaced.
		File db = new File(Environment.getExternalStorageDirectory(), "shafa_dir/shafa.sqlite");
		assertTrue(db.isFile());
		ServicesDatabase services = new ServicesDatabase(Host.start(MainActivity.class));
		services.saveService("kept", "7", "row", null, 1);
		Host.start(MainActivity.class);
		assertEquals(1, services.getServices(1).size());
	}

	@Test
	public void backWarnsThenExitsWithinTwoSeconds() {
		MainActivity main = Host.start(MainActivity.class);
		// The first press only warns. After 2.1 s the warning window has passed, so the next press
		// warns again, and a press right after that one exits.
		main.onBackPressed();
		assertEquals(main.getString(R.string.double_exit), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void chosenLanguageIsStoredAndMainComesBackInIt() {
		MainActivity main = Host.start(MainActivity.class);
		main.findViewById(R.id.settings).performClick();
		Language language = Host.follow(main, Language.class);
		// Choosing en stores the code under locale in the prefs file, finishes the screen and
		// starts main again with English labels, which also carry over to the tourism title.
		language.findViewById(R.id.en).performClick();
		assertTrue(language.isFinishing());
		assertEquals("en", language.getSharedPreferences("com.tellalio.shafaferdows.prefs", 0).getString("locale", null));
		MainActivity english = Host.follow(language, MainActivity.class);
		assertEquals("Services", ((Button) english.findViewById(R.id.services)).getText().toString());
		english.findViewById(R.id.tourism).performClick();
		TourismListActivity tourism = Host.follow(english, TourismListActivity.class);
		assertEquals("Tourism", ((android.widget.TextView) tourism.findViewById(R.id.titr)).getText().toString());
	}
}
