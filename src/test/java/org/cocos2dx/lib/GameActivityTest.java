/*
 * Runs the game activity under Robolectric with the stubbed ad, billing and engine classes. It
 * covers launch, store-dependent setup, restart, promotion, banner moves, interstitial pacing,
 * exit and language. launch() runs before each test: AsyncTasks run inline, both interstitial
 * pacing rules are off and the store is "1", so setup() returns a fully prepared activity. Statics
 * in AISActivity and AISCommon are not reset between tests, so tests set the ones they depend on.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.ais.constants.Constants;
import com.gameimax.dialog.AISNewDialog2;
import com.mimelor.letslearnfruitsvegetables.DummyActivity;
import com.mimelor.letslearnfruitsvegetables.LetsLearnFruitsVegetables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	ActivityController<LetsLearnFruitsVegetables> controller;
	LetsLearnFruitsVegetables activity;
	AISActivity ais;

	@Before
	public void launch() {
		// Runs AsyncTask work on the calling thread so promotion loading finishes inside setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AISCommon.enableTimerInterstitialAd = AISCommon.enableCountOnClickInterstitialAd = false;
		Constants.STORE = "1";
		controller = Robolectric.buildActivity(LetsLearnFruitsVegetables.class).setup();
		ais = activity = controller.get();
	}

	@Test
	public void launchShowsMainAdMoreButtonAndBanner() {
		assertFalse(activity.checkAd());
		// On store "1" the promotion must load: the main ad dialog is open and the pager holds 2
		// images. The pager is a sixth of the shorter screen side wide; on a 480 by 800 screen
		// that is 480 / 6 = 80 px.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, AISActivity.moreLayout.getChildCount());
		int[] size = new AISCommon(activity).getScreenSizeInPixels();
		assertEquals(Math.min(size[0], size[1]) / 6, AISActivity.pager.getLayoutParams().width);
		assertEquals(2, AISActivity.pager.getAdapter().getCount());
		assertEquals(Gravity.BOTTOM, ais.adLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	public void store7SkipsPromotionAndBanner() {
		Constants.STORE = "7";
		// Cleared because the static would otherwise still hold the layout from the earlier
		// launch.
		AISActivity.moreLayout = null;
		AISActivity skipped = Robolectric.setupActivity(LetsLearnFruitsVegetables.class);
		assertNull(skipped.adView);
		assertNull(AISActivity.moreLayout);
		// With no banner, adhide must do nothing rather than fail.
		skipped.adhide();
	}

	@Test
	public void destroyWhileNotFinishedRestartsThroughDummyActivity() {
		// Without the exit flag, destroy must start DummyActivity, which then starts the game
		// again and finishes itself.
		controller.destroy();
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(DummyActivity.class.getName(), restart.getComponent().getClassName());
		DummyActivity dummy = Robolectric.buildActivity(DummyActivity.class, restart).setup().get();
		assertTrue(dummy.isFinishing());
		assertEquals(activity.getComponentName(), shadowOf(dummy).getNextStartedActivity().getComponent());
	}

	@Test
	public void promotionBranches() {
		// hideMore is called before the task reloads the promotion, and the new pager must still
		// come out invisible. Store "2" gives an empty moreLayout.
		LetsLearnFruitsVegetables.hideMore();
		activity.new AISDialogTask().execute("2");
		idleMainLooper();
		assertEquals(0, AISActivity.moreLayout.getChildCount());
		assertEquals(View.INVISIBLE, AISActivity.pager.getVisibility());
		LetsLearnFruitsVegetables.showMore();
		idleMainLooper();
		assertEquals(View.VISIBLE, AISActivity.pager.getVisibility());
		// An unknown package makes the fetch fail, so both statuses are false and the list stays
		// null.
		AISNewDialog2.setupDialog(activity, "com.example.unknown", "1");
		assertFalse(AISNewDialog2.getMainStatus() || AISNewDialog2.getMoreStatus());
		assertNull(AISNewDialog2.moreImagesList);
	}

	@Test
	public void gameCallsHideAndMoveBanner() {
		// Changes requested from the game thread appear only after the main looper runs.
		LetsLearnFruitsVegetables.getAd().adhide();
		LetsLearnFruitsVegetables.getAd().adup();
		idleMainLooper();
		assertEquals(View.GONE, ais.adView.getVisibility());
		assertEquals(Gravity.TOP, ais.adLayout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	public void interstitialShowsPacedByTimerAndClicks() {
		// With the timer rule on, the first call shows and the second falls inside the interval.
		// With the click rule at 3, exactly one of the next two counted calls is a multiple of 3.
		// That makes two new dialogs in all.
		int shown = ShadowDialog.getShownDialogs().size();
		AISCommon.enableTimerInterstitialAd = true;
		activity.showAdDialog();
		activity.showAdDialog();
		idleMainLooper();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AISCommon.enableTimerInterstitialAd = false;
		AISCommon.enableCountOnClickInterstitialAd = true;
		AISCommon.INTERSTITIAL_INTERVAL_IN_NUMBER_OF_CLICKS = 3;
		activity.showAdDialog();
		activity.showAdDialog();
		idleMainLooper();
		assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void backKeyAsksOnlyOnMainScreenAndYesEndsWithoutRestart() {
		// Each getInstance() call here stands for the back key. On a non-main screen no dialog
		// opens; on the main screen, Yes finishes the activity, and destroy then starts nothing.
		LetsLearnFruitsVegetables.mainScreenFalse();
		LetsLearnFruitsVegetables.getInstance();
		idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		LetsLearnFruitsVegetables.mainScreenTrue();
		LetsLearnFruitsVegetables.getInstance();
		idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertTrue(activity.isFinishing());
		controller.destroy();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void languageSwitchesAndStaysForTheNextStart() {
		// The choice is stored in preferences, so a new activity started with "en" qualifiers
		// still comes up in French.
		LetsLearnFruitsVegetables.call_multilang("fr");
		idleMainLooper();
		assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
		RuntimeEnvironment.setQualifiers("en");
		AISActivity next = Robolectric.setupActivity(LetsLearnFruitsVegetables.class);
		assertEquals("fr", next.getResources().getConfiguration().locale.getLanguage());
	}
}
