/*
 * Settings screen for the wallpaper that also fetches a locale-specific list of other live
 * wallpapers, shows banner and interstitial ads, and asks for a store rating. onCreate loads the
 * preference XML under a named preference file, starts the background list load, requests both ads
 * and may show the rating dialog. LoadAppList parses the JSON off the UI thread and then adds one
 * clickable preference per entry. The mVisible flag, set by the lifecycle methods, lets a settings
 * change show the interstitial only while the screen is in front.
 */
package com.evnovik.marijuana.wallpaper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class WallpaperPreference extends PreferenceActivity implements OnSharedPreferenceChangeListener, OnPreferenceClickListener {

	private static final String TAG = "DialogActivity";
	public final String SHARED_PREFS_NAME = "Weed Marijuana Live Wallpaper";
	private AlertDialogButtonListener listener;
	Context con;
	private SharedPreferences sharedPref;
	private AdView mAdView;
	JSONArray lwp = null;
	private static String url_en = "https://www.appcatalog.example/assets/liveapplist.txt";
	private static String url_fr = "https://www.appcatalog.example/assets/liveapplist_fr.txt";
	private static String url_pt = "https://www.appcatalog.example/assets/liveapplist_pt.txt";
	private static String url_es = "https://www.appcatalog.example/assets/liveapplist_es.txt";
	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";
	private static final String TAG_LINK = "link";
	private static final String TAG_LWP = "lwp";
	ArrayList<HashMap<String, String>> live = new ArrayList<HashMap<String, String>>();
	ProgressDialog mProgress;
	Dialog dialog;
	private InterstitialAd mInterstitial;
	Drawable icon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.preference);

		// Set the name of SharedPreferences
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		// The XML is inflated after the file name is set, so its keys read and write the named
		// file rather than the default one.
		addPreferencesFromResource(R.xml.settings);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// This opens the same named file as the preference screen; the rating flag lives here,
		// while the reminder time is kept in the default preference file.
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, 0);
		// The list loads in the background, and its result is applied in onPostExecute once
		// onCreate has returned.
		new LoadAppList().execute();
		// show the banner Ads.
		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Interstitial ad, shown when a preference changes
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.app_id));

		AdRequest interstitialrequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(interstitialrequest);

		mInterstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {

				if (mInterstitial.isLoaded()) {

				}
			}

			public void onAdFailedToLoad(int errorCode) {

				switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					break;
				}
			}
		});

		listener = new AlertDialogButtonListener();

		Calendar c = Calendar.getInstance();
		long currentTimeStamp = c.getTimeInMillis();
		// This defaults to 0 when never stored, so on a first run the dialog appears as long as
		// the rate flag is still true.
		long reminderTimeStamp = getReminderTime();
		Log.v(TAG, "currentTimeStamp=" + currentTimeStamp);
		Log.v(TAG, "reminderTimeStamp=" + reminderTimeStamp);

		// Rating clears the flag for good, while Not now only moves the reminder time forward.
		if (sharedPref.getBoolean("rate", true) && currentTimeStamp > reminderTimeStamp) {
			showDialog();
		}

		Preference rateus = findPreference("rating");
		rateus.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent market = new Intent(Intent.ACTION_VIEW, uri);
				// If no app can open the market URI, the exception is swallowed and the click
				// still counts as handled.
				try {
					startActivity(market);
				} catch (Exception e) {
				}
				return true;
			}
		});

		Preference moreApps = findPreference("moreapp");
		moreApps.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		mVisible = false;
		if (mAdView != null)
			mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * True from onStart/onResume until onStop/onDestroy; it keeps the interstitial from showing
	 * over a hidden screen.
	 */
	private boolean mVisible = false;

	@Override
	protected void onResume() {
		mVisible = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		mVisible = true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		mVisible = false;
		super.onStop();
	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		// Html.fromHtml treats the newline as ordinary whitespace, so the message renders on one
		// line.
		builder.setMessage(Html.fromHtml("If you like this app \n Please rate us!", null, null));

		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);

		builder.setCancelable(true);

		AlertDialog dialog = builder.create();

		// The dialog is skipped when the activity is already finishing, since it cannot attach to
		// a window that is going away.
		if (!isFinishing()) {
			dialog.show();
		}

	}

	public Drawable getIcon() {
		// Falls back to the application's own icon while icon is null.
		return (icon != null) ? icon : getDefaultAppIcon();
	}

	private Drawable getDefaultAppIcon() {
		return getApplicationInfo().loadIcon(getPackageManager());
	}

	private class AlertDialogButtonListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
				// Stores 5 and immediately reads it back as a minute count, so the stored value
				// ends up as now plus 5 minutes; dismissing at time T defers the dialog until T +
				// 5 minutes.
				setReminderTime(5);
				remindMeLater(getReminderTime());
				break;
			case DialogInterface.BUTTON_POSITIVE:

				Editor editor = sharedPref.edit();
				// commit writes synchronously, so the flag is saved before the store activity
				// starts.
				editor.putBoolean("rate", false);
				editor.commit();
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent market = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(market);
				} catch (ActivityNotFoundException e) {
				}

				break;

			default:
				break;
			}
		}

	}

	public void remindMeLater(long reminderTimer) {
		Calendar c = Calendar.getInstance();

		long currentTimeStamp = c.getTimeInMillis();

		// The count is cast to int and added as minutes, so callers must pass a duration in
		// minutes, not a timestamp.
		c.add(Calendar.MINUTE, (int) reminderTimer);

		long reminderTimeStamp = c.getTimeInMillis();

		Log.v(TAG, "currentTimeStamp=" + currentTimeStamp);
		Log.v(TAG, "reminderTimeStamp=" + reminderTimeStamp);

		setReminderTime(reminderTimeStamp);
	}

	private void setReminderTime(long reminderTimeStamp) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}

	public long getReminderTime() {
		return PreferenceManager.getDefaultSharedPreferences(this).getLong("PREF_REMINDER_TIME", 0);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// This fires for every key in the named file, including the rate flag written by the
		// dialog, but the ad shows only once it has loaded and while the screen is visible.
		if (mInterstitial.isLoaded() && mVisible) {
			mInterstitial.show();
		}
	}

	private class LoadAppList extends AsyncTask<Void, Void, Void> {

		String jsonStr;
		ArrayList<Drawable> img = new ArrayList<Drawable>();
		String beautiful;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Making a request to url and getting response
			ServiceHandler sh = new ServiceHandler();
			// The default locale's language picks both the list file and the word prefixed to each
			// summary; any language other than Spanish, French or Portuguese gets the English
			// list.
			if (Locale.getDefault().getLanguage().equals("es")) {
				jsonStr = sh.makeServiceCall(url_es, 1);
				beautiful = "bonito";
			} else if (Locale.getDefault().getLanguage().equals("fr")) {
				jsonStr = sh.makeServiceCall(url_fr, 1);
				beautiful = "beau";
			} else if (Locale.getDefault().getLanguage().equals("pt")) {
				jsonStr = sh.makeServiceCall(url_pt, 1);
				beautiful = "bela";
			} else {
				jsonStr = sh.makeServiceCall(url_en, 1);
				beautiful = "Beautiful";
			}

			Log.d("Response: ", "> " + jsonStr);

			// A null response leaves live empty, so onPostExecute adds nothing.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// Getting JSON Array node
					lwp = jsonObj.getJSONArray(TAG_LWP);

					// looping through all wallpapers
					for (int i = 0; i < lwp.length(); i++) {
						// Each entry is appended as it is read, so a JSONException partway
						// through, including one from a missing key, keeps the entries parsed
						// before it.
						JSONObject c = lwp.getJSONObject(i);

						String id = c.getString(TAG_ID);
						String name = c.getString(TAG_NAME);
						String link = c.getString(TAG_LINK);

						// tmp hash map for single wallpaper
						HashMap<String, String> wall = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						wall.put(TAG_ID, id);
						wall.put(TAG_NAME, name);
						wall.put(TAG_LINK, link);

						live.add(wall);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			PreferenceCategory cat = (PreferenceCategory) findPreference("allapps");
			// This runs on the UI thread after doInBackground, so reading live here comes after
			// all the background writes.
			for (int i = 0; i < live.size(); i++) {
				// The index is copied into a final local so each click listener remembers its own
				// row.
				final int id = i;
				Preference pref = new Preference(getApplicationContext());
				pref.setTitle(live.get(i).get(TAG_NAME));
				// The summary is the localized word directly followed by the name, e.g.
				// "Beautiful" and "Rain" give "BeautifulRain".
				pref.setSummary(beautiful + live.get(i).get(TAG_NAME));
				// setIcon with a resource id exists only from API 11, so older devices get the
				// entry without an icon.
				if (Build.VERSION.SDK_INT >= 11)
					pref.setIcon(R.drawable.ic_launcher);

				pref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						Uri uri = Uri.parse(live.get(id).get(TAG_LINK));
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
						}
						return true;
					}
				});

				cat.addPreference(pref);
			}
		}
	}
}
