/*
 * Drives ShopDetails, the page of seller 5, through the ShopPages helpers and the dynamic helpers
 * of CircleDynamicFragmentTest. Its ViewPager pages are chosen by radio buttons: page 0 at start,
 * 1 and 2 for the product tab and its hot sort, and 5 and 6 for the image-text and share dynamic
 * lists, the last two needing a login. Each test starts from the replies set in replies() and
 * checks the pages shown, the requests sent with sellerId 5, the collect state, the operate panel
 * and a shop that fails to load.
 */
package com.syvatix.aphone.baseapp.activity.shop;

import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.*;
import static com.syvatix.aphone.baseapp.ui.CircleDynamicFragmentTest.dynamics;
import static com.syvatix.aphone.baseapp.ui.CircleDynamicFragmentTest.showsAndOpens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.activity.dynamic.Search_Tag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.ui.CircleMarketFragment;
import com.syvatix.aphone.baseapp.ui.ImageTextFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsTest {
	@Rule
	public StandInServer server = new StandInServer();

	@Before
	public void replies() throws Exception {
		// Each test gets the shop index with no adverts and three new products, ids 400 to 402.
		server.ok("/v2_0/shop/index", "{\"advert\":[]}");
		server.reply("/v2_0/search/new/product", products(400, 3));
	}

	/**
	 * The index of the ViewPager page shown: 1 after tabtwo, 2 after rb_hot, 5 after tabthree and
	 * 6 after tabfour.
	 */
	private static int shown(ShopDetails shop) {
		return ((ViewPager) shop.findViewById(R.id.shop_details_viewpager)).getCurrentItem();
	}

	private static boolean checked(ShopDetails shop, int id) {
		return ((RadioButton) shop.findViewById(id)).isChecked();
	}

	@Test
	public void showsTheShopAndSwitchesItsTabs() throws Exception {
		// The second argument to open, 担保卖家 here, appears among the shop's texts. With an empty
		// one, the next test sees the page open on page 5 with tabtwo hidden.
		ShopDetails shop = open(server, "担保卖家");
		assertEquals("5", server.requests("/v2_0/shop/seller").get(0).get("sellerId"));
		assertTrue(texts(shop.findViewById(R.id.shop_details_scrollview)).containsAll(java.util.Arrays.asList("小店", "担保卖家", "已认证", "3", "收藏")));
		assertEquals(0, shown(shop));

		shop.findViewById(R.id.shop_details_tabtwo).performClick();
		StandInServer.idle();
		assertEquals(1, shown(shop));
		assertEquals(View.VISIBLE, shop.findViewById(R.id.shop_details_box_producttabs).getVisibility());
		shop.findViewById(R.id.rb_hot).performClick();
		StandInServer.idle();
		assertEquals(2, shown(shop));
		// The hot tab asks for new products again, and this second request carries sort 2.
		assertEquals("2", server.requests("/v2_0/search/new/product").get(1).get("sort"));

		// The image-text and share tabs need a login; the tab shown stays checked meanwhile.
		shop.findViewById(R.id.shop_details_tabthree).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(shop));
		// Without a login, the click starts LoginActivity and rb_hot, not tabthree, stays checked.
		assertTrue(checked(shop, R.id.rb_hot) && !checked(shop, R.id.shop_details_tabthree));
		StandInServer.login(7, "tk");
		shop.findViewById(R.id.shop_details_tabthree).performClick();
		assertEquals(5, shown(shop));
		shop.findViewById(R.id.shop_details_tabfour).performClick();
		assertEquals(6, shown(shop));
		assertTrue(checked(shop, R.id.shop_details_tabfour));
	}

	@Test
	public void aSellerWithoutShopShowsTheImageTextTabAndKeepsItChecked() throws Exception {
		// An empty second argument opens on page 5, the ImageTextFragment, and hides the product
		// tab.
		ShopDetails shop = open(server, "");
		assertEquals(5, shown(shop));
		assertTrue(page(shop, 5) instanceof ImageTextFragment);
		assertEquals(View.GONE, shop.findViewById(R.id.shop_details_tabtwo).getVisibility());

		shop.findViewById(R.id.shop_details_tabfour).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(shop));
		// The share tab asks for a login, while tabthree stays checked and page 5 stays shown.
		assertTrue(checked(shop, R.id.shop_details_tabthree));
		assertEquals(5, shown(shop));
	}

	@Test
	public void theImageTextAndShareTabsListTheShopsDynamicsPageByPageAndOpenThem() throws Exception {
		// Both dynamic lists are answered by dynamics(11), and the ids request is answered with
		// [13].
		server.ok("/v2_0/dynamic/other/list", dynamics(11));
		server.ok("/v2_0/dynamic/other/ids", "[13]");
		ShopDetails shop = open(server, "");
		List<Map<String, String>> asked = server.requests("/v2_0/dynamic/other/list");
		// Both requests are sent while the shop opens: the first for type 1 of user 5 from app
		// YZD, the second for type 3.
		assertEquals(Arrays.asList("5", "YZD", "1"), Arrays.asList(asked.get(0).get("userId"), asked.get(0).get("fromAppKey"), asked.get(0).get("type")));
		assertEquals(Arrays.asList("5", "3"), Arrays.asList(asked.get(1).get("userId"), asked.get(1).get("type")));
		showsAndOpens(shop, dynamicList(shop, 5), 0, 11);

		ListView shares = dynamicList(shop, 6);
		server.ok("/v2_0/dynamic/other/list", dynamics(13));
		// The share list's footer loads more, and the third request carries type 3 and checkId 12.
		footer(shares).performClick();
		StandInServer.idle();
		Map<String, String> more = server.requests("/v2_0/dynamic/other/list").get(2);
		assertEquals(Arrays.asList("3", "12"), Arrays.asList(more.get("type"), more.get("checkId")));
		showsAndOpens(shop, shares, 2, 13);
	}

	@Test
	public void aShopOpenedOnItsHomeTabListsEachDynamicOnceInTheImageTextAndShareTabs() throws Exception {
		server.ok("/v2_0/dynamic/other/list", dynamics(11));
		server.ok("/v2_0/dynamic/other/ids", "[13]");
		StandInServer.login(7, "tk");
		ShopDetails shop = open(server, "担保卖家");
		shop.findViewById(R.id.shop_details_tabthree).performClick();
		StandInServer.idle();
		// Opened on the home tab, each list is filled once when its tab is chosen. Each shows 2
		// rows besides its extra row, and only 2 list requests are made in all.
		assertEquals(2, dynamicList(shop, 5).getAdapter().getCount() - 1);
		shop.findViewById(R.id.shop_details_tabfour).performClick();
		StandInServer.idle();
		assertEquals(2, dynamicList(shop, 6).getAdapter().getCount() - 1);
		assertEquals(2, server.requests("/v2_0/dynamic/other/list").size());
		showsAndOpens(shop, dynamicList(shop, 6), 0, 11);
	}

	private static ListView dynamicList(ShopDetails shop, int index) {
		return ((PullDownView) page(shop, index).getView().findViewById(R.id.circle_dynamic_pulllist)).getListView();
	}

	@Test
	public void collectingNeedsALoginAndShowsWhatTheServerCounts() throws Exception {
		// collectCount arrives as a string and is shown as given.
		server.ok("/v2_0/shop/collect", "{\"message\":\"收藏成功\",\"collectCount\":\"4\",\"isCollect\":true}");
		ShopDetails shop = open(server, "担保卖家");
		shop.findViewById(R.id.shop_details_boxcollect).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(shop));
		// While logged out, the collect click starts LoginActivity and sends no request.
		assertTrue(server.requests("/v2_0/shop/collect").isEmpty());

		StandInServer.login(7, "tk");
		shop.findViewById(R.id.shop_details_boxcollect).performClick();
		StandInServer.idle();
		assertEquals("5", server.requests("/v2_0/shop/collect").get(0).get("sellerId"));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// After the reply, the state reads 已收藏 and the count shows the server's 4.
		assertEquals("已收藏", ((TextView) shop.findViewById(R.id.shop_details_txtcollectstate)).getText().toString());
		assertEquals("4", ((TextView) shop.findViewById(R.id.shop_details_txtcollectcount)).getText().toString());
	}

	@Test
	public void headerOpensTheShopSearchAndTheSellersInfo() throws Exception {
		ShopDetails shop = open(server, "担保卖家");
		shop.findViewById(R.id.shop_details_boxsearch).performClick();
		// The search page and the seller info page both get sellerId 5 as a long extra.
		Intent search = next(shop);
		assertEquals(Shop_Search.class.getName(), search.getComponent().getClassName());
		assertEquals(5L, search.getLongExtra("sellerId", 0));
		shop.findViewById(R.id.shop_details_imgavatar).performClick();
		Intent seller = next(shop);
		assertEquals(Shop_SellerInfo.class.getName(), seller.getComponent().getClassName());
		assertEquals(5L, seller.getLongExtra("sellerId", 0));
	}

	@Test
	public void theAvatarShowsTheSellersInfo() throws Exception {
		ShopDetails shop = open(server, "担保卖家");
		server.ok("/v2_0/shop/seller/info", "{\"realName\":\"王织女\",\"upyunPhotoUrl\":\"\",\"sellerType\":\"普通卖家\",\"certStatus\":\"未认证\"}");
		shop.findViewById(R.id.shop_details_imgavatar).performClick();
		// The intent from the avatar click builds Shop_SellerInfo. It asks for the info of seller
		// 5 and shows the name, type and certification status it gets back.
		Shop_SellerInfo info = Robolectric.buildActivity(Shop_SellerInfo.class, next(shop)).setup().get();
		StandInServer.idle();
		assertEquals("5", server.requests("/v2_0/shop/seller/info").get(0).get("sellerId"));
		assertTrue(texts(info.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("王织女", "普通卖家", "未认证")));
	}

	@Test
	public void operatePanelSharesTheShopOpensNoticesSearchChatAndTheMarket() throws Exception {
		server.ok("/v2_0/shop/share", "{\"shopName\":\"小店\",\"upyunPhotoUrl\":\"a.jpg\",\"shareUrl\":\"http://s/5\"}");
		server.ok("/v2_0/index/new/info", "{\"advert\":[],\"newest\":[],\"heatSell\":[]}");
		// MainActivity is set up first and stopped with its state saved, so that the shop's return
		// to the market can be checked on it afterwards.
		ActivityController<MainActivity> under = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = under.get();
		StandInServer.idle();
		under.pause().saveInstanceState(new Bundle()).stop(); // as on a phone, while the shop is in front
		ShopDetails shop = open(server, "担保卖家");
		shop.findViewById(R.id.shop_details_btnoperate).performClick();
		// popOperate is a private field read by reflection. The last test shows it stays null when
		// the shop fails to load.
		PopupWindow panel = ReflectionHelpers.getField(shop, "popOperate");
		assertTrue(panel.isShowing());
		View items = panel.getContentView();

		items.findViewById(R.id.shop_operate_boxshare).performClick();
		// While logged out, share and notice each start LoginActivity.
		assertEquals(LoginActivity.class.getName(), nextName(shop));
		items.findViewById(R.id.shop_operate_boxnotice).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(shop));
		StandInServer.login(7, "tk");
		items.findViewById(R.id.shop_operate_boxshare).performClick();
		StandInServer.idle();
		assertEquals("5", server.requests("/v2_0/shop/share").get(0).get("sellerId"));
		// After login, share sends sellerId 5 and shows a dialog that offers wxhy.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wxhy) != null);
		items.findViewById(R.id.shop_operate_boxnotice).performClick();
		assertEquals(NoticeIndex.class.getName(), nextName(shop));
		items.findViewById(R.id.shop_operate_boxsearch).performClick();
		// The panel's search entry starts an activity with isKeySearch set to true.
		assertTrue(next(shop).getBooleanExtra("isKeySearch", false));
		items.findViewById(R.id.shop_operate_boxcontact).performClick();
		Intent chat = next(shop);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("5", chat.getStringExtra("userId"));
		// Contact opens a chat with seller 5 and passes the shop name 小店 as realName.
		assertEquals("小店", chat.getStringExtra("realName"));

		// The app index entry finishes the shop, and restarting MainActivity then shows
		// CircleMarketFragment in main_content_frame.
		items.findViewById(R.id.shop_operate_boxappindex).performClick();
		assertTrue(shop.isFinishing());
		under.restart().resume();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content_frame) instanceof CircleMarketFragment);
	}

	@Test
	public void aShopThatFailsToLoadShowsTheServersMessage() throws Exception {
		server.reply("/v2_0/shop/seller", "{\"status\":3,\"message\":\"店铺不存在\"}");
		// The activity is built directly with peopleId 5 instead of through open, so the failing
		// seller reply set above is the one used.
		ShopDetails shop = Robolectric.buildActivity(ShopDetails.class, new Intent().putExtra("peopleId", 5L)).setup().get();
		StandInServer.idle();
		assertEquals("店铺不存在", tip());
		shop.findViewById(R.id.shop_details_btnoperate).performClick();
		// With the shop not loaded, the operate click leaves popOperate null and the collect box
		// is not visible.
		assertNull(ReflectionHelpers.getField(shop, "popOperate"));
		assertFalse(shop.findViewById(R.id.shop_details_boxcollect).getVisibility() == View.VISIBLE);
	}
}
