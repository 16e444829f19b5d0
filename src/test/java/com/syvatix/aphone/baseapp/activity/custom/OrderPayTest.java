package com.syvatix.aphone.baseapp.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.util.PayResultCodes;
import com.dorrafen.micropay.util.SdkClient;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.account.Account_WapPay;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.yangzhidao.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The custom order's pay page: the order, the balance, each pay channel and the server's check. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
	/**
	 * Serves the replies set with ok or reply and records each request by path. A later ok or
	 * reply on the same path replaces the earlier answer, which the balance and refused-bill tests
	 * rely on.
	 */
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * A total of 90 against a balance of 30 leaves a 60 shortfall. That shortfall is shown as
	 * "￥-60.00" and sent as each bill's amount "60.0". The two detail rows' quantities, 2 and 4,
	 * add up to the order's count of 6.
	 */
	private static final String ORDER = "{'id':'c1','productOrderId':77,'sellerId':5,'sellerRealName':'织女','sellerUpyunPhotoUrl':'a.jpg',"
			+ "'sellerMobile':'138','buyerId':7,'subject':'羊毛围巾','orderProductAmount':80,'freightAmount':10,'orderProductCount':6,"
			+ "'deliveryMode':1,'totalAmount':90,'balance':30,'orderDetailList':[{'id':'d1','upyunUrl':'d1.jpg','quantity':2,'amount':30,"
			+ "'standardDescription':'面料:棉;尺寸:L'},{'id':'d2','upyunUrl':'d2.jpg','quantity':4,'amount':50,'standardDescription':'面料:毛;尺寸:L'}]}";
	/**
	 * The bill reply. Checks for CARD and UNIONPAY send its orderId y1; checks for ALIPAY and
	 * WEIXIN send its outTradeNo o1.
	 */
	private static final String BILL = "{'partnerId':'pa','orderId':'y1','securityCheckKey':'k','tn':'tn1','outTradeNo':'o1','payInfo':'pi',"
			+ "'appId':'wx1','prepayId':'pp','sign':'s'}";
	/** The card service's trade for the bill y1. */
	private static final String TRADE = "{\"resultCode\":\"EXECUTE_SUCCESS\",\"tradeNo\":\"T1\",\"outOrderNo\":\"y1\","
			+ "\"tradeStatus\":\"WAIT_BUYER_PAY\",\"sellerRealName\":\"织女\",\"tradeAmount\":\"60.00\",\"swapAmount\":\"60.00\",\"swapCurrency\":\"CNY\"}";
	/**
	 * Bills are requested here, one request per pay attempt, each carrying payChannel,
	 * productOrderId and amount.
	 */
	private static final String BILLS = "/v2_0/pay/order/payment/native";
	/**
	 * Only a paid, pending or processing answer reaches this path; the unpaid test asserts it gets
	 * no request at all.
	 */
	private static final String CHECK = "/v2_0/pay/order/payment/check";
	/** The grid's channels, in the order of the channel list reply. */
	private static final int CARD = 0, UNIONPAY = 1, ALIPAY = 2, WEIXIN = 3, WAP = 4;

	/**
	 * Set by open and replaced on each reopen; every helper reads it, so the helpers always act on
	 * the latest page.
	 */
	private OrderPay page;

	/**
	 * SdkClient.answer is static, so answers set by paid and payWithTheBoundCard would outlive the
	 * test. Each card operation is reset to null here.
	 */
	@After
	public void refuseCards() {
		for (String operation : new String[] { "queryTradeInfo", "queryBindCard", "querySupportBank", "getVerifyCode", "mobileBindPay" }) {
			SdkClient.answer(operation, null);
		}
	}

	/**
	 * Lets fixtures be written with single quotes. Every apostrophe becomes a double quote, so
	 * fixture text cannot itself hold one.
	 */
	private static String json(String s) {
		return s.replace('\'', '"');
	}

	/**
	 * The channel list goes out whole with status 0, and its payTypes 3, 10, 2, 6, 4 fill the grid
	 * in positions CARD to WAP. The check answers checkStatus 1 until a test replaces it.
	 */
	private OrderPay open(String order) throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/custom/order/go/payment", json(order));
		server.reply("/v2_0/pay/channel/list", json("{'status':0,'message':'','data':[{'payType':3},{'payType':10},{'payType':2},{'payType':6},{'payType':4}]}"));
		server.ok(BILLS, json(BILL));
		server.ok(CHECK, "{\"checkStatus\":1}");
		// setup drives the activity through creation to resume; the order and channel requests it
		// makes are read only after idle.
		page = Robolectric.buildActivity(OrderPay.class, new Intent().putExtra("customOrderId", "c1").putExtra("from", 1)).setup().get();
		StandInServer.idle();
		return page;
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Each click is followed by idle, so whatever the click sent has been answered by the time the
	 * caller asserts.
	 */
	private static void click(View view) {
		view.performClick();
		StandInServer.idle();
	}

	/** Chooses the channel in the grid and pays. */
	private void pay(int channel) {
		GridView grid = page.findViewById(R.id.gv_paytype);
		// Both position and id are the channel index, which is why the constants must follow the
		// channel list's order.
		grid.performItemClick(grid.getChildAt(channel), channel, channel);
		StandInServer.idle();
		click(page.findViewById(R.id.btn_pay));
	}

	/** The latest tip; the progress dialog is none. */
	private static String tip() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, hence the instanceof test. Returning null for a
		// spinner keeps the ALIPAY wait from taking it for the page's answer.
		return dialog == null || dialog instanceof ProgressDialog ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The pages that the pay page opened since the last call, by class name. */
	private List<String> opened() {
		List<String> opened = new ArrayList<String>();
		// getNextStartedActivity removes each intent as it returns it, so the loop drains the
		// queue and a later call sees only newer starts.
		for (Intent intent; (intent = shadowOf(page).getNextStartedActivity()) != null;) {
			opened.add(intent.getComponent().getClassName());
		}
		return opened;
	}

	/** Runs the channel's billing stand-in as its app or page would, as it is set now. */
	private void payThrough(int channel) throws Exception {
		// Clearing dialogs and counting checks first lets the ALIPAY wait tell a new tip or check
		// apart from earlier ones.
		ShadowAlertDialog.reset();
		int checks = server.requests(CHECK).size();
		pay(channel);
		if (channel == ALIPAY) {
			// The wallet answers on its own thread.
			for (int i = 0; i < 500 && tip() == null && server.requests(CHECK).size() == checks; i++) {
				Thread.sleep(10);
				StandInServer.idle();
			}
		} else if (channel == WEIXIN) {
			// The intent the pay page started is handed to WXPayEntryActivity, which is built
			// where the app would call back.
			Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(page).getNextStartedActivity()).setup();
			StandInServer.idle();
		} else {
			Intent started = shadowOf(page).getNextStartedActivity();
			// CARD opens its card page, UNIONPAY its pay activity, and WAP the web pay page.
			Class<? extends Activity> screen = channel == CARD ? YijiPayActivity.class : channel == UNIONPAY ? PayActivity.class : Account_WapPay.class;
			Activity activity = Robolectric.buildActivity(screen, started).setup().get();
			StandInServer.idle();
			if (channel == WAP) {
				// The web page's return button ends it, so it has a result to hand back.
				activity.findViewById(R.id.account_wappay_btnreturn).performClick();
			} else if (channel == CARD && !activity.isFinishing()) {
				// A CARD page that is still open has loaded the card answers and is paid with the
				// bound card.
				payWithTheBoundCard(activity);
			}
			// Returns the screen's result code and data to the pay page as onActivityResult would.
			// The started intent is passed so the request code matches.
			shadowOf(page).receiveResult(started, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
			StandInServer.idle();
		}
	}

	/** The card page's bound card, its SMS code and pay password, then the result's close button. */
	private static void payWithTheBoundCard(Activity card) {
		// The same control is pressed before and after the two fields are filled: first for the
		// bound card, then to pay.
		card.findViewById(R.color.directory_forum_item_title_text_color).performClick();
		StandInServer.idle();
		((EditText) card.findViewById(R.color.transparent)).setText("123456");
		((EditText) card.findViewById(R.color.entry_tab_text_color)).setText("123456");
		// These answers are swapped in just before the second press. The pay call then succeeds,
		// and the trade query reports TRADE_FINISHED rather than WAIT_BUYER_PAY.
		SdkClient.answer("mobileBindPay", "{\"resultCode\":\"EXECUTE_SUCCESS\"}");
		SdkClient.answer("queryTradeInfo", TRADE.replace("WAIT_BUYER_PAY", "TRADE_FINISHED"));
		card.findViewById(R.color.directory_forum_item_title_text_color).performClick();
		StandInServer.idle();
		// The result dialog's button shares the same id; pressing it closes the card page and
		// leaves its result for payThrough.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.color.directory_forum_item_title_text_color).performClick();
		StandInServer.idle();
	}

	/** Sets the next answer of the channel's billing stand-in to paid: the test's own call. */
	private static void paid(int channel) {
		// CARD needs four answers: a waiting trade for bill y1, one bound debit card, the
		// supported bank with its limits, and the verify code send.
		if (channel == CARD) {
			SdkClient.answer("queryTradeInfo", TRADE);
			SdkClient.answer("queryBindCard", "{\"resultCode\":\"EXECUTE_SUCCESS\",\"bankName\":\"Bank A\",\"cardType\":\"DEBIT_CARD\","
					+ "\"bankAccountNo\":\"6222020000001234\",\"mobileNo\":\"13812345678\"}");
			SdkClient.answer("querySupportBank", "{\"resultCode\":\"EXECUTE_SUCCESS\",\"banks\":[{\"cardType\":\"DEBIT_CARD\",\"bankName\":\"Bank A\","
					+ "\"bankCode\":\"A\",\"singleMaxAmount\":\"5000\",\"dailyMaxAmount\":\"20000\"}]}");
			SdkClient.answer("getVerifyCode", "{\"resultCode\":\"EXECUTE_SUCCESS\"}");
		} else if (channel == UNIONPAY) {
			PayActivity.setNextPayResultForTest("success");
		} else if (channel == ALIPAY) {
			PayTask.setNextResultStatusForTest("9000");
		} else if (channel == WEIXIN) {
			WXAPIFactory.setNextErrCodeForTest(PayResp.ERR_OK);
		}
	}

	@Test
	public void loadShowsTheOrderTheShortfallAndThePayChannels() throws Exception {
		open(ORDER);
		// The load request names the order passed in the intent.
		assertEquals("c1", server.requests("/v2_0/custom/order/go/payment").get(0).get("customOrderId"));
		assertEquals("织女", text(R.id.custom_order_pay_txtsellername));
		assertEquals("共6件", text(R.id.custom_order_pay_txtquantity));
		assertEquals("快递:10", text(R.id.custom_order_pay_txtfreight));
		assertEquals("￥90.00", text(R.id.txt_totalamount));
		// The 90 total less the 30 balance.
		assertEquals("￥-60.00", text(R.id.txt_balancenotenough));
		ListView rows = page.findViewById(R.id.custom_order_pay_listorder);
		assertEquals(2, rows.getChildCount());
		assertEquals("面料:毛;尺寸:L", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_standard)).getText().toString());
		assertEquals("x4", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_qunatity)).getText().toString());
		// One grid cell for each of the five channels in the list reply.
		assertEquals(5, ((GridView) page.findViewById(R.id.gv_paytype)).getChildCount());
		// The contact button opens a chat with the seller, whose id 5 is passed as a string.
		click(page.findViewById(R.id.custom_order_pay_imgcontact));
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("5", chat.getStringExtra("userId"));
	}

	@Test
	public void aBalanceThatCoversTheOrderPaysIt() throws Exception {
		// A balance of 100 covers the 90 total, so the shortfall box is hidden and pay goes
		// straight to the order payment path with no channel.
		open(ORDER.replace("'balance':30", "'balance':100"));
		assertEquals(View.GONE, page.findViewById(R.id.box_balancenotenough).getVisibility());
		// A refused payment shows its message and starts no page.
		server.reply("/v2_0/custom/order/payment", "{\"status\":4,\"message\":\"余额不足\"}");
		click(page.findViewById(R.id.btn_pay));
		assertEquals("余额不足", tip());
		assertNull(shadowOf(page).getNextStartedActivity());
		// The second request, index 1, is the one that succeeds. Its reply balance of 10 becomes
		// the user's balance.
		server.ok("/v2_0/custom/order/payment", "{\"balance\":10}");
		click(page.findViewById(R.id.btn_pay));
		assertEquals("c1", server.requests("/v2_0/custom/order/payment").get(1).get("customOrderId"));
		assertEquals(10, UserInfo.getBalance(), 0);
		Intent success = shadowOf(page).getNextStartedActivity();
		assertEquals(PaySuccess.class.getName(), success.getComponent().getClassName());
		assertEquals("c1", success.getStringExtra("customOrderId"));
		assertTrue(page.isFinishing());
	}

	@Test
	public void eachChannelsUnpaidAnswerLeavesTheOrderUnpaidAndSaysSo() throws Exception {
		open(ORDER);
		String[] said = { "支付取消,请尝试重新支付!", "银联支付失败", "支付失败,请尝试重新支付!", "支付失败,请尝试重新支付!", "支付失败,请尝试重新支付!" };
		for (int channel = CARD; channel <= WAP; channel++) {
			ShadowAlertDialog.reset();
			payThrough(channel);
			assertEquals("channel " + channel, said[channel], tip());
		}
		// Four bills in channel order, each for product order 77 and the 60 shortfall; the loop
		// stops before WAP.
		String[] channels = { "3", "10", "2", "6" };
		for (int i = 0; i < channels.length; i++) {
			assertEquals(channels[i], server.requests(BILLS).get(i).get("payChannel"));
			assertEquals("77", server.requests(BILLS).get(i).get("productOrderId"));
			assertEquals("60.0", server.requests(BILLS).get(i).get("amount"));
		}
		assertTrue(server.requests(CHECK).isEmpty());
		assertFalse(opened().contains(PaySuccess.class.getName()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void eachChannelsPaidAnswerIsCheckedWithTheServerAndReachesPaySuccess() throws Exception {
		// The payOrderId each check should carry, indexed by channel. WAP is left to its own test.
		String[] checked = { "y1", "y1", "o1", "o1" };
		for (int channel = CARD; channel <= WEIXIN; channel++) {
			// Each channel gets a fresh page, but the server keeps its record across opens, so the
			// check at index channel belongs to this channel.
			open(ORDER);
			paid(channel);
			payThrough(channel);
			assertEquals(checked[channel], server.requests(CHECK).get(channel).get("payOrderId"));
			// payThrough has already taken the channel's own screen from the queue, so PaySuccess
			// should be the only start left.
			assertEquals("channel " + channel, Arrays.asList(PaySuccess.class.getName()), opened());
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void pendingAnswersAreCheckedAndCancelsAndFailuresAreTold() throws Exception {
		open(ORDER);
		// A pending 8000 status from ALIPAY still goes to the check, under o1.
		PayTask.setNextResultStatusForTest("8000");
		payThrough(ALIPAY);
		assertEquals("o1", server.requests(CHECK).get(0).get("payOrderId"));
		open(ORDER);
		// A UNIONPAY cancel is told and makes no check.
		PayActivity.setNextPayResultForTest("cancel");
		payThrough(UNIONPAY);
		assertEquals("银联支付取消", tip());
		// The card page is not run; its result codes are fed straight to the pay page.
		pay(CARD);
		Intent card = shadowOf(page).getNextStartedActivity();
		shadowOf(page).receiveResult(card, PayResultCodes.RESULT_FAILED, null);
		assertEquals("支付失败,请尝试重新支付!", tip());
		// A processing result is checked like a paid one, under the bill's orderId y1. It is check
		// index 1 because the pending ALIPAY answer made the first check and the cancel made none.
		shadowOf(page).receiveResult(card, PayResultCodes.RESULT_PROCESSING, null);
		StandInServer.idle();
		assertEquals("y1", server.requests(CHECK).get(1).get("payOrderId"));
		assertEquals(PaySuccess.class.getName(), opened().get(0));
	}

	@Test
	public void aWebPaymentIsCheckedUnderTheIdItHandsBack() throws Exception {
		open(ORDER);
		pay(WAP);
		Intent started = shadowOf(page).getNextStartedActivity();
		// The web page is told its channel, 4, through the intent.
		assertEquals(4, started.getIntExtra("channel", 0));
		// The check uses the id the web page hands back, w1, rather than either of the bill's ids.
		shadowOf(page).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("payOrderId", "w1"));
		StandInServer.idle();
		assertEquals("w1", server.requests(CHECK).get(0).get("payOrderId"));
		assertEquals("4", server.requests(CHECK).get(0).get("payChannel"));
		assertEquals(PaySuccess.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedBillOrCheckLeavesTheOrderUnpaid() throws Exception {
		open(ORDER);
		// A refused bill shows the server's message.
		server.reply(BILLS, "{\"status\":5,\"message\":\"支付系统繁忙\"}");
		pay(ALIPAY);
		assertEquals("支付系统繁忙", tip());
		// With the bill served again but the check refused, a paid UNIONPAY answer ends on the
		// check's message and never reaches PaySuccess.
		server.ok(BILLS, json(BILL));
		server.reply(CHECK, "{\"status\":6,\"message\":\"未查到支付结果\"}");
		paid(UNIONPAY);
		payThrough(UNIONPAY);
		assertEquals("未查到支付结果", tip());
		assertFalse(opened().contains(PaySuccess.class.getName()));

		// A refused order load shows its message; this page is opened without the from extra.
		server.reply("/v2_0/custom/order/go/payment", "{\"status\":1,\"message\":\"订单不存在\"}");
		page = Robolectric.buildActivity(OrderPay.class, new Intent().putExtra("customOrderId", "c1")).setup().get();
		StandInServer.idle();
		assertEquals("订单不存在", tip());
	}

	@Test
	public void cancelLeavesThePage() throws Exception {
		open(ORDER);
		// The cancel box finishes the page.
		assertEquals(View.VISIBLE, page.findViewById(R.id.img_cancel).getVisibility());
		click(page.findViewById(R.id.box_cancel));
		assertTrue(page.isFinishing());
	}
}
