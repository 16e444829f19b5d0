/*
 * Checks CropImageActivity on a generated picture: picture writes it, open starts the screen with
 * the extras AddPhoto passes and idles until it is laid out, and returnedPath reads the path the
 * screen finishes with. A gallery pick (STATUS 1) is expected back as a new square file, a camera
 * shot (STATUS 0) as the same file, turned.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syvatix.aphone.baseapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

	/** A 300x200 picture in the app's picture folder. */
	static File picture(String name) throws Exception {
		File file = new File(AddPhoto.CreateWorkPath(), name);
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// try-with-resources closes the stream, so the JPEG is complete before a test reads
			// it.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	private static CropImageActivity open(String file, int status, int requestCode) {
		Intent intent = new Intent().putExtra("FILE", file).putExtra("STATUS", status).putExtra("REQUESTCODE", requestCode);
		CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
		// The picture is fitted to the view once it is laid out.
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		return activity;
	}

	private static String returnedPath(CropImageActivity activity) {
		// OK must both finish the screen and set RESULT_OK before the path is read.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent().getStringExtra("imagePath");
	}

	@Test
	public void okReturnsTheCroppedSquareAsANewPicture() throws Exception {
		File picked = picture("picked.jpg");
		CropImageActivity activity = open(picked.getPath(), 1, AddPhoto.REQUEST_PICTURE);
		activity.findViewById(R.id.btn_OK).performClick();
		String path = returnedPath(activity);
		assertNotEquals(picked.getPath(), path);
		Bitmap cropped = BitmapFactory.decodeFile(path);
		// The square's side is the shorter one: a 300x200 picture gives 200x200.
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
	}

	@Test
	public void aTakenPictureIsKeptWholeAndTurnedInPlace() throws Exception {
		File taken = picture("taken.jpg");
		CropImageActivity activity = open(taken.getPath(), 0, AddPhoto.REQUEST_CAMERA);
		activity.findViewById(R.id.btn_Rotation).performClick();
		activity.findViewById(R.id.btn_OK).performClick();
		assertEquals(taken.getPath(), returnedPath(activity));
		Bitmap turned = BitmapFactory.decodeFile(taken.getPath());
		// One press of the rotation button swaps the sides, so 300x200 is read back as 200x300
		// from the same path.
		assertEquals(200, turned.getWidth());
		assertEquals(300, turned.getHeight());
	}
}
