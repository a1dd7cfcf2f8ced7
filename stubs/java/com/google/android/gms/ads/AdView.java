/* Stand-in for Google Mobile Ads (not the ad service): a load fills at once with a blank ad, no network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in the layout; it shows nothing. */
public class AdView extends View {
	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void loadAd(AdRequest request) {
		if (mAdListener != null)
			mAdListener.onAdLoaded();
	}

	public void destroy() {
		mAdListener = null;
	}
}
