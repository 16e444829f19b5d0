/*
 * Checks the web page screen for the three kinds of intent it is opened with, and its share
 * button. A titleName alone loads the service contract URL with no share button; title, url and
 * adId load that url and show the button; kind 5 with an acoId builds a carve-out URL from the
 * root server property, the login token and the acoId. Sharing needs a login, and then fetches
 * what to share from the server before any panel shows.
 */
package com.syvatix.aphone.baseapp.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Register_ServiceContractTest {
	private static final String AD_SHARE = "/v2_0/dynamic/sociality/advert/share";

	@Rule
	public StandInServer server = new StandInServer();

	private static Register_ServiceContract open(Intent intent) {
		return Robolectric.buildActivity(Register_ServiceContract.class, intent).setup().get();
	}

	private static String title(Register_ServiceContract a) {
		return ((TextView) a.findViewById(R.id.txt_next)).getText().toString();
	}

	/**
	 * Reads the URL the WebView last loaded, as Robolectric's shadow records it.
	 */
	private static String page(Register_ServiceContract a) {
		return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void showsThePageForWhatItIsGiven() throws Exception {
		Register_ServiceContract contract = open(new Intent().putExtra("titleName", "服务协议"));
		assertEquals("服务协议", title(contract));
		assertEquals(contract.getString(R.string.url_web_servivecontract), page(contract));
		assertEquals(View.GONE, contract.findViewById(R.id.btn_share).getVisibility());

		Register_ServiceContract ad = open(new Intent().putExtra("title", "春季新品").putExtra("url", "http://shop.test/ad/3")
				.putExtra("adId", 3L));
		assertEquals("春季新品", title(ad));
		assertEquals("http://shop.test/ad/3", page(ad));
		assertEquals(View.VISIBLE, ad.findViewById(R.id.btn_share).getVisibility());

		StandInServer.login(7, "tk7");
		// The carve-out page is opened after the login because its URL carries the token, here
		// tk7.
		Register_ServiceContract carveOut = open(new Intent().putExtra("kind", 5).putExtra("acoId", "33"));
		assertEquals("创业大赛", title(carveOut));
		assertEquals(System.getProperty("yzd.root_server_url") + "/v2_0/activity/carveout/detailinfo?appKey=YZD&token=tk7&acoId=33",
				page(carveOut));
	}

	@Test
	public void sharePanelFetchesWhatToShareAndPostsIt() throws Exception {
		Register_ServiceContract a = open(new Intent().putExtra("title", "春季新品").putExtra("url", "http://shop.test/ad/3")
				.putExtra("adId", 3L));
		a.findViewById(R.id.btn_share).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		StandInServer.login(7, "tk7");
		server.ok(AD_SHARE, "{\"adName\":\"春季新品\",\"adShowUrl\":\"http://shop.test/s/3\",\"adUrl\":\"http://shop.test/3.jpg\"}");
		// Turns on the share service's toasts, so that the outcome of a share can be read from the
		// latest toast below.
		UMServiceFactory.getUMSocialService("com.umeng.share").getConfig().openToast();
		a.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		// The ad share fetch carries the adId that came in the intent.
		assertEquals("3", server.requests(AD_SHARE).get(0).get("adId"));
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel.isShowing());
		panel.findViewById(R.id.wxhy).performClick();
		// Tapping the wxhy target closes the panel, and the toast reports that nothing reached
		// WEIXIN.
		assertFalse(panel.isShowing());
		assertEquals("Not shared to WEIXIN: no share service", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedShareFetchShowsItsMessageAndNoPanel() throws Exception {
		StandInServer.login(7, "tk7");
		server.reply("/v2_0/dynamic/sociality/aco/share", "{\"status\":1,\"message\":\"活动已结束\",\"data\":{}}");
		Register_ServiceContract a = open(new Intent().putExtra("kind", 5).putExtra("acoId", "33"));
		a.findViewById(R.id.btn_share).performClick();
		StandInServer.idle();
		// A kind 5 page fetches its share data from the aco share path with its acoId, not from
		// the ad share path.
		assertEquals("33", server.requests("/v2_0/dynamic/sociality/aco/share").get(0).get("acoId"));
		assertEquals("活动已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refused reply's alert is the last dialog shown, so no share panel opened after it.
		assertSame(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
	}
}
