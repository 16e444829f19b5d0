package com.syvatix.aphone.baseapp.activity.circlemarket;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.buyer.OrderConfirm;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shop.ShopPages;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.easemob.chatuidemo.activity.ChatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class Details_ProductTest {
	@Rule
	public StandInServer server = new StandInServer();

	/** A product as /v2_0/product/info gives it: 5 in stock, no limit per buyer. */
	public static String product(boolean standard) {
		// Several counts here feed later assertions. commentCount 7 appears as the comment total
		// and grows to 8, and recommendCount 3 grows to 4 after a share. Inventory 5 caps the
		// count without standards, and seller 9 is who the chat opens.
		return "{\"id\":31,\"name\":\"羊毛围巾\",\"type\":1,\"description\":\"手工编织\",\"pictures\":[{\"upyunUrl\":\"http://img/a\"},{\"upyunUrl\":\"http://img/b\"}],"
				+ "\"price\":120,\"groupsPrice\":99,\"recommendCount\":3,\"commentCount\":7,\"salesRegion\":\"全国\",\"transactionCount\":12,"
				+ "\"unitName\":\"条\",\"deliveryMode\":1,\"count\":1,\"provenance\":\"杭州\",\"inventory\":5,\"bearTheFreight\":0,\"shipCity\":\"杭州\","
				+ "\"cityFreight\":0,\"nationalFreight\":10,\"detail\":\"\",\"sharingInfo\":\"\",\"appKey\":\"YZD\",\"limitCount\":0,\"haveStandard\":" + standard + ","
				+ "\"introduceList\":[{\"keyword\":\"材质\",\"value\":\"羊毛\"}],\"servicePromiseList\":[{\"imgUrl\":\"\",\"keyword\":\"七天退换\",\"value\":\"无理由\"}],"
				+ "\"strategyList\":[{\"keyword\":\"洗涤\",\"value\":\"手洗\"}],"
				+ "\"sellerInfo\":{\"sellerId\":9,\"sellerRealName\":\"织女坊\",\"sellerUpyunPhotoUrl\":\"\",\"certStatus\":\"已认证\",\"sellerType\":\"担保卖家\"},"
				+ "\"shareRecordId\":\"77\",\"buttonAuthority\":{\"canBuy\":true,\"share\":{\"babyShare\":true,\"socialityShare\":true},\"canRemove\":false,"
				+ "\"canCollect\":true,\"canReport\":true},\"defaultGroups\":false,\"productAnnexs\":[{\"name\":\"说明书\",\"url\":\"http://x/a.pdf\"}]}";
	}

	/** Sizes 大 and 小, colours 红 (with a picture) and 蓝; 大 in 红 has 2 in stock, 小 in 红 1. */
	private static final String STANDARDS = "{\"limitCount\":0,\"standardInfo\":[{\"name\":\"尺寸\",\"type\":0},{\"name\":\"颜色\",\"type\":1}],"
			+ "\"standardSizeList\":[{\"id\":\"s1\",\"psName\":\"大\"},{\"id\":\"s2\",\"psName\":\"小\"}],"
			+ "\"standardColorList\":[{\"id\":\"c1\",\"psName\":\"红\",\"imgUrl\":\"http://img/red\"},{\"id\":\"c2\",\"psName\":\"蓝\"}],"
			+ "\"standardConfigList\":[{\"id\":\"q3\",\"psqSizeId\":\"s2\",\"psqColorId\":\"c1\",\"inventory\":1},{\"id\":\"q1\",\"psqSizeId\":\"s1\",\"psqColorId\":\"c1\",\"inventory\":2},"
			+ "{\"id\":\"q2\",\"psqSizeId\":\"s2\",\"psqColorId\":\"c2\",\"inventory\":3}]}";

	/**
	 * Kept so a test can drive the lifecycle after opening, as the reload test does with pause and
	 * resume.
	 */
	private ActivityController<Details_Product> controller;

	private Details_Product open(boolean standard) throws Exception {
		server.ok("/v2_0/product/info", product(standard));
		// The comment list reply is written whole because it carries a status but no message
		// field. Comment 1 is by user 5, and comment 2 by user 7, the user the tests log in as.
		server.reply("/v2_0/product/comment/list", "{\"status\":0,\"data\":["
				+ "{\"id\":1,\"creatorId\":5,\"creatorRealName\":\"小王\",\"content\":\"很暖和\",\"createTime\":\"2015-01-02\"},"
				+ "{\"id\":2,\"creatorId\":7,\"creatorRealName\":\"小林\",\"content\":\"不错\",\"createTime\":\"2015-01-03\"}]}");
		server.reply("/v2_0/product/standard/list", "{\"status\":0,\"data\":" + STANDARDS + "}");
		controller = Robolectric.buildActivity(Details_Product.class, new Intent().putExtra("productId", 31L)).setup();
		settle();
		return controller.get();
	}

	/**
	 * Switches the page to its comment tab before returning that tab's list from inside the
	 * pull-down view.
	 */
	private static ListView comments(Details_Product activity) {
		click(activity.findViewById(R.id.box_comment));
		return ((PullDownView) activity.findViewById(R.id.details_listview)).getListView();
	}

	/**
	 * Reads the quantity field of whichever dialog is shown last; the picker and the buy dialog
	 * both have it.
	 */
	private static String count() {
		return ((TextView) dialog().findViewById(R.id.edt_count)).getText().toString();
	}

	@Test
	public void loadsTheProductWithItsPicturesIntroduceStrategyPromiseAndComments() throws Exception {
		Details_Product activity = open(false);
		List<String> shown = texts(activity);
		assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("羊毛围巾", "99", "￥120元", "（7条）", "织女坊", "材质", "羊毛",
				"洗涤", "手洗", "七天退换", "无理由", "说明书")));
		assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.guidePages)).getAdapter().getCount());
		List<String> comments = texts(comments(activity));
		assertTrue(comments.toString(), comments.contains("很暖和") && comments.contains("不错"));
	}

	@Test
	public void aSizeAndColourAreChosenAndTheCountKeepsWithinTheirStockForTheCart() throws Exception {
		StandInServer.login(7, "tk");
		Details_Product activity = open(true);
		click(activity.findViewById(R.id.box_select));
		View picker = dialog();
		// Adding to the cart before a standard is chosen is refused with a toast.
		click(picker.findViewById(R.id.btn_addcart));
		assertEquals("请选择商品规格", toast());

		GridView sizes = (GridView) picker.findViewById(R.id.gridview);
		GridView colours = (GridView) picker.findViewById(R.id.gridview2);
		// Size s1 and colour c1 must select config q1 with stock 2. q3 is listed first and also
		// has colour c1, with stock 1, so matching on colour alone would show the wrong stock.
		sizes.performItemClick(sizes.getChildAt(0), 0, 0);
		settle();
		colours.performItemClick(colours.getChildAt(0), 0, 0);
		settle();
		assertTrue(texts(picker).toString(), texts(picker).contains("库存2(条)"));
		// From a count of 1, three plus clicks stop at the stock of 2 with an out-of-range toast.
		// Two minus clicks go back to 1 and no lower, and one more plus returns to 2.
		for (int i = 0; i < 3; i++) {
			click(picker.findViewById(R.id.btn_plus));
		}
		assertEquals("2", count());
		assertEquals("超出数量范围", toast());
		click(picker.findViewById(R.id.btn_minus));
		click(picker.findViewById(R.id.btn_minus));
		assertEquals("1", count());
		click(picker.findViewById(R.id.btn_plus));

		// All that is in stock goes into the cart.
		server.ok("/v2_0/shopping/cart/add", "{}");
		click(picker.findViewById(R.id.btn_addcart));
		assertEquals("加入购物车成功", toast());
		Map<String, String> sent = server.requests("/v2_0/shopping/cart/add").get(0);
		// The cart request sends the chosen quantity and the config id rather than the separate
		// size and colour ids.
		assertEquals("2", sent.get("quantity"));
		assertEquals("q1", sent.get("psqcId"));
	}

	@Test
	public void aColourChosenBeforeASizeStaysChosen() throws Exception {
		Details_Product activity = open(true);
		click(activity.findViewById(R.id.box_select));
		View picker = dialog();
		GridView sizes = (GridView) picker.findViewById(R.id.gridview);
		GridView colours = (GridView) picker.findViewById(R.id.gridview2);
		// Choosing colour first and size second gives the same stock of 2, so the earlier colour
		// choice is kept.
		colours.performItemClick(colours.getChildAt(0), 0, 0);
		settle();
		sizes.performItemClick(sizes.getChildAt(0), 0, 0);
		settle();
		assertTrue(texts(picker).toString(), texts(picker).contains("库存2(条)"));
	}

	@Test
	public void buyNowCreatesTheOrderAndOpensItsConfirmation() throws Exception {
		StandInServer.login(7, "tk");
		Details_Product activity = open(false);
		click(activity.findViewById(R.id.btn_buy));
		// Without standards the cap is the product's inventory of 5: six plus clicks from 1 stop
		// at 5 with a toast, and the minus below leaves 4.
		for (int i = 0; i < 6; i++) {
			click(dialog().findViewById(R.id.btn_plus));
		}
		assertEquals("5", count());
		assertEquals("购买数量大于商品数量", toast());
		click(dialog().findViewById(R.id.btn_minus));

		server.ok("/v2_0/order/new/detailinfo", "{\"sharingInfo\":\"s\",\"guaranteeAmount\":0,"
				+ "\"consignee\":{\"id\":4,\"name\":\"张三\",\"mobile\":\"138\",\"address\":\"某路\"}}");
		// The new-order request sends the count 4, and the consignee from its reply is passed on
		// to the confirmation screen along with the quantity.
		click(dialog().findViewById(R.id.btn_ok));
		assertEquals("4", server.requests("/v2_0/order/new/detailinfo").get(0).get("count"));
		Intent order = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(OrderConfirm.class.getName(), order.getComponent().getClassName());
		assertEquals(4, order.getIntExtra("quantity", 0));
		assertEquals("张三", order.getStringExtra("CONSIGNEE_NAME"));
	}

	@Test
	public void aCommentIsAddedRepliedToAndDeleted() throws Exception {
		StandInServer.login(7, "tk");
		Details_Product activity = open(false);
		ListView list = comments(activity);

		click(activity.findViewById(R.id.box_addcomment));
		// An empty comment is not sent, so no request reaches the server.
		click(dialog().findViewById(R.id.btn_send));
		assertTrue(server.requests("/v2_0/product/comment/add").isEmpty());
		((EditText) dialog().findViewById(R.id.edt_comment)).setText("好看");
		server.ok("/v2_0/product/comment/add", "{\"id\":50,\"createTime\":\"2015-02-01\"}");
		click(dialog().findViewById(R.id.btn_send));
		assertEquals("发表成功", toast());
		// The comment total goes from 7 to 8 and the new comment is placed at row 0.
		assertTrue(texts(activity).contains("（8条）"));
		assertEquals("好看", ((TextView) row(list, 0).findViewById(R.id.txt_content)).getText().toString());

		// 小王's comment: a reply to it.
		click(row(list, 1).findViewById(R.id.box_comment));
		assertEquals("@小王", ((EditText) dialog().findViewById(R.id.edt_comment)).getHint().toString());
		((EditText) dialog().findViewById(R.id.edt_comment)).setText("谢谢");
		server.ok("/v2_0/product/comment/add", "{\"id\":51,\"createTime\":\"2015-02-02\"}");
		click(dialog().findViewById(R.id.btn_send));
		Map<String, String> reply = server.requests("/v2_0/product/comment/add").get(1);
		assertEquals("1", reply.get("replyCommentId"));
		assertEquals("5", reply.get("replyUserId"));
		assertEquals("回复@小王:谢谢", ((TextView) row(list, 0).findViewById(R.id.txt_content)).getText().toString());

		// The user's own comment: deleted.
		server.ok("/v2_0/product/comment/remove", "{}");
		// Row 0 now holds the reply with id 51, written by the logged-in user, so clicking it
		// offers deletion in a popup.
		click(row(list, 0).findViewById(R.id.box_comment));
		click(popup().findViewById(R.id.btn_delect));
		assertEquals("51", server.requests("/v2_0/product/comment/remove").get(0).get("commentId"));
		assertFalse(texts(list).contains("回复@小王:谢谢"));
	}

	@Test
	public void itIsCollectedSharedAndReported() throws Exception {
		StandInServer.login(7, "tk");
		Details_Product activity = open(false);
		server.ok("/v2_0/product/collect/add", "{}");
		click(activity.findViewById(R.id.box_collect));
		assertEquals("收藏成功", toast());
		assertEquals("31", server.requests("/v2_0/product/collect/add").get(0).get("productId"));

		// Sharing records shareSource 1 for the picked platform and raises the shown count from 3
		// to 4.
		server.ok("/v2_0/dynamic/sociality/share/add", "{}");
		click(activity.findViewById(R.id.box_share));
		click(dialog().findViewById(R.id.wxhy));
		assertEquals("1", server.requests("/v2_0/dynamic/sociality/share/add").get(0).get("shareSource"));
		assertTrue(texts(activity).contains("（4）"));

		// The report is refused twice, first with no type chosen and then with the eighth choice
		// and no explanation; with the second choice it is sent, and its category is asserted.
		click(activity.findViewById(R.id.btn_datailetitle));
		click(popup().findViewById(R.id.box_report));
		View report = dialog();
		click(report.findViewById(R.id.dynamic_details_reportdialog_btnreport));
		assertEquals("请选择举报类型", toast());
		((RadioButton) report.findViewById(R.id.dynamic_details_reportdialog_radbutton8)).setChecked(true);
		click(report.findViewById(R.id.dynamic_details_reportdialog_btnreport));
		assertEquals("举报说明不能为空", toast());
		((RadioButton) report.findViewById(R.id.dynamic_details_reportdialog_radbutton2)).setChecked(true);
		server.ok("/v2_0/report/product/add", "{}");
		click(report.findViewById(R.id.dynamic_details_reportdialog_btnreport));
		assertEquals("举报成功", toast());
		assertEquals("暴力血腥", server.requests("/v2_0/report/product/add").get(0).get("category"));
	}

	@Test
	public void moreCommentsOpenTheListAndTheReturnReloadsThePage() throws Exception {
		StandInServer.login(7, "tk");
		Details_Product activity = open(true);
		// The user's own comment offers its deletion, which is let be.
		click(row(comments(activity), 1).findViewById(R.id.box_comment));
		click(popup().findViewById(R.id.btn_cancel));
		// The more-comments link passes the product's comment total of 7 to the list screen.
		click(activity.findViewById(R.id.box_morecomment));
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentList.class.getName(), more.getComponent().getClassName());
		assertEquals(7, more.getIntExtra("commentCount", 0));

		// Pausing and resuming reloads the page, which makes a second product request.
		controller.pause().resume();
		settle();
		assertEquals(2, server.requests("/v2_0/product/info").size());
		// The gallery holds the colour pictures once.
		click(activity.findViewById(R.id.img_picturedetails));
		// Only one colour in STANDARDS has a picture, so the gallery row should hold exactly one
		// child.
		assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) dialog().findViewById(R.id.id_horizontalScrollView)).getChildAt(0)).getChildCount());
	}

	@Test
	public void moreCommentsListTheProductsCommentsPageByPage() throws Exception {
		Details_Product activity = open(false);
		// Ten comments with ids 1 to 10 make a full page; the same reply path serves both the
		// detail page and the list screen.
		StringBuilder page = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			page.append(i > 1 ? "," : "").append("{\"id\":" + i + ",\"creatorId\":5,\"creatorRealName\":\"小王\",\"content\":\"评论" + i + "\",\"createTime\":\"t\"}");
		}
		server.reply("/v2_0/product/comment/list", "{\"status\":0,\"data\":[" + page + "]}");
		click(activity.findViewById(R.id.box_morecomment));
		// The intent the detail page started is used to build the list screen by hand, since
		// Robolectric does not launch started activities itself.
		CommentList comments = Robolectric.buildActivity(CommentList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		settle();
		ListView list = ((PullDownView) comments.findViewById(R.id.details_listview)).getListView();
		assertTrue(texts(comments).contains("全部评论(7)"));
		// Row 1 shows author, time and content, in that order, for comment 2.
		assertEquals(java.util.Arrays.asList("小王", "t", "评论2"), texts(row(list, 1)));

		server.reply("/v2_0/product/comment/list", "{\"status\":0,\"data\":[{\"id\":11,\"creatorId\":7,\"content\":\"不错\"}]}");
		click(ShopPages.footer(list));
		// Index 2 is the third comment-list request, after one from the detail page and one from
		// the list screen's first load. checkId is the last shown id, 10, and the page size is 10.
		Map<String, String> more = server.requests("/v2_0/product/comment/list").get(2);
		assertEquals(java.util.Arrays.asList("31", "10", "10"), java.util.Arrays.asList(more.get("productId"), more.get("checkId"), more.get("pageSize")));
		// One more comment makes 11 rows, the adapter count less its footer.
		assertEquals(11, list.getAdapter().getCount() - 1);
	}

	@Test
	public void theSellerIsConsultedAndItsShopOpened() throws Exception {
		StandInServer.login(7, "tk");
		Details_Product activity = open(false);
		// The consult link opens chat with the seller id 9, passed as a string.
		click(activity.findViewById(R.id.box_consult));
		Intent chat = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("9", chat.getStringExtra("userId"));
		click(activity.findViewById(R.id.box_gopersonage));
		assertEquals(ShopDetails.class.getName(), next(activity));
		click(activity.findViewById(R.id.btn_buycar));
		assertEquals(com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart.class.getName(), next(activity));
	}

	@Test
	public void actionsOfAUserAskForALoginWhenLoggedOut() throws Exception {
		Details_Product activity = open(false);
		// Logged out, each of these actions starts LoginActivity instead of acting, because the
		// StandInServer rule cleared any user before the test.
		int[] ids = { R.id.btn_addbuycar, R.id.btn_buy, R.id.box_collect, R.id.box_share, R.id.box_consult, R.id.btn_buycar };
		for (int id : ids) {
			click(activity.findViewById(id));
			assertEquals(LoginActivity.class.getName(), next(activity));
		}
		// Replying to a comment and adding a new comment also ask for a login.
		click(row(comments(activity), 0).findViewById(R.id.box_comment));
		assertEquals(LoginActivity.class.getName(), next(activity));
		click(activity.findViewById(R.id.box_addcomment));
		assertEquals(LoginActivity.class.getName(), next(activity));
	}

	@Test
	public void aFailedLoadIsTold() throws Exception {
		// No reply is written for any path, so the product load fails and the failure tip is
		// shown.
		Robolectric.buildActivity(Details_Product.class, new Intent().putExtra("productId", 31L)).setup();
		settle();
		assertEquals("请求失败!", tip());
	}
}
