/*
 * Checks how AddPhoto and AddPhotoForFragment start picking or taking a picture and then hand the
 * chosen file to CropImageActivity. Each path shows a choice dialog, where item 0 picks from the
 * gallery and item 1 opens the camera, and GetImage turns the returned data into a crop request
 * whose FILE, STATUS and request code the helpers check.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoTest {

	private static FragmentActivity host() {
		return Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	/**
	 * Clicks an item of the latest alert dialog, which is the choice dialog shown by take.
	 */
	private static void choose(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static IntentForResult started(FragmentActivity host) {
		return shadowOf(host).getNextStartedActivityForResult();
	}

	private static void assertCrop(IntentForResult crop, String file, int status) {
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		// Only the low 16 bits are compared, since a request started from a support fragment
		// carries the fragment's index in the high bits.
		assertEquals(AddPhoto.PICTURE_SELECT, crop.requestCode & 0xffff);
		assertEquals(file, crop.intent.getStringExtra("FILE"));
		assertEquals(status, crop.intent.getIntExtra("STATUS", -1));
	}

	@Test
	public void aPickedOrATakenPictureGoesToBeCropped() throws Exception {
		FragmentActivity host = host();
		AddPhoto.take(host, true);
		choose(0);
		IntentForResult pick = started(host);
		assertEquals(AddPhoto.REQUEST_PICTURE, pick.requestCode);
		assertEquals("image/*", pick.intent.getType());
		File picked = CropImageActivityTest.picture("picked.jpg");
		// The last argument of GetImage comes back as the crop's STATUS, 1 here.
		AddPhoto.GetImage(host, new Intent().setData(Uri.fromFile(picked)), AddPhoto.REQUEST_PICTURE, 1);
		assertCrop(started(host), picked.getPath(), 1);

		AddPhoto.take(host, false);
		choose(1);
		IntentForResult camera = started(host);
		assertEquals(AddPhoto.REQUEST_CAMERA, camera.requestCode);
		// The camera request names its output file, which the crop must still receive although
		// GetImage gets no data.
		String shot = ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
		// The camera's file is found again when the app was restarted while the camera was open.
		AddPhoto.filePath = "";
		AddPhoto.GetImage(host, null, AddPhoto.REQUEST_CAMERA, 0);
		IntentForResult crop = started(host);
		assertCrop(crop, shot, 0);
		// Only for the camera is the crop also told which request brought the picture.
		assertEquals(AddPhoto.REQUEST_CAMERA, crop.intent.getIntExtra("REQUESTCODE", -1));
	}

	@Test
	public void aFragmentsPictureGoesToBeCroppedAndComesBackToIt() throws Exception {
		FragmentActivity host = host();
		Fragment page = new Fragment();
		host.getSupportFragmentManager().beginTransaction().add(page, "page").commit();
		host.getSupportFragmentManager().executePendingTransactions();
		AddPhotoForFragment.take(page, true);
		choose(0);
		IntentForResult pick = started(host);
		// Started through the fragment, so the mask is needed for the request code to equal
		// REQUEST_PICTURE.
		assertEquals(AddPhoto.REQUEST_PICTURE, pick.requestCode & 0xffff);
		File picked = CropImageActivityTest.picture("picked.jpg");
		AddPhotoForFragment.GetImage(page, new Intent().setData(Uri.fromFile(picked)), AddPhoto.REQUEST_PICTURE, 2);
		IntentForResult crop = started(host);
		assertCrop(crop, picked.getPath(), 2);
		// The result goes to the fragment, not to its activity.
		assertFalse(crop.requestCode == AddPhoto.PICTURE_SELECT);
	}
}
