/*
 * Robolectric tests for OrderConfirm, the page where a custom order is loaded, its standard rows
 * are edited, a consignee is chosen and the order is submitted. open logs in, primes the load and
 * amount replies, builds the activity and lets the load reply arrive. It keeps the activity in
 * page, which the text, row, standard and rows helpers all read. Row edits, deletes and added
 * standards send a quantity total to the calculate path and show its amount. Submit needs rows and
 * a consignee, then opens OrderPay for the new order id.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.common.Consignee_Select;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The custom order's confirm page: its order, rows, standards, consignee and submit. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Status 2 is the state the page edits, and other tests swap it for 3 or 11. receivingId 0
	 * means no consignee is set, so a plain submit asks for one. The two rows hold quantities 2
	 * and 4 and are tied to pictures p1/p2 and quotes q1/q2.
	 */
	private static final String ORDER = "{'id':'c1','sellerId':5,'sellerReaName':'织女','sellerMobile':'13800000000','subject':'羊毛围巾',"
			+ "'pictureList':[{'id':'p1','imgUrl':'m1.jpg'},{'id':'p2','imgUrl':'m2.jpg'}],'imgUrl':'o.jpg','deliveryMode':1,"
			+ "'receivingId':0,'status':2,'orderProductAmount':80,'sellerConfigId':'sc1','remark':'早点寄',"
			+ "'orderDetailList':[{'upyunUrl':'d1.jpg','standardDescription':'面料:棉;尺寸:L','quantity':2,'cpId':'p1','csqId':'q1'},"
			+ "{'upyunUrl':'d2.jpg','standardDescription':'面料:毛;尺寸:L','quantity':4,'cpId':'p2','csqId':'q2'}]}";
	/**
	 * Type 0 names the material standard and type 1 the size standard. Each quote pairs one
	 * material with one size: q1 is 棉 with L and q2 is 毛 with L.
	 */
	private static final String STANDARDS = "{'standardInfo':[{'name':'面料','type':0},{'name':'尺寸','type':1}],"
			+ "'standardMaterialList':[{'id':'m1','cscName':'棉'},{'id':'m2','cscName':'毛'}],'standardSizeList':[{'id':'s1','cscName':'L'}],"
			+ "'standardQuoteList':[{'id':'q1','cscMaterialId':'m1','cscSizeId':'s1'},{'id':'q2','cscMaterialId':'m2','cscSizeId':'s1'}]}";
	private static final String CALCULATE = "/v2_0/custom/order/amount/calculate";

	/**
	 * Set by open and by the tests that build the activity directly. The helpers below read
	 * whichever activity was built last.
	 */
	private OrderConfirm page;

	private static String json(String s) {
		// Lets the fixtures be written with single quotes. A value that contains an apostrophe
		// would also be turned into a double quote.
		return s.replace('\'', '"');
	}

	private OrderConfirm open(String order) throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/custom/order/go/confirm", json(order));
		// Primed for later recalculations. The load itself sends no calculate request, as the
		// first step test checks right after open.
		server.ok(CALCULATE, "{\"amount\":120.5}");
		// setup() takes the activity through create, start and resume. idle() then delivers the
		// go/confirm reply so the page is filled before any assert.
		page = Robolectric.buildActivity(OrderConfirm.class, new Intent().putExtra("customOrderId", "c1")).setup().get();
		StandInServer.idle();
		return page;
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private View row(int position) {
		// getChildAt counts the laid-out children, which match adapter positions here because the
		// list is never scrolled.
		return ((ListView) page.findViewById(R.id.custom_order_confirm_listorder)).getChildAt(position);
	}

	private String standard(int position) {
		return ((TextView) row(position).findViewById(R.id.txt_attar)).getText().toString();
	}

	private int rows() {
		// Counts adapter items, so it reflects rows that were added or deleted even if they were
		// never laid out.
		return ((ListView) page.findViewById(R.id.custom_order_confirm_listorder)).getAdapter().getCount();
	}

	private static void click(View view) {
		view.performClick();
		// Any request the click starts is answered before the caller asserts.
		StandInServer.idle();
	}

	private static void choose(Dialog dialog, int gridId, int position) {
		GridView grid = dialog.findViewById(gridId);
		// The position is passed as both the item position and its id.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private static String tip() {
		// Server refusals are read from the latest alert dialog, while input checks on this page
		// show toasts.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Opens the standards dialog of btnAdd with the given reply. */
	private Dialog standards(String reply) throws Exception {
		server.ok("/v2_0/custom/order/standard/list", json(reply));
		click(page.findViewById(R.id.custom_order_confirm_btnadd));
		// The standards request carries sellerConfigId sc1 from ORDER.
		assertEquals("sc1", server.requests("/v2_0/custom/order/standard/list").get(0).get("sellerConfigId"));
		return ShadowDialog.getLatestDialog();
	}

	/** Picks the first style picture from the dialog's model image. */
	private static void pickStyle(Dialog dialog) {
		dialog.findViewById(R.id.dia_productimg).performClick();
		// Tapping the model image opens a second dialog, so getLatestDialog returns that one and
		// its submit confirms the first style picture.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
	}

	@Test
	public void loadShowsTheOrderWithItsRowsAndTotal() throws Exception {
		open(ORDER);
		assertEquals("c1", server.requests("/v2_0/custom/order/go/confirm").get(0).get("customOrderId"));
		assertEquals("织女", text(R.id.custom_order_confirm_txtsellername));
		assertEquals("羊毛围巾", text(R.id.custom_order_confirm_txtproductdescribe));
		// The total shows orderProductAmount 80 from the load and not the primed 120.5, because no
		// calculation has run yet.
		assertEquals("80", text(R.id.txt_totalamount));
		assertEquals("早点寄", text(R.id.edt_buyer_note));
		// With deliveryMode 1 the delivery amount box is shown.
		assertEquals(View.VISIBLE, page.findViewById(R.id.custom_order_confirm_txtamount_box_delivery).getVisibility());
		assertEquals(2, rows());
		assertEquals("面料:毛;尺寸:L", standard(1));
		assertEquals("4", ((TextView) row(1).findViewById(R.id.txt_editquantity)).getText().toString());
		// Contact opens ChatActivity for sellerId 5, and the seller phone text starts a tel:
		// intent with the seller's mobile.
		click(page.findViewById(R.id.custom_order_confirm_imgcontact));
		Intent chat = shadowOf(page).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("5", chat.getStringExtra("userId"));
		click(page.findViewById(R.id.custom_order_confirm_txtsellerphone));
		assertEquals("tel:13800000000", shadowOf(page).getNextStartedActivity().getDataString());
		click(page.findViewById(R.id.custom_order_confirm_imgdesign));
		Dialog styles = ShadowDialog.getLatestDialog();
		assertTrue(styles.isShowing());
		// The style dialog opened from the design image hides its submit button, and tapping its
		// content closes it.
		assertEquals(View.GONE, styles.findViewById(R.id.btn_submit).getVisibility());
		click(styles.findViewById(R.id.id_content));
		assertFalse(styles.isShowing());
	}

	@Test
	public void aRowCountStepsByTwoAndNotBelowTwoAndTheTotalIsAskedAgain() throws Exception {
		open(ORDER);
		// Row 0 holds 2, and stepping down would give 0, which is below the minimum of two, so no
		// calculate request is sent.
		click(row(0).findViewById(R.id.img_minus));
		assertTrue(server.requests(CALCULATE).isEmpty());
		// Plus takes row 0 from 2 to 4, and the order total sent is 4 + 4 = 8. The reply's 120.5
		// then replaces the shown total.
		click(row(0).findViewById(R.id.img_plus));
		assertEquals("8", server.requests(CALCULATE).get(0).get("quantity"));
		assertEquals("120.5", text(R.id.txt_totalamount));
		assertEquals("4", ((TextView) row(0).findViewById(R.id.txt_editquantity)).getText().toString());
		// Minus takes row 1 from 4 to 2, so the second calculation sends 4 + 2 = 6.
		click(row(1).findViewById(R.id.img_minus));
		assertEquals("6", server.requests(CALCULATE).get(1).get("quantity"));
	}

	@Test
	public void aRowIsDeletedOnlyOnceTheTotalComesBack() throws Exception {
		open(ORDER);
		// When the calculation fails, the row stays and the reply's message is shown in an alert.
		server.reply(CALCULATE, "{\"status\":1,\"message\":\"计算失败\"}");
		click(row(0).findViewById(R.id.txt_delete));
		assertEquals("计算失败", tip());
		assertEquals(2, rows());
		server.ok(CALCULATE, "{\"amount\":50}");
		// Deleting row 0 sends the remaining quantity 4 from row 1. The row is removed only after
		// the amount 50 comes back.
		click(row(0).findViewById(R.id.txt_delete));
		assertEquals("4", server.requests(CALCULATE).get(1).get("quantity"));
		assertEquals(1, rows());
		assertEquals("50", text(R.id.txt_totalamount));
	}

	@Test
	public void aStandardIsAddedOnceAStyleAndEachStandardAreChosen() throws Exception {
		open(ORDER);
		Dialog dialog = standards(STANDARDS);
		// The type 0 standard's name goes to txt_size and the type 1 name goes to txt_color.
		assertEquals("面料", ((TextView) dialog.findViewById(R.id.txt_size)).getText().toString());
		assertEquals("尺寸", ((TextView) dialog.findViewById(R.id.txt_color)).getText().toString());
		click(dialog.findViewById(R.id.btn_ok));
		// OK with no style picked is refused with a toast before the standards are checked.
		assertEquals("请先选择定制款式", ShadowToast.getTextOfLatestToast());
		pickStyle(dialog);
		// Only a material is chosen at this point, so OK asks for the size.
		choose(dialog, R.id.gridview, 0);
		click(dialog.findViewById(R.id.btn_ok));
		assertEquals("请选择尺寸", ShadowToast.getTextOfLatestToast());
		// 棉 with L is quote q1, and the style picked is picture p1. That pair is already row 0, so
		// the dialog refuses a duplicate.
		choose(dialog, R.id.gridview2, 0);
		click(dialog.findViewById(R.id.btn_ok));
		assertEquals("你已经选了该型号!", ShadowToast.getTextOfLatestToast());
		// 毛 with L gives quote q2 on picture p1, a pair no row has yet. Row 1 pairs q2 with p2.
		choose(dialog, R.id.gridview, 1);
		// The quantity starts at 2 and steps by two, so one plus gives 4.
		click(dialog.findViewById(R.id.btn_plus));
		assertEquals("4", ((TextView) dialog.findViewById(R.id.edt_count)).getText().toString());
		click(dialog.findViewById(R.id.btn_ok));
		assertFalse(dialog.isShowing());
		assertEquals(3, rows());
		assertEquals("面料:毛;尺寸:L", standard(2));
		// The new row makes the total 2 + 4 + 4 = 10, and that total is the first calculation
		// sent.
		assertEquals("10", server.requests(CALCULATE).get(0).get("quantity"));
	}

	@Test
	public void aProductWithOneStandardAddsThatChoiceAlone() throws Exception {
		open(ORDER);
		Dialog dialog = standards("{'standardInfo':[{'name':'尺寸','type':1}],'standardMaterialList':[],"
				+ "'standardSizeList':[{'id':'s1','cscName':'L'},{'id':'s2','cscName':'XL'}],"
				+ "'standardQuoteList':[{'id':'q5','cscMaterialId':'','cscSizeId':'s1'},{'id':'q6','cscMaterialId':'','cscSizeId':'s2'}]}");
		// With only a size standard, the material box is hidden and a size choice alone makes a
		// valid quote.
		assertEquals(View.GONE, dialog.findViewById(R.id.box_size).getVisibility());
		pickStyle(dialog);
		// Choosing XL selects quote q6, so the new row reads 尺寸:XL.
		choose(dialog, R.id.gridview2, 1);
		click(dialog.findViewById(R.id.btn_ok));
		assertEquals(3, rows());
		assertEquals("尺寸:XL", standard(2));
	}

	@Test
	public void standardsThatCannotBePricedAddNothing() throws Exception {
		open(ORDER);
		standards("{'standardInfo':[],'standardMaterialList':[],'standardSizeList':[],'standardQuoteList':[]}");
		// An empty standards reply is refused with a toast, and no row is added.
		assertEquals("该商品规格已经失效！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rows());
	}

	@Test
	public void theChosenConsigneeIsSubmittedAndThePayPageOpens() throws Exception {
		open(ORDER);
		// receivingId 0 means no address, so submit stops with a toast.
		click(page.findViewById(R.id.btn_submit));
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

		click(page.findViewById(R.id.box_selectreceiptaddress));
		// The address box starts Consignee_Select for a result. That intent is then used to build
		// the consignee screen.
		ShadowActivity.IntentForResult select = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(Consignee_Select.class.getName(), select.intent.getComponent().getClassName());
		server.reply("/v2_0//consignee/list", json("{'status':0,'message':'','data':[{'id':3,'name':'李四','mobile':'13900000000',"
				+ "'region':'浙江 杭州','address':'文一路1号'},{'id':9,'name':'张三','mobile':'13700000000','region':'江苏 南京','address':'中山路2号'}]}"));
		Consignee_Select consignees = Robolectric.buildActivity(Consignee_Select.class, select.intent).setup().get();
		StandInServer.idle();
		ListView list = consignees.findViewById(R.id.consignee_select_list);
		assertEquals(2, list.getAdapter().getCount());
		// Choosing the second entry, consignee id 9, finishes the consignee screen.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(consignees.isFinishing());
		// Robolectric does not pass the result between the two activities by itself. The test
		// hands the consignee screen's result code and intent back to the page.
		shadowOf(page).receiveResult(select.intent, shadowOf(consignees).getResultCode(), shadowOf(consignees).getResultIntent());
		// The address reads name and mobile separated by two spaces, then a line break, then
		// region and address.
		assertEquals("张三  13700000000\n江苏 南京 中山路2号", text(R.id.txt_receiptaddress));

		server.ok("/v2_0/custom/order/new/confirm", "{\"customOrderId\":\"c9\"}");
		click(page.findViewById(R.id.btn_submit));
		Map<String, String> sent = server.requests("/v2_0/custom/order/new/confirm").get(0);
		// The submit sends the chosen consignee's id, the note loaded from remark, and the rows as
		// JSON that includes quote q2.
		assertEquals("9", sent.get("receivingId"));
		assertEquals("早点寄", sent.get("remark"));
		assertTrue(sent.get("standardInfo"), sent.get("standardInfo").contains("\"csqId\":\"q2\""));
		// The pay page opens for a result with the new order id c9 and from = 1, and the confirm
		// page finishes.
		Intent pay = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(OrderPay.class.getName(), pay.getComponent().getClassName());
		assertEquals("c9", pay.getStringExtra("customOrderId"));
		assertEquals(1, pay.getIntExtra("from", 0));
		assertTrue(page.isFinishing());
	}

	@Test
	public void submitIsRefusedWithoutRowsOrByTheServer() throws Exception {
		// A non-zero receivingId gets past the address check. The regex empties orderDetailList to
		// the end of the fixture, so submit is refused for having no rows.
		open(ORDER.replace("'receivingId':0", "'receivingId':3").replaceAll("'orderDetailList':\\[.*\\]\\}", "'orderDetailList':[]}"));
		click(page.findViewById(R.id.btn_submit));
		assertEquals("请添加定制规格", ShadowToast.getTextOfLatestToast());
		open(ORDER.replace("'receivingId':0", "'receivingId':3"));
		server.reply("/v2_0/custom/order/new/confirm", "{\"status\":3,\"message\":\"订单已失效\"}");
		click(page.findViewById(R.id.btn_submit));
		assertEquals("订单已失效", tip());
		// A refused submit shows the server's message and starts no pay page.
		assertNull(shadowOf(page).getNextStartedActivityForResult());
	}

	@Test
	public void anOrderNotAwaitingConfirmIsNotEdited() throws Exception {
		// Status 11 shows a cancelled alert, and confirming it finishes the page.
		open(ORDER.replace("'status':2", "'status':11"));
		AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该订单已被取消!", shadowOf(cancelled).getMessage().toString());
		click(cancelled.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(page.isFinishing());

		// Status 3 shows an alert whose positive button opens OrderDetails for the same order. The
		// seller name is left empty, so the order is not shown.
		open(ORDER.replace("'status':2", "'status':3"));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Intent details = shadowOf(page).getNextStartedActivity();
		assertEquals(OrderDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("c1", details.getStringExtra("customOrderId"));
		assertEquals("", text(R.id.custom_order_confirm_txtsellername));

		// A refused load shows the reply's message in an alert.
		server.reply("/v2_0/custom/order/go/confirm", "{\"status\":2,\"message\":\"订单不存在\"}");
		page = Robolectric.buildActivity(OrderConfirm.class, new Intent().putExtra("customOrderId", "c1")).setup().get();
		StandInServer.idle();
		assertEquals("订单不存在", tip());
	}

	/**
	 * With isChange set, the order loads from the go/change path, and status 3 is displayed rather
	 * than redirected.
	 */
	@Test
	public void aChangeLoadsTheOrderFromTheChangeRequest() throws Exception {
		StandInServer.login(7, "tk");
		server.ok("/v2_0/custom/order/go/change", json(ORDER.replace("'status':2", "'status':3")));
		page = Robolectric.buildActivity(OrderConfirm.class, new Intent().putExtra("customOrderId", "c1").putExtra("isChange", true))
				.setup().get();
		StandInServer.idle();
		assertEquals("c1", server.requests("/v2_0/custom/order/go/change").get(0).get("customOrderId"));
		assertEquals("织女", text(R.id.custom_order_confirm_txtsellername));
		assertEquals(2, rows());
	}
}
