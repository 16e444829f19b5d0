/*
 * Tests the screen where a custom order is made. Starting it asks order/add for the notices, the
 * flow picture and the seller. The user picks a picture through AddPhoto's menu and it is cropped.
 * Agreeing in the terms dialog uploads the picture and submits the order. open registers the
 * picture host and the order/add reply before starting, since both are used after the screen
 * starts. An order id in the intent loads that order into the form, and showButton false makes the
 * form read only. After a failed load, order/add is asked for again when the form is filled.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.nextName;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IWantWeavingTest {
	@Rule
	public StandInServer server = new StandInServer();
	/**
	 * Gives each pick a fresh file to write the picture into.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private IWantWeaving open() throws Exception {
		pictureHost(server, "/custom/d1.jpg");
		server.ok("/v2_0/custom/order/add", "{\"flowGraphicUrl\":\"http://yzd/flow.png\",\"sellerId\":31,"
				+ "\"customNotice\":\"画作请清晰;下单前请看定制流程\"}");
		return start(IWantWeaving.class, new Intent());
	}

	/** Picks a picture from the album, as the user does, and hands back the cropped copy. */
	private void pick(IWantWeaving activity) throws Exception {
		activity.findViewById(R.id.box_canphoto).performClick();
		// Menu item 0 is the album, and item 1 is the camera, used in the camera test.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		pickFromAlbum(activity, folder.newFile());
	}

	/**
	 * Fills topic, name and age, then taps agree. A guest is sent to login. A logged-in user with
	 * a picture and a topic gets the terms dialog, and otherwise a toast.
	 */
	private static void fill(IWantWeaving activity, String topic) {
		((EditText) activity.findViewById(R.id.edt_description)).setText(topic);
		((EditText) activity.findViewById(R.id.edt_name)).setText("小雨");
		((EditText) activity.findViewById(R.id.edt_age)).setText("6");
		activity.findViewById(R.id.btn_btnagree).performClick();
	}

	@Test
	public void loadsTheNoticesAndTheFlow() throws Exception {
		IWantWeaving activity = open();
		ListView notices = (ListView) activity.findViewById(R.id.listview);
		assertEquals(2, notices.getCount());
		// The first row shows only the first notice.
		assertEquals("[画作请清晰]", texts(rows(notices).get(0)).toString());
		// The second notice opens Register_ServiceContract at the flowGraphicUrl.
		notices.performItemClick(rows(notices).get(1), 1, 0);
		Intent flow = next(activity);
		assertEquals(Register_ServiceContract.class.getName(), flow.getComponent().getClassName());
		assertEquals("http://yzd/flow.png", flow.getStringExtra("url"));
		activity.findViewById(R.id.box_makeprocess).performClick();
		assertEquals("http://yzd/flow.png", next(activity).getStringExtra("url"));
	}

	@Test
	public void aPhotoTakenWithTheCameraGoesToBeCropped() throws Exception {
		IWantWeaving activity = open();
		activity.findViewById(R.id.box_canphoto).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// The camera is told where to write the photo. Its result comes back with no data, so the
		// crop step gets that path and the code REQUEST_CAMERA.
		Uri shot = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(shot.getPath(), crop.getStringExtra("FILE"));
		assertEquals(AddPhoto.REQUEST_CAMERA, crop.getIntExtra("REQUESTCODE", 0));
	}

	@Test
	public void confirmingUploadsThePictureAndSubmitsTheOrder() throws Exception {
		server.ok("/v2_0/custom/order/submit", "{\"tips\":\"定制已提交，设计师会尽快联系您\",\"customOrderId\":\"co9\"}");
		StandInServer.login(7, "tk");
		IWantWeaving activity = open();
		pick(activity);
		// Once a picture is picked, the pick box is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.box_canphoto).getVisibility());
		activity.findViewById(R.id.img_photo).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		// Tapping the picture opens a preview, and tapping the preview's image closes it.
		preview.findViewById(R.id.image).performClick();
		assertFalse(preview.isShowing());
		fill(activity, "一只小熊");
		Dialog terms = ShadowDialog.getLatestDialog();
		// Agreeing in the terms dialog uploads the picture and then submits the order.
		terms.findViewById(R.id.btn_btnagree).performClick();
		StandInServer.idle();

		Map<String, String> sent = server.requests("/v2_0/custom/order/submit").get(0);
		assertEquals("http://pic.yzd/custom/d1.jpg", sent.get("compressUpyunUrl"));
		assertEquals("31", sent.get("sellerId"));
		assertEquals("一只小熊", sent.get("customTopic"));
		assertEquals("小雨", sent.get("authorName"));
		// The age goes under the key athorAge.
		assertEquals("6", sent.get("athorAge"));
		// On success the screen finishes and opens CustomOrderSubmit with the id and tips from the
		// reply.
		assertTrue(activity.isFinishing());
		Intent submitted = next(activity);
		assertEquals(CustomOrderSubmit.class.getName(), submitted.getComponent().getClassName());
		assertEquals("co9", submitted.getStringExtra("customOrderId"));
		assertEquals("定制已提交，设计师会尽快联系您", submitted.getStringExtra("tips"));
	}

	@Test
	public void savingKeepsTheOrderForLater() throws Exception {
		server.ok("/v2_0/custom/order/save", "{\"tips\":\"已保存\",\"customOrderId\":\"co9\"}");
		server.ok("/v2_0/custom/order/share", "{\"customTopic\":\"一只小熊\",\"shareUrl\":\"http://yzd/s/co9\"}");
		StandInServer.login(7, "tk");
		// The reply carries customOrderInfo for co9, which fills the form. Its flowGraphicUrl is
		// empty.
		server.ok("/v2_0/custom/order/add", "{\"flowGraphicUrl\":\"\",\"customNotice\":\"n\",\"sellerId\":31,\"customOrderInfo\":{"
				+ "\"id\":\"co9\",\"orgUpyunUrl\":\"http://pic.yzd/o.jpg\",\"compressUpyunUrl\":\"http://pic.yzd/c.jpg\","
				+ "\"customTopic\":\"一只小熊\",\"authorName\":\"小雨\",\"authorAge\":\"6\"}}");
		IWantWeaving activity = start(IWantWeaving.class, new Intent().putExtra("customOrderId", "co9"));
		assertEquals("co9", server.requests("/v2_0/custom/order/add").get(0).get("customOrderId"));
		assertEquals("一只小熊", ((EditText) activity.findViewById(R.id.edt_description)).getText().toString());
		// An empty flowGraphicUrl hides the make-process box.
		assertEquals(View.GONE, activity.findViewById(R.id.box_makeprocess).getVisibility());

		activity.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		// Share fetches the order's share data and opens the dialog with its platform entries.
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.wxhy));

		// With the stored order's picture and topic, agree goes straight to the terms dialog, and
		// btn_btnignore saves the order instead of submitting it.
		activity.findViewById(R.id.btn_btnagree).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_btnignore).performClick();
		StandInServer.idle();
		Map<String, String> sent = server.requests("/v2_0/custom/order/save").get(0);
		assertEquals("co9", sent.get("customOrderId"));
		// Nothing new was picked, and the save sends no compressUpyunUrl.
		assertNull(sent.get("compressUpyunUrl"));
		assertEquals(CustomOrderSubmit.class.getName(), nextName(activity));
	}

	@Test
	public void anOrderUnderDesignIsShownAsItWasSent() throws Exception {
		server.ok("/v2_0/custom/order/add", "{\"flowGraphicUrl\":\"\",\"customNotice\":\"n\",\"customOrderInfo\":{\"id\":\"o1\","
				+ "\"orgUpyunUrl\":\"\",\"compressUpyunUrl\":\"http://pic.yzd/c.jpg\",\"customTopic\":\"一只小熊\",\"authorName\":\"\","
				+ "\"authorAge\":\"\"}}");
		// showButton false opens the order read only.
		IWantWeaving activity = start(IWantWeaving.class, new Intent().putExtra("customOrderId", "o1").putExtra("showButton", false));
		assertEquals("一只小熊", ((EditText) activity.findViewById(R.id.edt_description)).getText().toString());
		// The description is disabled, the picture is shown and the agree button is gone.
		assertFalse(activity.findViewById(R.id.edt_description).isEnabled());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_photo).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_btnagree).getVisibility());
	}

	@Test
	public void aFailedLoadIsAskedForAgainBeforeTheOrderGoesOn() throws Exception {
		pictureHost(server, "/custom/d1.jpg");
		// Loading is refused with status 5, and the message must show as a tip.
		server.reply("/v2_0/custom/order/add", "{\"status\":5,\"message\":\"网络繁忙\",\"data\":{}}");
		StandInServer.login(7, "tk");
		IWantWeaving activity = start(IWantWeaving.class, new Intent());
		assertEquals("网络繁忙", tip());
		activity.findViewById(R.id.box_makeprocess).performClick();
		// No flow URL was loaded, so the make-process box opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		pick(activity);
		fill(activity, "一只小熊");
		StandInServer.idle();
		// Filling the form asks order/add again, which makes 2 requests in all.
		assertEquals(2, server.requests("/v2_0/custom/order/add").size());
	}

	@Test
	public void aGuestLogsInAndAnIncompleteFormIsNotSent() throws Exception {
		IWantWeaving activity = open();
		fill(activity, "一只小熊");
		// As a guest, filling the form leads to LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextName(activity));

		StandInServer.login(7, "tk");
		fill(activity, "一只小熊");
		// Logged in but with no picture, a toast asks for one.
		assertEquals("请上传画作", ShadowToast.getTextOfLatestToast());
		pick(activity);
		// A topic of a single space counts as empty.
		fill(activity, " ");
		assertEquals("请填写作者主题", ShadowToast.getTextOfLatestToast());

		// The submit is refused with status 4, so the message shows as a tip and the screen stays
		// open.
		server.reply("/v2_0/custom/order/submit", "{\"status\":4,\"message\":\"图片不清晰\",\"data\":{}}");
		fill(activity, "一只小熊");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_btnagree).performClick();
		StandInServer.idle();
		assertEquals("图片不清晰", tip());
		assertFalse(activity.isFinishing());
	}
}
