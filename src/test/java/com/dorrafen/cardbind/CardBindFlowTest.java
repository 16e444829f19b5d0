/*
 * Drives the card-bind pay flow end to end under Robolectric. start() has a plain activity call
 * the plugin's startPay, then builds the pay activity from the intent that call fires. Each test
 * then clicks and types through the pages, and page() reads the current page from PageNavigator.
 * The pay service's reply for each operation is set through the static SdkClient.answer before the
 * step that needs it, and resetService clears these replies after each test. Clicks run the main
 * looper afterwards, so page changes, toasts and dialogs are in place for the next assertion.
 */
package com.dorrafen.cardbind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.micropay.sdk.YiJiPayPlugin;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.util.PayResultCodes;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.page.BasePage;
import com.dorrafen.page.PageNavigator;
import com.sun.net.httpserver.HttpServer;
import com.syvatix.aphone.baseapp.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The card-bind pay flow through YijiPayActivity, with the pay service's stand-in set per test. */
@RunWith(RobolectricTestRunner.class)
public class CardBindFlowTest {

	/**
	 * A trade still waiting for the buyer's payment, for 12.50. Its seller name, order number and
	 * amount are what the card-number page shows.
	 */
	private static final String TRADE = "{'resultCode':'EXECUTE_SUCCESS','tradeNo':'T1','outOrderNo':'O1',"
			+ "'tradeStatus':'WAIT_BUYER_PAY','sellerRealName':'Seller','tradeAmount':'12.50','swapAmount':'12.50','swapCurrency':'CNY'}";
	private static final String OK = "{'resultCode':'EXECUTE_SUCCESS'}";
	/**
	 * A bound debit card ending in 1234, which the pages show as **1234.
	 */
	private static final String BOUND = "{'resultCode':'EXECUTE_SUCCESS','bankName':'Bank A','cardType':'DEBIT_CARD',"
			+ "'bankAccountNo':'6222020000001234','mobileNo':'13812345678'}";
	private static final String CREDIT = "{'cardType':'CREDIT_CARD','bankName':'Bank B','bankCode':'B','singleMaxAmount':'5000','dailyMaxAmount':'20000'}";
	private static final String DEBIT = "{'cardType':'DEBIT_CARD','bankName':'Bank A','bankCode':'A','singleMaxAmount':'5000','dailyMaxAmount':'20000'}";
	/**
	 * View ids of the button that goes on and the one that closes a page. CLOSE goes back one
	 * page, and on the card-number page it finishes the activity.
	 */
	private static final int NEXT = R.color.directory_forum_item_title_text_color;
	private static final int CLOSE = R.color.quote_text_color_blue;

	/**
	 * The pay activity under test. start() replaces it, so a test that starts twice works on the
	 * second one.
	 */
	private YijiPayActivity pay;

	@After
	public void resetService() {
		// Setting each reply back to null keeps one test's replies from reaching the next.
		// SdkClient is called directly because answer() would fail on null when it replaces
		// quotes.
		for (String op : new String[] { "queryTradeInfo", "queryBindCard", "querySupportBank", "getVerifyCode",
				"sendSmsCode", "validateBankCard", "mobilePay", "mobileBindPay" }) {
			SdkClient.answer(op, null);
		}
	}

	@Test
	public void unpaidTradeReachesTheCallerAsCancelled() {
		start();
		assertTrue(page() instanceof TradeLoadingPage);
		// With no queryTradeInfo reply set, the loading page ends by finishing the activity and
		// reporting RESULT_CANCELED to the caller.
		idle();
		assertTrue(pay.isFinishing());
		assertEquals(PayResultCodes.RESULT_CANCELED, shadowOf(pay).getResultCode());
	}

	@Test
	public void loadedTradeOpensTheCardNumberPage() {
		answer("queryTradeInfo", TRADE);
		start();
		idle();
		assertTrue(page() instanceof BankCardNumberPage);
		// The seller name, the amount with a ￥ sign and two decimals, and the order number all
		// come from TRADE.
		assertEquals("Seller", text(R.color.header_tab_text_color));
		assertEquals("￥12.50", text(R.color.image_full_background));
		assertEquals("O1", text(R.color.header_tab_text_color_highlight));
	}

