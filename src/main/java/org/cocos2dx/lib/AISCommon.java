/*
 * Static switches for ads and features, plus helpers for screen size and simple file I/O. Instance
 * methods use the context passed to the constructor; getScreenSizeInPixels needs it to be an
 * Activity. Both save methods delete any existing file before writing a new one, and the reader
 * returns the whole file as text. I/O failures in the file helpers are printed and swallowed
 * rather than thrown, so callers get no signal beyond a null read.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamCorruptedException;

public class AISCommon {
	private Context context;
	/**
	 * 40000 milliseconds is 40 seconds.
	 */
	public static int INTERSTITIAL_INTERVAL_IN_MILLISECONDS = 40000;
	public static boolean enableTimerInterstitialAd = false;
	public static int INTERSTITIAL_INTERVAL_IN_NUMBER_OF_CLICKS = 5;
	public static boolean enableCountOnClickInterstitialAd = false;
	public static boolean enableInterstitial = true;
	public static boolean isDesignedForFamily = false;
	public static boolean enableAdmob = true;
	public static boolean enableAisPromotion = true;
	public static boolean enableScaling = true;
	public static boolean enableInApp = false;
	public static boolean enableAdColony = false;
	public static boolean enableLocalNotification = false;
	public static boolean enableAisTesting = false;
	public static boolean isForChildDirectedTreatment = false;

	public AISCommon(Context context) {
		this.context = context;
	}

	public void saveBitmapAtLocation(Bitmap bitmap, Bitmap.CompressFormat format,
			int quality, File saveFileLoacation) {
		// The result of delete() is not checked; the stream below then creates the file again.
		if (saveFileLoacation.exists()) {
			saveFileLoacation.delete();
		}
		// Try-with-resources closes fos once more after the explicit close calls inside the block.
		try (FileOutputStream fos = new FileOutputStream(saveFileLoacation)) {
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bitmap.compress(format, quality, bos);
			bos.flush();
			bos.close();
			fos.flush();
			fos.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int[] getScreenSizeInPixels() {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Order is {width, height} as the display reports them now, so the values swap with
		// rotation.
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public void saveDataToFile(File fileForDataSave, String strToSave) {

		if (fileForDataSave.exists()) {
			fileForDataSave.delete();
		}
		BufferedWriter bw = null;
		try {
			// FileWriter encodes with the platform default charset, which readDataFromFile also
			// uses when reading.
			bw = new BufferedWriter(new FileWriter(fileForDataSave));
			bw.write(strToSave);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null)
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Returns the file's text as it stands, or null if the file is missing or reading fails.
	 */
	public String readDataFromFile(File fileToRead) {
		String data = null;
		BufferedReader reader = null;
		if (fileToRead.exists()) {

			FileInputStream fis = null;
			InputStreamReader isr = null;
			try {
				fis = new FileInputStream(fileToRead);
				if (fis != null) {

					isr = new InputStreamReader(fis);
					reader = new BufferedReader(isr);
					StringBuilder toreturn = new StringBuilder();
					int readChar;
					// Reads one char at a time until read() returns -1, so an empty file yields
					// "".
					while ((readChar = reader.read()) != -1) {
						toreturn.append((char) readChar);
					}
					fis.close();
					return toreturn.toString();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Streams are closed here on every path, including after the early return above.
				try {
					if (fis != null) {
						fis.close();
					}
					if (isr != null) {
						isr.close();
					}
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// data is never assigned, so this returns null for a missing file or after any caught
		// exception.
		return data;
	}
}
