/*
 * Fetches a promotion description as JSON from PROMOTION_URL + package + "/" + store + ".json",
 * loads every image it names, and shows the main ad or the list of more ads in untitled dialogs.
 * Tapping an image opens its link. setupDialog must run first: it resets and fills the static
 * fields that MorePagerAdapter2 and AISActivity read directly. The status getters stay false until
 * a full load has succeeded. Call showMainAd or showMoreAd only when the matching status is true,
 * because both read the loaded answer and images.
 */
package com.gameimax.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ais.constants.Constants;

import org.cocos2dx.lib.AISCommon;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** The service answers JSON: main_status, more_status, main, more [{image, link}], frame. */
public class AISNewDialog2 {
	public static ArrayList<Bitmap> moreImagesList;
	public static Bitmap frameBitmap;
	public static View shownView;
	private static Activity activity;
	private static JSONObject answer;
	private static Bitmap mainBitmap;

	public static void setupDialog(Activity activity, String packageName, String store) {
		AISNewDialog2.activity = activity;
		// Clearing first means a disabled or failed fetch leaves both statuses false and the list
		// null, not the answer from a previous call.
		answer = null;
		moreImagesList = null;
		frameBitmap = null;
		if (!AISCommon.enableAisPromotion)
			return;
		try {
			// The \A delimiter makes next() return the whole response as one token.
			JSONObject loaded = new JSONObject(new Scanner(new URL(Constants.PROMOTION_URL
					+ packageName + "/" + store + ".json").openStream(), "UTF-8").useDelimiter("\\A").next());
			mainBitmap = load(loaded.getJSONObject("main").getString("image"));
			JSONArray more = loaded.getJSONArray("more");
			ArrayList<Bitmap> images = new ArrayList<>();
			for (int i = 0; i < more.length(); i++) {
				images.add(load(more.getJSONObject(i).getString("image")));
			}
			frameBitmap = load(loaded.getString("frame"));
			// These are set last, so if any image or required key fails, answer and moreImagesList
			// both stay null.
			moreImagesList = images;
			answer = loaded;
		} catch (Exception e) {
			Log.e("AISNewDialog2", "Promotion not loaded", e);
		}
	}

	/**
	 * Resolves path against PROMOTION_URL. decodeStream returns null instead of throwing for data
	 * it cannot decode, so a null bitmap can end up stored.
	 */
	private static Bitmap load(String path) throws IOException {
		return BitmapFactory.decodeStream(new URL(Constants.PROMOTION_URL + path).openStream());
	}

	public static boolean getMainStatus() {
		// optBoolean gives false when the key is absent or not a boolean; only {"main_status":
		// true} gives true.
		return answer != null && answer.optBoolean("main_status");
	}

	public static boolean getMoreStatus() {
		return answer != null && answer.optBoolean("more_status");
	}

	public static void showMainAd() {
		show(image(mainBitmap, answer.optJSONObject("main")));
	}

	public static void showMoreAd() {
		LinearLayout apps = new LinearLayout(activity);
		apps.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < moreImagesList.size(); i++) {
			// The i-th bitmap pairs with the i-th entry of more, because setupDialog loaded them
			// in that order.
			apps.addView(image(moreImagesList.get(i), answer.optJSONArray("more").optJSONObject(i)));
		}
		show(apps);
	}

	private static ImageView image(Bitmap bitmap, JSONObject app) {
		ImageView view = new ImageView(activity);
		view.setImageBitmap(bitmap);
		// The link is read when the image is tapped, from the JSON entry captured for that image.
		view.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.optString("link")))));
		return view;
	}

	private static void show(View content) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		dialog.show();
		// Keeps the last dialog's content so AISActivity.scaleUpView can animate it.
		shownView = content;
	}
}
