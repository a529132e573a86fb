/*
 * Checks AISCommon's file helpers under Robolectric. Text written with saveDataToFile reads back
 * unchanged, line breaks included, and a missing file reads as null. saveBitmapAtLocation
 * overwrites an existing file with a PNG that decodes to the same size.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AISCommonTest {
	/**
	 * Built with a null context, since these tests use only file helpers.
	 */
	AISCommon common = new AISCommon(null);

	@Test
	public void savedTextReadsBackWhole() throws Exception {
		File file = File.createTempFile("text", null);
		common.saveDataToFile(file, "a\nb\n");
		assertEquals("a\nb\n", common.readDataFromFile(file));
		assertNull(common.readDataFromFile(new File(file + ".missing")));
	}

	@Test
	public void bitmapReplacesExistingFileAsPng() throws Exception {
		File file = File.createTempFile("image", null);
		// Text is written first, so the PNG decodes only if the bitmap replaced the old content
		// rather than adding to it.
		common.saveDataToFile(file, "old");
		common.saveBitmapAtLocation(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888),
				Bitmap.CompressFormat.PNG, 100, file);
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		assertEquals(30, saved.getWidth());
		assertEquals(20, saved.getHeight());
	}
}
