/* Stand-in for Google Mobile Ads (not the ad service): a load fills at once with a blank ad, no network. */
package com.google.android.gms.ads;

import android.content.Context;

/** A loaded ad is used up by show(), which shows nothing. */
public final class InterstitialAd {
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
		if (mAdListener != null)
			mAdListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
	}
}
