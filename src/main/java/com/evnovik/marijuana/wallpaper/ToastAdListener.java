/*
 * Receives the settings screen's banner ad events; none of the callbacks take any action, and the
 * failure callback only branches on four ad-request error codes.
 */
package com.evnovik.marijuana.wallpaper;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {
	private Context mContext;

	public ToastAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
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

	@Override
	public void onAdOpened() {

	}

	@Override
	public void onAdClosed() {

	}

	@Override
	public void onAdLeftApplication() {

	}
}
