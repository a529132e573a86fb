// Stand-in for AdMob's interstitial: show() opens a plain dialog with the word "Ad".
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
	private final Context context;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always opens a dialog here, even with nothing loaded, unlike AdMob.
	 */
	public void show() {
		new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).show();
	}
}
