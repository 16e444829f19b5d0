package com.syvatix.aphone.baseapp.activity.custom;

import static com.syvatix.aphone.baseapp.activity.custom.CustomScreens.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderStoryTest {
	@Rule
	public StandInServer server = new StandInServer();
	/**
	 * A fresh folder per test supplies the files handed back as album picks.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private OrderStory open(Intent intent) throws Exception {
		server.ok("/v2_0/custom/order/story/get", "{\"id\":\"o6\",\"story\":\"女儿的画织成了毛衣\",\"storyImgList\":["
				+ "{\"id\":\"p1\",\"imgUrl\":\"http://pic.yzd/custom/p1.jpg\"}]}");
		return start(OrderStory.class, intent.putExtra("customOrderId", "o6"));
	}

	/** Chooses an entry of the picture menu that the control opens, and hands back a picture for it. */
	private void picture(OrderStory activity, int control, int entry) throws Exception {
		// The control opens the picture menu, and entry is an index into that menu's items.
		activity.findViewById(control).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
		// Only entry 0 goes to the album, so only it needs a file handed back.
		if (entry == 0) {
			pickFromAlbum(activity, folder.newFile());
		}
	}

	@Test
	public void theStoryIsEditedWithItsPicturesAndSent() throws Exception {
		// Uploads answer with /custom/new.jpg, which reaches the add request as a full URL.
		pictureHost(server, "/custom/new.jpg");
		server.ok("/v2_0/custom/order/story/new/add", "{}");
		OrderStory activity = open(new Intent());
		EditText story = (EditText) activity.findViewById(R.id.cos_edtcontent);
		assertEquals("女儿的画织成了毛衣", story.getText().toString());
		// The one stored picture fills only the first slot.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.story_img1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.story_img2).getVisibility());

		picture(activity, R.id.btn_addimg, 0);
		// The album pick fills the second slot.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.story_img2).getVisibility());
		picture(activity, R.id.story_img1, 2); // 删除图片
		// Removing the stored picture leaves a single picture, so the second slot is hidden again.
		assertEquals(View.GONE, activity.findViewById(R.id.story_img2).getVisibility());

		story.setText("女儿很喜欢");
		activity.findViewById(R.id.cos_btnsubmit).performClick();
		StandInServer.idle();
		Map<String, String> sent = server.requests("/v2_0/custom/order/story/new/add").get(0);
		assertEquals("o6", sent.get("customOrderId"));
		assertEquals("女儿很喜欢", sent.get("story"));
		// The add request carries the new picture's URL and the removed picture's id, p1.
		assertEquals("http://pic.yzd/custom/new.jpg", sent.get("pictureInfo"));
		assertEquals("p1", sent.get("pictureDelIds"));
		// A successful send returns RESULT_OK and closes the editor.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUploadAfterTheStartGoesToTheBucketThatTheStartWasGiven() throws Exception {
		server.ok("/v2_0/client/upyun/storage/list", "[{\"key\":\"custom\",\"domainName\":\"http://pic.start\",\"formEncryption\":\"k\","
				+ "\"bucket\":\"yzd-start\"}]");
		server.ok("/yzd-start", "{\"url\":\"/custom/s.jpg\"}");
		server.ok("/v2_0/custom/order/story/new/add", "{}");
		server.ok("/v2_0/index/new/info", "{\"advert\":[],\"newest\":[],\"heatSell\":[]}");
		// MainActivity is started before the editor opens.
		start(MainActivity.class, new Intent());
		OrderStory activity = open(new Intent());
		picture(activity, R.id.btn_addimg, 0);
		activity.findViewById(R.id.cos_btnsubmit).performClick();
		StandInServer.idle();
		assertEquals(1, server.requests("/yzd-start").size());
		assertEquals("http://pic.start/custom/s.jpg", server.requests("/v2_0/custom/order/story/new/add").get(0).get("pictureInfo"));
	}

	@Test
	public void leadsToTheOrdersCommentUnlessOpenedFromIt() throws Exception {
		OrderStory activity = open(new Intent());
		// The comment link opens OrderComment for the same order.
		activity.findViewById(R.id.txt_gocomment).performClick();
		Intent comment = next(activity);
		assertEquals(OrderComment.class.getName(), comment.getComponent().getClassName());
		assertEquals("o6", comment.getStringExtra("customOrderId"));

		// Opened with idComment set, the editor hides the comment link.
		activity = open(new Intent().putExtra("idComment", true));
		assertEquals(View.GONE, activity.findViewById(R.id.txt_gocomment).getVisibility());
	}

	@Test
	public void aRefusedStoryIsTold() throws Exception {
		// A refused story shows the server's message and leaves the editor open.
		server.reply("/v2_0/custom/order/story/new/add", "{\"status\":4,\"message\":\"故事太短\",\"data\":{}}");
		OrderStory activity = open(new Intent());
		activity.findViewById(R.id.cos_btnsubmit).performClick();
		StandInServer.idle();
		assertEquals("故事太短", tip());
		assertFalse(activity.isFinishing());
	}
}