	@Test
	public void cardNumberEmptyOrUnsupportedIsRefusedAndSupportedGoesOn() {
		answer("queryTradeInfo", TRADE);
		start();
		idle();
		// Going on with an empty card number only shows a toast.
		click(NEXT);
		assertEquals("请输入有效的银行卡号", ShadowToast.getTextOfLatestToast());
		type(R.color.unread_green, "6222021234567890");
		// The field groups digits in fours as they are typed.
		assertEquals("6222 0212 3456 7890", text(R.color.unread_green));
		click(NEXT);
		// With no querySupportBank reply, the card is refused in the page's tip and the page
		// stays.
		assertEquals("不支持该银行", text(R.color.yellow_dark));
		assertTrue(page() instanceof BankCardNumberPage);
		answer("querySupportBank", "{'resultCode':'EXECUTE_SUCCESS','banks':[" + CREDIT + "]}");
		click(NEXT);
		assertTrue(page() instanceof CardDetailsPage);
		// The details page shows the last four digits behind **, and the bank named in the reply
		// (Bank B) rather than one taken from the number.
		assertEquals("**7890", text(R.color.unread_green));
		assertEquals("Bank B", text(R.color.app_title_blue));
	}

	@Test
	public void supportedBanksShowDebitFirstWithDownloadedIcons() throws Exception {
		final byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
		// Port 0 lets the system choose a free port, which is read back to build the icon URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/icons/a.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		try {
			answer("queryTradeInfo", TRADE);
			start();
			idle();
			String icon = "http://127.0.0.1:" + server.getAddress().getPort() + "/icons/a.png";
			// The reply lists the credit bank first and uses resultCode SUCCESS. Only the debit
			// bank carries an icon URL.
			answer("querySupportBank", "{'resultCode':'SUCCESS','banks':[" + CREDIT + ","
					+ DEBIT.replace("}", ",'smallIcon':'" + icon + "'}") + "]}");
			click(R.color.alpha_grey);
			assertTrue(page() instanceof BankListPage);
			ListView list = pay.findViewById(R.color.white);
			View row = list.getAdapter().getView(0, null, list);
			// Row 0 is Bank A, so the debit bank is listed ahead of the credit one whatever order
			// the reply gives.
			assertEquals("Bank A", ((TextView) row.findViewById(R.color.app_title_blue)).getText().toString());
			ImageView image = row.findViewById(R.color.txt_click_color);
			// The icon arrives off the main thread, so this loop runs the looper and sleeps 10 ms,
			// at most 500 times (about five seconds).
			for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
				idle();
				Thread.sleep(10);
			}
			assertNotNull(image.getDrawable());
			// The download is also kept in the activity's cache folder under the URL's file name.
			assertTrue(new File(pay.getCacheDir(), "a.png").exists());
			click(CLOSE);
			assertTrue(page() instanceof BankCardNumberPage);
			// Shown again, the list keeps its banks.
			click(R.color.alpha_grey);
			list = pay.findViewById(R.color.white);
			assertEquals(2, list.getAdapter().getCount());
			// The first close returns to the card-number page, and the second finishes the
			// activity.
			click(CLOSE);
			click(CLOSE);
			assertTrue(pay.isFinishing());
		} finally {
			// Stopping with no delay frees the port even when an assertion failed.
			server.stop(0);
		}
	}

	@Test
	public void cardDetailsAreCheckedThenTheSmsCodeIsSent() {
		toCardDetails();
		click(NEXT);
		assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
		type(R.color.blue_me, "Zhang San");
		type(R.color.touming, "110101199001011234");
		// This number has ten digits, so the mobile check refuses it.
		type(R.color.no_color, "1381234567");
		click(NEXT);
		assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
		type(R.color.no_color, "13812345678");
		type(R.color.gray_text_color, "0927");
		type(R.color.red_a, "12");
		// A two-digit CVN2 is refused.
		click(NEXT);
		assertEquals("请填写3位或4位CVN2", ShadowToast.getTextOfLatestToast());
		type(R.color.red_a, "123");
		// With no validateBankCard reply, the check fails and asks the user to compare the details
		// with the card.
		click(NEXT);
		assertEquals("请核对输入信息与银行卡信息是否一致", ShadowToast.getTextOfLatestToast());
		answer("validateBankCard", OK);
		answer("sendSmsCode", OK);
		// Once the card is validated and the SMS is sent, the flow reaches the mobile pay page.
		// Each CLOSE then steps back one page.
		click(NEXT);
		assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page() instanceof MobilePayPage);
		click(CLOSE);
		assertTrue(page() instanceof CardDetailsPage);
		click(CLOSE);
		assertTrue(page() instanceof BankCardNumberPage);
	}

	@Test
	public void agreementOpensFromCardDetailsAndGoesBack() throws Exception {
		toCardDetails();
		click(R.color.qgreate);
		assertTrue(page() instanceof AgreementPage);
		// The agreement page shows a WebView loaded from the app's assets.
		String url = shadowOf((WebView) pay.findViewById(R.color.titletip)).getLastLoadedUrl();
		assertEquals("file:///android_asset/yijipay-payment-agreement.html", url);
		// Opening the asset proves the file is packaged; the stream is closed at once.
		pay.getAssets().open("yijipay-payment-agreement.html").close();
		click(CLOSE);
		assertTrue(page() instanceof CardDetailsPage);
	}

	@Test
	public void mobilePayIsRefusedThenPaysAndTheResultClosesWithSuccess() {
		toCardDetails();
		type(R.color.blue_me, "Zhang San");
		type(R.color.touming, "110101199001011234");
		type(R.color.no_color, "13812345678");
		type(R.color.gray_text_color, "0927");
		type(R.color.red_a, "123");
		answer("validateBankCard", OK);
		answer("sendSmsCode", OK);
		click(NEXT);
		// The resend button stays disabled right after the SMS goes out.
		assertFalse(pay.findViewById(R.color.entry_tab_text_shadow_color).isEnabled());
		click(NEXT);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(R.color.transparent, "123456");
		click(NEXT);
		assertEquals("保存卡前,请至少输入６位支付密码", ShadowToast.getTextOfLatestToast());
		click(R.color.yellew_b);
		assertEquals(View.GONE, pay.findViewById(R.color.btn_yellow_enter).getVisibility());
		// With no mobilePay reply set yet, this click leaves the pay page in place.
		click(NEXT);
		assertTrue(page() instanceof MobilePayPage);
		answer("mobilePay", OK);
		// The trade is queried again after paying. With TRADE_FINISHED, the result reads 支付成功 with
		// the amount as 12.50元.
		answer("queryTradeInfo", TRADE.replace("WAIT_BUYER_PAY", "TRADE_FINISHED"));
		click(NEXT);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付成功", ((TextView) result.findViewById(R.color.input_background_color)).getText().toString());
		assertEquals("12.50元", ((TextView) result.findViewById(R.color.pull_refresh_header_color)).getText().toString());
		// The result dialog's own NEXT button finishes the activity with RESULT_SUCCESS for the
		// caller.
		result.findViewById(NEXT).performClick();
		assertTrue(pay.isFinishing());
		assertEquals(PayResultCodes.RESULT_SUCCESS, shadowOf(pay).getResultCode());
	}

	@Test
	public void boundCardIsConfirmedOrAnotherIsChosen() {
		answer("queryTradeInfo", TRADE);
		answer("queryBindCard", BOUND);
		start();
		idle();
		// A bound card skips card entry: the confirm page shows it masked and names DEBIT_CARD as
		// 储蓄卡.
		assertTrue(page() instanceof BankCardConfirmPage);
		assertEquals("**1234", text(R.color.unread_green));
		assertEquals("储蓄卡", text(R.color.tab_unselect_blue));
		// This choice sets the bound card aside and opens the card-number page.
		click(R.color.menu_text_color);
		assertTrue(page() instanceof BankCardNumberPage);
		// toVerifyCodePay starts a fresh pay activity and replaces pay, so the steps below do not
		// depend on the ones above.
		toVerifyCodePay();
		// From the verify-code page, this view switches to full card details and keeps the bound
		// card's masked number.
		click(R.color.entry_tab_text_shadow_highlight_color);
		assertTrue(page() instanceof CardDetailsPage);
		assertEquals("**1234", text(R.color.unread_green));
	}

	@Test
	public void verifyCodeIsAskedForAgainAndPollingEndsInProcessing() {
		toVerifyCodePay();
		View codeButton = pay.findViewById(R.color.entry_tab_text_shadow_color);
		assertFalse(codeButton.isEnabled());
		// The resend countdown runs on the main looper, and 61 s of looper time enables the button
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(codeButton.isEnabled());
		// A reply that is not JSON counts as a failed send.
		answer("getVerifyCode", "no reply");
		click(R.color.entry_tab_text_shadow_color);
		assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
		answer("getVerifyCode", OK);
		click(R.color.entry_tab_text_shadow_color);
		assertEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
		assertFalse(codeButton.isEnabled());
		type(R.color.transparent, "123456");
		// Five digits are short of the six-digit payment password.
		type(R.color.entry_tab_text_color, "12345");
		click(NEXT);
		assertEquals("请输入至少６位支付密码", ShadowToast.getTextOfLatestToast());
		type(R.color.entry_tab_text_color, "123456");
		answer("mobileBindPay", OK);
		click(NEXT);
		// queryTradeInfo still answers WAIT_BUYER_PAY. After 60 s of looper time the dialog
		// therefore reads 正在处理..., and the caller gets RESULT_PROCESSING.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("正在处理...", ((TextView) result.findViewById(R.color.input_background_color)).getText().toString());
		assertEquals(PayResultCodes.RESULT_PROCESSING, shadowOf(pay).getResultCode());
		// Six more seconds let the processing dialog finish the activity by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertTrue(pay.isFinishing());
	}

	/**
	 * Loads the trade, types a card number and answers the bank query with the credit bank, ending
	 * on the card details page.
	 */
	private void toCardDetails() {
		answer("queryTradeInfo", TRADE);
		start();
		idle();
		type(R.color.unread_green, "6222021234567890");
		answer("querySupportBank", "{'resultCode':'EXECUTE_SUCCESS','banks':[" + CREDIT + "]}");
		click(NEXT);
	}

	/**
	 * Sets all four replies before start(), so the bound debit card is confirmed and NEXT reaches
	 * the verify-code page with the code already sent.
	 */
	private void toVerifyCodePay() {
		answer("queryTradeInfo", TRADE);
		answer("queryBindCard", BOUND);
		answer("querySupportBank", "{'resultCode':'EXECUTE_SUCCESS','banks':[" + DEBIT + "]}");
		answer("getVerifyCode", OK);
		start();
		idle();
		click(NEXT);
		assertTrue(page() instanceof VerifyCodePayPage);
	}

	/**
	 * A plain activity starts the flow with request code 100. Robolectric records the intent
	 * instead of launching it, so the pay activity is built from that intent and taken through
	 * setup.
	 */
	private void start() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		YiJiPayPlugin.startPay(caller, 100, "partner", "partner", "order1", "key", "member1");
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(YijiPayActivity.class.getName(), intent.getComponent().getClassName());
		pay = Robolectric.buildActivity(YijiPayActivity.class, intent).setup().get();
	}

	private BasePage page() {
		return PageNavigator.current(pay);
	}

	/**
	 * Idling after the click lets posted work, such as page changes and toasts, run before the
	 * next check.
	 */
	private void click(int id) {
		pay.findViewById(id).performClick();
		idle();
	}

	/**
	 * Typing does not idle; the card-number field already shows its grouping straight after
	 * setText.
	 */
	private void type(int id, String text) {
		((EditText) pay.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) pay.findViewById(id)).getText().toString();
	}

	/**
	 * Runs the tasks now due on the main looper without moving its clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Replies are written with single quotes inside Java strings; each becomes a double quote
	 * before the reply is stored.
	 */
	private static void answer(String operation, String json) {
		SdkClient.answer(operation, json.replace('\'', '"'));
	}
}
