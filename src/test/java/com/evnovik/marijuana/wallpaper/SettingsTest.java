/*
 * Opens WallpaperPreference as an activity, its catalog addresses pointed by Host.catalog at a
 * local CatalogServer, and checks the stored settings, the rate dialog, the store links, the
 * catalog entries and the ads. Each test goes through open() after serveCatalog has started the
 * server. A test that needs a different catalog stops the server and starts another before
 * opening.
 */
package com.evnovik.marijuana.wallpaper;

import static com.evnovik.marijuana.wallpaper.Host.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import appcatalog.CatalogServer;

/** The settings screen, opened as an activity with the catalog stand-in serving stubs/appcatalog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Holds the catalog file that one test writes; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Started before and stopped after each test; a test may replace it, and stopCatalog then
	 * stops the replacement.
	 */
	private CatalogServer catalog;

	@Before
	public void serveCatalog() throws Exception {
		catalog = Host.catalog(new File("stubs/appcatalog"));
	}

	@After
	public void stopCatalog() {
		catalog.stop();
	}

	/** Opens the screen and waits for the catalog task, which runs on AsyncTask's serial executor. */
	private static ActivityController<WallpaperPreference> open() throws Exception {
		ActivityController<WallpaperPreference> controller = Robolectric.buildActivity(WallpaperPreference.class).setup();
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in submission order, so this countdown runs
		// only after the screen's catalog task, queued during setup, has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// The task's result step is posted to the main looper, which Robolectric runs only when
		// idled, so the entries appear after this call.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static PreferenceCategory apps(WallpaperPreference screen) {
		return (PreferenceCategory) screen.findPreference("allapps");
	}

	private static String started() {
		// Each call takes the next started intent off the queue, so successive calls see the
		// screen's starts in order.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
	}

	@Test
	public void listsTheSettingsAndStoresThemInTheWallpapersFile() throws Exception {
		WallpaperPreference screen = open().get();
		for (String key : new String[] { "backPref", "forePref", "touchPref", "weedquantity" })
			assertTrue(screen.findPreference(key) instanceof ListPreference);
		assertTrue(screen.findPreference("weedpref") instanceof CheckBoxPreference);
		((ListPreference) screen.findPreference("backPref")).setValue("5");
		((CheckBoxPreference) screen.findPreference("weedpref")).setChecked(false);
		// Changes made through the preferences land in the file named in Host.prefs, which the
		// wallpaper reads.
		assertEquals("5", prefs().getString("backPref", null));
		assertFalse(prefs().getBoolean("weedpref", true));
	}

	@Test
	public void rateDialogRemindsFiveMinutesLaterUntilOk() throws Exception {
		open();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button schedules a reminder five minutes ahead in the default preferences,
		// checked with 5 s of slack, and the next opening shows no dialog.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		long reminder = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong("PREF_REMINDER_TIME", 0);
		assertEquals(System.currentTimeMillis() + 5 * 60 * 1000, reminder, 5000);
		ShadowAlertDialog.reset();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Setting the reminder time back to 0 makes the dialog due again.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("PREF_REMINDER_TIME", 0).commit();
		// The reopened dialog's OK records rate as false in the wallpaper's file and opens the
		// store page; after that, an opening shows no dialog.
		open();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getBoolean("rate", true));
		assertEquals("market://details?id=com.evnovik.marijuana.wallpaper", started());
		ShadowAlertDialog.reset();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void ratingAndMoreAppsOpenTheStore() throws Exception {
		WallpaperPreference screen = open().get();
		Preference rating = screen.findPreference("rating"), more = screen.findPreference("moreapp");
		rating.getOnPreferenceClickListener().onPreferenceClick(rating);
		assertEquals("market://details?id=com.evnovik.marijuana.wallpaper", started());
		more.getOnPreferenceClickListener().onPreferenceClick(more);
		assertEquals("market://search?q=pub:Sample+Studio", started());

		// A device without a store: the clicks are taken and the screen stays.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities on, starting an intent that no activity resolves throws; the store
		// clicks still report handled and the screen stays.
		assertTrue(more.getOnPreferenceClickListener().onPreferenceClick(more));
		Preference rain = apps(screen).getPreference(0);
		assertTrue(rain.getOnPreferenceClickListener().onPreferenceClick(rain));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The latest dialog's OK still sets rate to false with no store to open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getBoolean("rate", true));
	}

	@Test
	public void catalogEntriesAreAddedAndOpenTheirLinks() throws Exception {
		PreferenceCategory apps = apps(open().get());
		// The catalog under stubs/appcatalog lists three apps; each entry has a title, a summary
		// and an icon, and opens a store page for its app.
		assertEquals(3, apps.getPreferenceCount());
		Preference rain = apps.getPreference(0);
		assertEquals("Rain", rain.getTitle());
		assertEquals("BeautifulRain", rain.getSummary());
		assertNotNull(rain.getIcon());
		rain.getOnPreferenceClickListener().onPreferenceClick(rain);
		assertEquals("market://details?id=example.rain", started());
	}

	/**
	 * The fr qualifier makes the screen read the French list, whose first entry is titled Pluie.
	 */
	@Test
	@Config(qualifiers = "fr")
	public void catalogFollowsTheDeviceLanguage() throws Exception {
		Preference first = apps(open().get()).getPreference(0);
		assertEquals("Pluie", first.getTitle());
		assertEquals("beauPluie", first.getSummary());
	}

	@Test
	public void aBadItemKeepsTheEntriesBeforeItAndNoAnswerAddsNone() throws Exception {
		File assets = folder.newFolder("assets");
		// The second item has only an id; the first entry is kept, and the third, which comes
		// after it, is not.
		Files.write(new File(assets, "liveapplist.txt").toPath(),
				"{\"lwp\":[{\"id\":\"1\",\"name\":\"A\",\"link\":\"l\"},{\"id\":\"2\"},{\"id\":\"3\",\"name\":\"C\",\"link\":\"l\"}]}".getBytes("UTF-8"));
		catalog.stop();
		catalog = Host.catalog(folder.getRoot());
		PreferenceCategory apps = apps(open().get());
		assertEquals(1, apps.getPreferenceCount());
		assertEquals("A", apps.getPreference(0).getTitle());
		// With the server gone the fetch fails and no entry is added.
		catalog.stop();
		assertEquals(0, apps(open().get()).getPreferenceCount());
	}

	@Test
	public void bannerLoadsAndTheInterstitialShowsOnAChangeOnlyWhileVisible() throws Exception {
		ActivityController<WallpaperPreference> controller = open();
		WallpaperPreference screen = controller.get();
		AdView banner = screen.findViewById(R.id.adView);
		assertTrue(ReflectionHelpers.getField(banner, "mAdListener") instanceof ToastAdListener);
		InterstitialAd interstitial = ReflectionHelpers.getField(screen, "mInterstitial");
		// While stopped, a change loads the interstitial and leaves it unshown; once resumed, a
		// change shows it, and InterstitialAd's show() clears the loaded flag.
		controller.pause().stop();
		((ListPreference) screen.findPreference("backPref")).setValue("2");
		assertTrue(interstitial.isLoaded());
		controller.start().resume();
		((ListPreference) screen.findPreference("backPref")).setValue("3");
		assertFalse(interstitial.isLoaded());
	}
}
