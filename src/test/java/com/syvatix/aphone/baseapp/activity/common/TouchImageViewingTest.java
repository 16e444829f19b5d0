/*
 * Drives the picture viewer dialog on a plain BaseActivity: paging, the three indicator dots,
 * saving the picture shown, and changing the picture list while the dialog stays open. The image
 * loader is created before the viewer is built, because the save step reads from
 * activity.imageLoader's disk cache. The cache entry is written before the save button is pressed,
 * so that the file the button saves has known contents.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewingTest {
	private static final String FIRST = "http://img.test/1.jpg";
	private static final String SECOND = "http://img.test/2.jpg";

	/**
	 * A dot's colour is read from its ColorDrawable background: yellow_viewpage for the current
	 * page and black for the others.
	 */
	private static int dotColor(Dialog dialog, int id) {
		return ((ColorDrawable) dialog.findViewById(id).getBackground()).getColor();
	}

	@Test
	public void pagesThroughThePicturesAndSavesTheOneShown() throws Exception {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.createImageLoaderInstance();
		TouchImageViewing viewing = new TouchImageViewing(activity);
		viewing.SetImages(new String[] { FIRST, SECOND });
		// Opening at index 1 shows the second picture, so the pager starts on item 1.
		viewing.showDialog(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewPager pager = dialog.findViewById(R.id.guidePages2);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		// With two pictures only two dots are in use, so box_img3 stays gone.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.box_img2).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.box_img3).getVisibility());

		// Changing the page recolours the dots: the first turns yellow and the second black.
		pager.setCurrentItem(0);
		int yellow = activity.getResources().getColor(R.color.yellow_viewpage);
		assertEquals(yellow, dotColor(dialog, R.id.box_img1));
		assertEquals(activity.getResources().getColor(R.color.black), dotColor(dialog, R.id.box_img2));

		// The picture shown is saved from the image loader's cache as a new picture.
		activity.imageLoader.getDiskCache().save(FIRST, new ByteArrayInputStream(new byte[] { 1, 2, 3 }), null);
		dialog.findViewById(R.id.btnload).performClick();
		assertEquals("图片已成功保存到相册", ShadowToast.getTextOfLatestToast());
		// The saved file's path is read from AddPhoto's shared preferences under addPhotoName, and
		// the file should hold the three bytes put in the cache.
		File saved = new File(AddPhoto.sp.getString("addPhotoName", ""));
		assertEquals(3, Files.readAllBytes(saved.toPath()).length);

		// The pager adapter already in the dialog follows the list: one picture is left, and the
		// second dot is no longer visible.
		viewing.ClearImages();
		viewing.AddImage(SECOND);
		assertEquals(1, pager.getAdapter().getCount());
		assertFalse(dialog.findViewById(R.id.box_img2).getVisibility() == View.VISIBLE);

		// Pictures past the three dots are shown without one.
		viewing.SetImages(new String[] { FIRST, SECOND, FIRST });
		// A count of 4 means the three pictures were added to the one already there, 1 + 3. Page 3
		// is the fourth picture.
		pager.setCurrentItem(3);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.box_img3).getVisibility());
		assertEquals(activity.getResources().getColor(R.color.black), dotColor(dialog, R.id.box_img3));
	}
}
