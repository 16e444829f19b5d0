/*
 * Exercises SellerServeFragment inside a MainActivity under Robolectric, feeding it
 * seller/cert/info replies through the StandInServer rule and reading the visible texts of its
 * seller_boxFrame part. open() logs in, builds the activity and shows the page; show() can then
 * swap in a fresh page with another reply, so one test can walk several seller states in turn.
 * Clicks go through click(), which idles so that server calls finish. started() checks which
 * activity the page launched for a result, and tip() reads the newest alert dialog. Results are
 * handed back with shadowOf(activity).receiveResult, after a new info reply has been stored for
 * the reload.
 */
package com.syvatix.aphone.baseapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.account.Account_Recharge;
import com.syvatix.aphone.baseapp.activity.seller.DegradeToOrdinarySeller;
import com.syvatix.aphone.baseapp.activity.seller.OpenEnterpriseSeller;
import com.syvatix.aphone.baseapp.activity.seller.OpenPersonalSeller;
import com.syvatix.aphone.baseapp.activity.seller.OpenSellerEntrance;
import com.syvatix.aphone.baseapp.activity.seller.SellerRenew;
import com.syvatix.aphone.baseapp.activity.seller.UpdateToGuaranteeSeller;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SellerServeFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Path the page loads its seller state from; every show() stores its reply here.
	 */
	private static final String INFO = "/v2_0/seller/cert/info";
	/**
	 * Fee and deposit fields shared by every info reply. The asserted texts follow from them:
	 * transactionRateDb 1.5 appears as 1.5%, and the asserted 1300元 equals 300 plus 1000.
	 */
	private static final String RULES = "\"guaranteeAmount\":1000,\"yearServiceAmount\":300,\"transactionRate\":\"2\",\"transactionRateDb\":\"1.5\"";

	/**
	 * Set only by open() or by the spread-reward test, and reused by show(), so show() must follow
	 * one of them.
	 */
	private MainActivity activity;
	private SellerServeFragment page;

	@After
	public void clearTheSpreadRewardMark() {
		// The mark is static, and opening the entrance from the spread-reward page sets it again.
		MainActivity.setIsSpreadReward(false);
	}

	/**
	 * Logs in before building MainActivity, and idles so the activity's start-up work finishes
	 * before the page is shown.
	 */
	private void open(String seller) throws Exception {
		StandInServer.login(7, "tk");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		show(seller);
	}

	/**
	 * Stores the reply before creating the page so it is there when the page asks for INFO. Each
	 * call replaces page, so later clicks and shown() act on the newest one.
	 */
	private void show(String seller) throws Exception {
		server.ok(INFO, "{" + RULES + "," + seller + "}");
		page = new SellerServeFragment();
		activity.switchContentF(page);
		StandInServer.idle();
	}

	/** The texts that the status part of the page shows. */
	private List<String> shown() {
		return texts(page.getView().findViewById(R.id.seller_boxFrame));
	}

	/**
	 * Walks the tree depth first and collects text only from visible TextViews. A hidden ViewGroup
	 * drops its whole subtree. Buttons extend TextView, so their labels count too.
	 */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/**
	 * Idles after the click so that any request it sends, and its reply, are handled before the
	 * assertions run.
	 */
	private void click(int id) {
		page.getView().findViewById(id).performClick();
		StandInServer.idle();
	}

	/**
	 * Takes the next activity started for a result and fails unless its component is the expected
	 * class. It returns the record so a test can send a result back for it.
	 */
	private IntentForResult started(Class<?> expected) {
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		return started;
	}

	/**
	 * Reads the newest alert dialog, so it must be called after the dialog shows and before
	 * another one replaces it.
	 */
	private static String tip() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void aUserAppliesThenCancelsTheApplicationAfterAsking() throws Exception {
		// With sellerType 0 and applyStatus 0 the offer is shown; its 1.5% comes from
		// transactionRateDb, not from transactionRate "2".
		open("\"sellerType\":0,\"applyStatus\":0");
		assertTrue(shown().toString(), shown().contains("（平台将收取每笔交易金额的1.5%用为交易服务费）"));
		click(R.id.txt_openguaranteeseller);
		IntentForResult entrance = started(OpenSellerEntrance.class);
		assertEquals(300.0, entrance.intent.getDoubleExtra("yearServiceAmount", 0), 0);
		assertEquals(1000.0, entrance.intent.getDoubleExtra("guaranteeAmount", 0), 0);

		// Stored before the result is delivered, because the status text asserted next comes from
		// this second INFO reply.
		server.ok(INFO, "{" + RULES + ",\"sellerType\":0,\"applyStatus\":2,\"sellerCert\":{\"type\":1,\"lastEditTime\":\"2014-05-01 10:00:00\",\"status\":0}}");
		shadowOf(activity).receiveResult(entrance.intent, Activity.RESULT_OK, new Intent().putExtra("applyType", "enterprise"));
		StandInServer.idle();
		assertTrue(shown().toString(), shown().contains("您申请开通的企业担保卖家正在审核中"));

		server.ok("/v2_0/seller/apply/cancel", "{}");
		click(R.id.btn_cancel);
		assertEquals("你是否确认取消开通企业担保卖家？", tip());
		// Asking must not send anything: the cancel request goes out only after the positive
		// button is pressed.
		assertEquals(0, server.requests("/v2_0/seller/apply/cancel").size());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		StandInServer.idle();
		assertEquals(1, server.requests("/v2_0/seller/apply/cancel").size());
		assertTrue(shown().toString(), shown().contains("开通担保卖家"));
	}

	@Test
	public void anApplicationShortOfFundsIsRechargedAndAppliedAgain() throws Exception {
		open("\"sellerType\":0,\"applyStatus\":8,\"sellerCert\":{\"type\":0,\"lastEditTime\":\"x\",\"status\":1}");
		assertEquals("1300元", ((TextView) page.getView().findViewById(R.id.txt_blance)).getText().toString());
		click(R.id.btn_rechange);
		IntentForResult recharge = started(Account_Recharge.class);
		// A STATUS extra of 0 from the recharge screen must bring up the waiting tip and the
		// waiting text asserted below.
		shadowOf(activity).receiveResult(recharge.intent, Activity.RESULT_OK, new Intent().putExtra("STATUS", 0));
		StandInServer.idle();
		assertEquals("等待充值到帐中，请稍后再试!", tip());
		assertTrue(shown().toString(), shown().contains("您的充值等待到帐中，到帐后即可重新申请"));

		server.ok("/v2_0/seller/apply/again", "{}");
		click(R.id.btn_cancel);
		assertEquals(1, server.requests("/v2_0/seller/apply/again").size());
		// Only two INFO requests happen in all, counting the one made by open().
		assertEquals(2, server.requests(INFO).size());
	}

	@Test
	public void aRefusedApplicationShowsTheServicePhoneOrOpensItsFormAgain() throws Exception {
		// The phone reply is stored before open(), so the number is already available when the
		// refused state renders.
		server.ok("/v2_0/client/service/about/phone", "{\"servicePhone\":\"400-800-8000\",\"serviceTime\":\"9-18\","
				+ "\"customServiceUserId\":1,\"customServicePhotoUrl\":\"\"}");
		open("\"sellerType\":0,\"applyStatus\":9,\"sellerCert\":{\"type\":0,\"lastEditTime\":\"x\",\"status\":1}");
		assertTrue(shown().toString(), shown().contains("您暂时无法开通个人担保卖家"));
		assertTrue(shown().toString(), shown().contains("400-800-8000"));

		// A cert of type 1 with status 2 shows its processReason, and btn_cancel then opens
		// OpenEnterpriseSeller with a type extra of 3.
		show("\"sellerType\":0,\"applyStatus\":13,\"sellerCert\":{\"type\":1,\"lastEditTime\":\"x\",\"status\":2,\"processReason\":\"执照模糊\"}");
		assertTrue(shown().toString(), shown().contains("执照模糊"));
		click(R.id.btn_cancel);
		assertEquals(3, started(OpenEnterpriseSeller.class).intent.getIntExtra("type", -1));

		show("\"sellerType\":0,\"applyStatus\":4,\"sellerCert\":{\"type\":0,\"lastEditTime\":\"x\",\"status\":2,\"processReason\":\"照片模糊\"}");
		assertTrue(shown().toString(), shown().contains("您提交的个人普通卖家申请,在审核中发现如下问题:"));
		click(R.id.btn_cancel);
		// Checked with getNextStartedActivity instead of started(), so only the class name of this
		// launch is compared.
		assertEquals(OpenPersonalSeller.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSellerRenewsOnceDueAndCertifiedUpgradesOrDegrades() throws Exception {
		// The tip date 2030年03月01日 keeps the year and month of the expiry 2030年03月29日 and uses day
		// 01. With sellerExpiredStatus 0, renewal is refused and only that tip appears.
		open("\"sellerType\":1,\"applyStatus\":0,\"sellerExpiredTime\":\"2030年03月29日\",\"sellerExpiredStatus\":0,"
				+ "\"sellerCert\":{\"type\":0,\"lastEditTime\":\"x\",\"status\":1}");
		assertTrue(shown().toString(), shown().contains("您已经是普通卖家了"));
		click(R.id.btn_renew);
		assertEquals("您的卖家服务还没有到期, 请在2030年03月01日以后再进行续费", tip());
		click(R.id.btn_cancel);
		assertEquals(1000.0, started(UpdateToGuaranteeSeller.class).intent.getDoubleExtra("guaranteeAmount", 0), 0);

		// An expired sellerType 2 with cert status 0 refuses renewal until certification, while
		// txt_dsc1 still leads to DegradeToOrdinarySeller.
		show("\"sellerType\":2,\"applyStatus\":0,\"sellerExpiredTime\":\"2014年03月29日\",\"sellerExpiredStatus\":1,"
				+ "\"sellerCert\":{\"type\":1,\"lastEditTime\":\"x\",\"status\":0}");
		assertTrue(shown().toString(), shown().contains("您的卖家服务已经过期"));
		click(R.id.btn_renew);
		assertEquals("你需要通过卖家认证后才能申请续费", tip());
		click(R.id.txt_dsc1);
		started(DegradeToOrdinarySeller.class);

		// The same state with cert status 1, so renew now starts SellerRenew directly, carrying
		// the yearly fee of 300.
		show("\"sellerType\":2,\"applyStatus\":0,\"sellerExpiredTime\":\"2014年03月29日\",\"sellerExpiredStatus\":1,"
				+ "\"sellerCert\":{\"type\":1,\"lastEditTime\":\"x\",\"status\":1}");
		click(R.id.btn_renew);
		Intent renew = shadowOf(activity).getNextStartedActivity();
		assertEquals(SellerRenew.class.getName(), renew.getComponent().getClassName());
		assertEquals(300.0, renew.getDoubleExtra("yearServiceAmount", 0), 0);
	}

	@Test
	public void aDemotionTheServerWontCancelStaysShown() throws Exception {
		// applyStatus 14 with a sellerDemote block; its applyId 77 must go out as the string "77"
		// when cancelling.
		open("\"sellerType\":2,\"applyStatus\":14,\"sellerExpiredTime\":\"x\",\"sellerExpiredStatus\":0,"
				+ "\"sellerDemote\":{\"applyTime\":\"2014-05-01 10:00:00\",\"applyId\":77}");
		assertTrue(shown().toString(), shown().contains("您的降级申请正在处理中"));
		// The refusal's message must appear as a tip, and the pending-demotion text must stay on
		// screen.
		server.reply("/v2_0/seller/demote/apply/cancel", "{\"status\":5,\"message\":\"降级申请已受理，不能取消\"}");
		click(R.id.btn_renew);
		assertEquals("77", server.requests("/v2_0/seller/demote/apply/cancel").get(0).get("applyId"));
		assertEquals("降级申请已受理，不能取消", tip());
		assertTrue(shown().toString(), shown().contains("您的降级申请正在处理中"));
	}

	@Test
	public void theSpreadRewardPageOpensTheServiceAtItsOwnOffer() throws Exception {
		// Built like open() but without storing an INFO reply, because this path must not request
		// it.
		StandInServer.login(7, "tk");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandInServer.idle();
		server.ok("/v2_0/client/service/seller/info", "{" + RULES + "}");
		SpreadRewardFragment spread = new SpreadRewardFragment();
		activity.switchContentF(spread);
		StandInServer.idle();
		spread.getView().findViewById(R.id.spread_reward_btnopenseller).performClick();
		StandInServer.idle();
		// Taken from main_content_frame because the spread-reward page creates this fragment, not
		// the test.
		page = (SellerServeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame);
		// No INFO request is made: the fees shown come from the spread page's seller/info reply.
		assertEquals(0, server.requests(INFO).size());
		assertTrue(shown().toString(), shown().contains("300元/年的平台服务费,1000元的品质担保金"));
		// The mark reads false here once the page is open, yet the entrance intent below must
		// still carry isSpreadReward true.
		assertFalse(MainActivity.getIsSpreadReward());

		click(R.id.txt_openguaranteeseller);
		assertTrue(started(OpenSellerEntrance.class).intent.getBooleanExtra("isSpreadReward", false));
	}
}
