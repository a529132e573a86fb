/*
 * Android entry activity for a game whose native library is loaded when the class initializes.
 * onCreate sets the store, config and language flags, runs the superclass setup, then registers
 * the in-app key, interstitial id and "more" button placement. For store values other than "7" it
 * also fetches promotional dialog data on a worker thread and sets up a bottom banner. When that
 * fetch finishes, the callback may show a main ad and builds a paged "more" button sized from the
 * screen. Static methods forward to inherited static helpers and cast the object they return to
 * this class, so native code can reach the running activity.
 */
package com.mimelor.letslearnfruitsvegetables;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ais.constants.Config;
import com.ais.constants.Constants;
import com.gameimax.dialog.AISNewDialog2;
import com.gameimax.dialog.MorePagerAdapter2;

import org.cocos2dx.lib.AISActivity;
import org.cocos2dx.lib.AISCommon;

public class LetsLearnFruitsVegetables extends AISActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// activity, myStore, Config.init() and the language flag are set before super.onCreate, so
		// they already hold their values while the superclass setup runs.
		activity = this;
		myStore = Constants.STORE;
		Config.init();
		isSuppoertedAllLanguages = false;
		super.onCreate(savedInstanceState);

		setupPlayInApp(getString(R.string.base64_encoded_key));
		setInterstitialId(getString(R.string.intersttial_id));
		setMoreGravity(Gravity.TOP, Gravity.RIGHT);
		// Case-insensitive match on "7" skips both the dialog fetch and the banner; any other
		// store value runs both, with the fetch result handled later in onPostExecute.
		if (!myStore.equalsIgnoreCase("7")) {
			new AISDialogTask().execute(myStore);
			setupAdmob(Gravity.BOTTOM, getString(R.string.admob_id));
		}
	}

	@Override
	 protected void onDestroy() {
	    // If the activity is destroyed without isAppFinished set, DummyActivity is started first;
	    // the flag is then reset to false so the next instance starts clear.
	    if (!isAppFinished()) {
	        Log.e(this.getClass().getSimpleName(), "Restart");

	        Intent intent = new Intent(this, DummyActivity.class);
	        startActivity(intent);
	    }
	    setIsAppFinished(false);
	    super.onDestroy();
	    Log.e(this.getClass().getSimpleName(), "onDestroy");

	}
	/**
	 * A ClassCastException follows if the inherited helper returns an object of another type; the
	 * same cast pattern holds for the static methods below.
	 */
	public static LetsLearnFruitsVegetables showMore() {
		return (LetsLearnFruitsVegetables) showMoreG();
	}

	public static LetsLearnFruitsVegetables hideMore() {
		return (LetsLearnFruitsVegetables) hideMoreG();
	}

	public static LetsLearnFruitsVegetables getInstance() {
		Log.e("Called", "getInstance");
		// The instance is obtained through onKeyDownG rather than from the activity field as getAd
		// does.
		return (LetsLearnFruitsVegetables) onKeyDownG();
	}

	public static LetsLearnFruitsVegetables mainScreenTrue() {

		return (LetsLearnFruitsVegetables) mainScreenTrueG();
	}

	public static LetsLearnFruitsVegetables mainScreenFalse() {

		return (LetsLearnFruitsVegetables) mainScreenFalseG();
	}

	@Override
	public void onBackPressed() {

		Log.v("back press android", "backpressed after add");

		super.onBackPressed();
	}

	public class AISDialogTask extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			// Runs off the main thread; params[0] is the store string passed in from onCreate.
			AISNewDialog2.setupDialog(activity, activity.getPackageName(), params[0]);
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The main ad shows only when checkAd() is false, the dialog's main status is true and
			// the app is not flagged as designed for family.
			if (!checkAd()) {
				if (AISNewDialog2.getMainStatus()) {
					if (!AISCommon.isDesignedForFamily) {
						AISNewDialog2.showMainAd();
						scaleUpView();
					}
				}

			}

			if (AISNewDialog2.moreImagesList != null) {
				if (AISNewDialog2.moreImagesList.size() != 0) {
					moreLayout = new RelativeLayout(activity);
					int[] sizeInPixel;
					int SW, SH;

					// getScreenSizeInPixels returns {width, height} in the current orientation, so
					// landscape swaps them; a 1920x1080 landscape screen gives SH=1920 and
					// SW=1080, the same as portrait.
					if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
						sizeInPixel = new AISCommon(activity)
								.getScreenSizeInPixels();
						SH = sizeInPixel[0];
						SW = sizeInPixel[1];
					} else {
						sizeInPixel = new AISCommon(activity)
								.getScreenSizeInPixels();
						SH = sizeInPixel[1];
						SW = sizeInPixel[0];
					}

					int WIDTH, HEIGHT;
					int width, height;

					width = AISNewDialog2.moreImagesList.get(0).getWidth();
					height = AISNewDialog2.moreImagesList.get(0).getHeight();

					// More button is a sixth of the screen width, keeping the image's aspect ratio
					WIDTH = SW / 6;
					// Integer math: with SW=1080, WIDTH=180, and a 300x150 first image gives
					// HEIGHT=150*180/300=90.
					HEIGHT = height * WIDTH / width;

					Log.d("SH", "Screen" + SH + "");

					RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(
							WIDTH, HEIGHT);

					moreLayout.setGravity(hGravity | vGravity);
					pager = new ViewPager(activity);
					// Padding is added only when SH, the long side from the swap above, exceeds
					// 1280 pixels.
					if (SH > 1280) {
						pager.setPadding(20, 20, 20, 20);
					}
					// Below API 16 the older setBackgroundDrawable is used; in both branches the
					// frame is skipped when frameBitmap is null.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						if (AISNewDialog2.frameBitmap != null)
							pager.setBackgroundDrawable(new BitmapDrawable(
									getResources(),
									AISNewDialog2.frameBitmap));

					} else {
						if (AISNewDialog2.frameBitmap != null)
							pager.setBackground(new BitmapDrawable(
									getResources(),
									AISNewDialog2.frameBitmap));
					}

					pager.setAdapter(new MorePagerAdapter2(activity));

					pager.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							AISNewDialog2.showMoreAd();

						}
					});
					Log.e("shouldShow onCreate", shouldShow + " asdasdasd");
					// The pager is still built and attached when shouldShow is false, only hidden,
					// and myTimer starts either way.
					if (!shouldShow) {
						pager.setVisibility(View.INVISIBLE);
					}
					myTimer.start();

					// The pager joins moreLayout only when the more status is true; moreLayout
					// itself is added to the content view in both cases.
					if (AISNewDialog2.getMoreStatus()) {

						moreLayout.addView(pager, moreParams);

					} else {

						Log.e("Attention:", "Webservice issue occured");
					}

					RelativeLayout.LayoutParams moreParams1 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					addContentView(moreLayout, moreParams1);
					pager.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {

								AISNewDialog2.showMoreAd();
								scaleUpView();
								isFromMoreButton = true;
								Log.e("Pager", "onclicklistener");

							}
							// Returning false leaves the event unconsumed, so the pager's own
							// touch handling and its click listener still run after this.
							return false;
						}
					});
				}
			}

		}

	}

	public LetsLearnFruitsVegetables showAdDialog() {

		// The false argument is passed straight to the inherited showAdDialogG.
		return (LetsLearnFruitsVegetables) super.showAdDialogG(false);

	}

	public static void call_multilang(String lang) {
		call_multilangG(lang);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	protected void onPause() {
		super.onPause();

	}

	protected void onResume() {
		super.onResume();

	}

	public static LetsLearnFruitsVegetables getAd() {
		Log.e("devuser", "getad");
		// Returns the static activity field directly instead of going through a superclass helper.
		return (LetsLearnFruitsVegetables) activity;
	}

	public void adhide() {

		super.adhide();
	}

	public void adshow() {
		super.adshow();
	}

	public void adup() {
		super.adup();
	}

	public void addown() {
		super.addown();
	}

	static {
		// Runs once at class initialization, before onCreate, so native calls are bound before any
		// instance exists.
		System.loadLibrary("cocos2dcpp");
	}

}
