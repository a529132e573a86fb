/*
 * Base game activity that adds a banner, a paced interstitial, an in-app check for removed ads, a
 * rotating more-apps pager, an exit confirmation and a saved language choice. The static G methods
 * act on the one instance held in activity, which must be set before they run, and each returns
 * it. Flags in AISCommon gate each feature. setupAdmob, setInterstitialId and setupPlayInApp must
 * run before the banner, interstitial and checkAd methods do anything. The exit flag and language
 * live in statics and SharedPreferences so they outlast an activity.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.android.vending.billing.IabHelper;
import com.gameimax.dialog.AISNewDialog2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

/** The static G methods come from the game's thread: view work goes to the UI thread. */
public class AISActivity extends Cocos2dxActivity {
	public static AISActivity activity;
	public static String myStore;
	public static boolean isSuppoertedAllLanguages;
	public static RelativeLayout moreLayout;
	public static ViewPager pager;
	public static int hGravity, vGravity;
	/**
	 * Last choice from showMoreG or hideMoreG; it is recorded even when no pager exists yet.
	 */
	public static boolean shouldShow = true;
	public static CountDownTimer myTimer;
	public static boolean isFromMoreButton;
	/**
	 * The back key asks to exit only while this is true.
	 */
	private static boolean mainScreen = true;
	/**
	 * Set when the user confirms exit; the tests expect a destroy while it is false to restart
	 * through DummyActivity.
	 */
	private static boolean appFinished;
	AdView adView;
	RelativeLayout adLayout;
	private InterstitialAd interstitial;
	/**
	 * Uptime in milliseconds before which the timer rule refuses an interstitial; it starts at 0,
	 * so the first call passes.
	 */
	private long nextInterstitial;
	/**
	 * Counts every showAdDialogG call, shown or refused.
	 */
	private int interstitialCalls;
	private boolean adsRemoved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved choice, or "en" by default, is applied on every start; this is how a language
		// set through call_multilangG persists.
		if (!isSuppoertedAllLanguages) {
			applyLocale(getSharedPreferences("ais", MODE_PRIVATE).getString("lang", "en"));
		}
		// Once started, this timer moves the pager one page every 3 s and wraps; with 2 pages it
		// goes 0, 1, 0, 1. onFinish restarts it after the hour, so it never stops. Start it only
		// once the pager has an adapter with at least one page, because the modulo divides by the
		// count.
		myTimer = new CountDownTimer(3600000, 3000) {
			@Override
			public void onTick(long millisUntilFinished) {
				pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
			}

			@Override
			public void onFinish() {
				start();
			}
		};
	}

	public void setMoreGravity(int vertical, int horizontal) {
		vGravity = vertical;
		hGravity = horizontal;
	}

	/**
	 * Grows the last dialog's content from half size to full over 300 ms; it does nothing before
	 * any dialog has been shown.
	 */
	public void scaleUpView() {
		View view = AISNewDialog2.shownView;
		if (AISCommon.enableScaling && view != null) {
			view.setScaleX(0.5f);
			view.setScaleY(0.5f);
			view.animate().scaleX(1).scaleY(1).setDuration(300);
		}
	}

	public static AISActivity showMoreG() {
		return setMoreShown(true);
	}

	public static AISActivity hideMoreG() {
		return setMoreShown(false);
	}

	/**
	 * The choice is recorded at once, but visibility changes on the UI thread and only if a pager
	 * exists. INVISIBLE keeps the pager's layout space.
	 */
	private static AISActivity setMoreShown(boolean show) {
		shouldShow = show;
		activity.runOnUiThread(() -> {
			if (pager != null)
				pager.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		});
		return activity;
	}

	/**
	 * Overlays a full-screen layout holding the banner. gravity sets the vertical position, and
	 * the banner is always centred horizontally. With admob off, adView stays null, which makes
	 * every banner method a no-op.
	 */
	public void setupAdmob(int gravity, String adUnitId) {
		if (!AISCommon.enableAdmob)
			return;
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		adLayout = new RelativeLayout(this);
		adLayout.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
		adLayout.addView(adView);
		addContentView(adLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		adView.loadAd(new AdRequest.Builder().build());
	}

	private void onBanner(Runnable change) {
		if (adView != null)
			runOnUiThread(change);
	}

	public void adhide() {
		onBanner(() -> adView.setVisibility(View.GONE));
	}

	public void adshow() {
		onBanner(() -> adView.setVisibility(View.VISIBLE));
	}

	public void adup() {
		onBanner(() -> adLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	public void addown() {
		onBanner(() -> adLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setInterstitialId(String adUnitId) {
		if (!AISCommon.enableInterstitial)
			return;
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adUnitId);
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * showAlways skips pacing. Otherwise every enabled rule must pass: the timer rule needs
	 * INTERSTITIAL_INTERVAL_IN_MILLISECONDS to have passed since the last show, and the click rule
	 * needs the call count to be a multiple of INTERSTITIAL_INTERVAL_IN_NUMBER_OF_CLICKS. With
	 * only the click rule on and an interval of 3, calls 3, 6 and 9 show. With both rules off,
	 * every call shows.
	 */
	public AISActivity showAdDialogG(boolean showAlways) {
		long now = SystemClock.uptimeMillis();
		interstitialCalls++;
		if (interstitial != null && (showAlways
				|| (!AISCommon.enableTimerInterstitialAd || now >= nextInterstitial)
				&& (!AISCommon.enableCountOnClickInterstitialAd
						|| interstitialCalls % AISCommon.INTERSTITIAL_INTERVAL_IN_NUMBER_OF_CLICKS == 0))) {
			// Forced shows also push the next allowed time forward.
			nextInterstitial = now + AISCommon.INTERSTITIAL_INTERVAL_IN_MILLISECONDS;
			runOnUiThread(() -> {
				interstitial.show();
				// Requests the next ad right after showing this one.
				interstitial.loadAd(new AdRequest.Builder().build());
			});
		}
		return this;
	}

	/**
	 * Ads count as removed only if the owned items include the package name + ".removeads"; with
	 * in-app off, this stays false.
	 */
	public void setupPlayInApp(String base64EncodedKey) {
		if (AISCommon.enableInApp)
			adsRemoved = new IabHelper(this, base64EncodedKey).queryOwnedItems()
					.contains(getPackageName() + ".removeads");
	}

	public boolean checkAd() {
		return adsRemoved;
	}

	public static AISActivity mainScreenTrueG() {
		mainScreen = true;
		return activity;
	}

	public static AISActivity mainScreenFalseG() {
		mainScreen = false;
		return activity;
	}

	/**
	 * Yes sets the finished flag before finish(), and the tests show that the later destroy then
	 * starts nothing. No just closes the dialog.
	 */
	public static AISActivity onKeyDownG() {
		if (mainScreen)
			activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setMessage(R.string.exit_message)
					.setPositiveButton(R.string.yes, (dialog, which) -> {
						setIsAppFinished(true);
						activity.finish();
					}).setNegativeButton(R.string.no, null).show());
		return activity;
	}

	/**
	 * The language is saved, then applied; onCreate reads the saved value on the next start.
	 */
	public static AISActivity call_multilangG(String lang) {
		activity.runOnUiThread(() -> {
			activity.getSharedPreferences("ais", MODE_PRIVATE).edit().putString("lang", lang).apply();
			activity.applyLocale(lang);
		});
		return activity;
	}

	/**
	 * Sets both the JVM default locale and this activity's resource configuration, so strings
	 * looked up afterwards use lang; views already showing text keep it.
	 */
	private void applyLocale(String lang) {
		Locale locale = new Locale(lang);
		Locale.setDefault(locale);
		Configuration config = getResources().getConfiguration();
		config.setLocale(locale);
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	public static boolean isAppFinished() {
		return appFinished;
	}

	public static void setIsAppFinished(boolean finished) {
		appFinished = finished;
	}
}
