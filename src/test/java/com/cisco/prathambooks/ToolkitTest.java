/*
 * Unit-checks two helpers: the results of SoftReferenceHashTable's put, get and remove, and the
 * output size of LoadImageTask.getResizedBitmap.
 */
package com.cisco.prathambooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.cisco.imagedownloader.SoftReferenceHashTable;
import com.cisco.prathambooks.tasks.LoadImageTask;

import org.junit.Test;

public class ToolkitTest extends AppTestBase {

	@Test
	public void softReferenceHashTableGivesBackWhatItHolds() {
		SoftReferenceHashTable<String, String> table = new SoftReferenceHashTable<String, String>();
		// put must return the value it replaced, or null for a new key; remove must return the
		// removed value, or null once the key is gone.
		assertNull(table.put("cover", "blue"));
		assertEquals("blue", table.put("cover", "red"));
		assertEquals("red", table.get("cover"));
		assertEquals("red", table.remove("cover"));
		assertNull(table.get("cover"));
		assertNull(table.remove("cover"));
	}

	@Test
	public void getResizedBitmapScalesEachAxisOnItsOwn() {
		// Resizing 200x100 with the arguments 50 and 100 must give width 100 and height 50, so the
		// first argument is the new height and the second the new width.
		Bitmap resized = LoadImageTask.getResizedBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 50, 100);
		assertEquals(100, resized.getWidth());
		assertEquals(50, resized.getHeight());
	}
}
