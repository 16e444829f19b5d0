package com.syvatix.aphone.baseapp.ui;

import static com.syvatix.aphone.baseapp.ScreenDriver.*;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.products;
import static com.syvatix.aphone.baseapp.activity.shop.ShopPages.pullDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.Activity_Index;
import com.syvatix.aphone.baseapp.activity.activityarea.Lottery_Details;
import com.syvatix.aphone.baseapp.activity.circlemarket.Details_Product;
import com.syvatix.aphone.baseapp.activity.circlemarket.ExperienceProduct;
import com.syvatix.aphone.baseapp.activity.circlemarket.IndexRecommendSeller;
import com.syvatix.aphone.baseapp.activity.circlemarket.NoticeIndex;
import com.syvatix.aphone.baseapp.activity.circlemarket.ShareAwards;
import com.syvatix.aphone.baseapp.activity.circlemarket.SignGift;
import com.syvatix.aphone.baseapp.activity.circlemarket.SpecialSellingProduct;
import com.syvatix.aphone.baseapp.activity.common.GeneralizeMarket;
import com.syvatix.aphone.baseapp.activity.dynamic.Search_Tag;
import com.syvatix.aphone.baseapp.activity.more.More_Recommend_Product;
import com.syvatix.aphone.baseapp.activity.more.More_Search;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CircleMarketFragmentTest {
	@Rule
	public StandInServer server = new StandInServer();

	/**
	 * Index reply for the market page: an advert to a web page whose url holds the appunique,
	 * userunique and usertoken placeholders, an advert to product 31, a lottery with 8 players, a
	 * carve-out with 4, two recommended sellers, a recommended group R7 with product 51, two
	 * newest products and no hot sellers.
	 */
	private static final String INDEX = "{\"advert\":[{\"type\":0,\"name\":\"春季活动\",\"url\":\"http://x/a?k=appunique&u=userunique&t=usertoken\",\"adId\":3},"
			+ "{\"type\":1,\"name\":\"新品\",\"url\":\"31\"}],"
			+ "\"activityLottery\":{\"id\":\"L1\",\"name\":\"抽奖围巾\",\"description\":\"每日抽\",\"price\":50,\"groupsPrice\":1,\"unitName\":\"条\",\"lotteryCount\":8},"
			+ "\"activityCarveOut\":{\"id\":\"C1\",\"name\":\"砍价毛衣\",\"description\":\"砍到底\",\"activityCount\":4},"
			+ "\"recommend\":[{\"sellerId\":9,\"realName\":\"织女坊\",\"productList\":[{\"productId\":41,\"name\":\"店品\"}]},{\"sellerId\":10,\"realName\":\"针线铺\"}],"
			+ "\"indexRecommend\":[{\"id\":\"R7\",\"name\":\"冬季推荐\",\"productList\":[{\"productId\":51,\"name\":\"手套\",\"groupsPrice\":30}]}],"
			+ "\"newest\":[{\"productId\":201,\"name\":\"手织毛衣\",\"groupsPrice\":238},{\"productId\":202,\"name\":\"编织手套\",\"groupsPrice\":35}],\"heatSell\":[]}";

	/**
	 * The index reply is set before the activity is built, since the page asks for it while being
	 * set up; the test of a failed load builds the activity itself instead.
	 */
	private MainActivity start() throws Exception {
		server.ok("/v2_0/index/new/info", INDEX);
		server.ok("/v2_0/client/service/about/phone", "{\"servicePhone\":\"400\",\"serviceTime\":\"9-18\",\"customServiceUserId\":1,\"customServicePhotoUrl\":\"\"}");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/**
	 * The market page is whatever fragment fills main_content_frame at the time.
	 */
	private static View page(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_content_frame).getView();
	}

	/** The screen that a tap on the view of the page opens, with its extras. */
	private static Intent open(MainActivity activity, View view) {
		click(view);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when the tap started no screen.
		return intent;
	}

	/** The screen that a tap on the view of the page opens, started. */
	private static <T extends Activity> T follow(MainActivity activity, View view, Class<T> screen) {
		// The new screen is built from the tapped view's intent, so it sees the same extras.
		return Robolectric.buildActivity(screen, open(activity, view)).setup().get();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void showsTheActivitiesAndTheListsOfSellersAndProducts() throws Exception {
		MainActivity activity = start();
		List<String> shown = texts(page(activity));
		// The counts come from the reply: a lotteryCount of 8 reads 8人参与抽奖 and an activityCount of
		// 4 reads 4人参与创业.
		assertTrue(shown.toString(), shown.contains("抽奖围巾") && shown.contains("8人参与抽奖") && shown.contains("砍价毛衣")
				&& shown.contains("4人参与创业"));
		ListView list = (ListView) page(activity).findViewById(R.id.circle_dynamic_ablistview);
		// Scrolling by one list height brings the seller and recommended rows into view before
		// they are read.
		list.scrollListBy(list.getHeight());
		settle();
		View sellers = row(list, 1);
		View recommended = row(list, 2);
		shown = texts(list);
		assertTrue(shown.toString(), shown.contains("推荐商家") && shown.contains("织女坊") && shown.contains("针线铺") && shown.contains("手套"));

		assertOpens(IndexRecommendSeller.class, open(activity, sellers.findViewById(R.id.circle_market_item_boxtype)));
		// The right seller box holds the second recommended seller, so its shop is seller 10.
		Intent shop = open(activity, sellers.findViewById(R.id.circle_market_item_right_boxseller));
		assertOpens(ShopDetails.class, shop);
		assertEquals(10L, shop.getLongExtra("peopleId", 0));
		Intent more = open(activity, recommended.findViewById(R.id.circle_market_item_boxtype));
		assertOpens(More_Recommend_Product.class, more);
		assertEquals("R7", more.getStringExtra("id"));
		// The left product box of group R7 holds its first product, 51.
		Intent product = open(activity, recommended.findViewById(R.id.circle_market_item_left_boxproduct));
		assertOpens(Details_Product.class, product);
		assertEquals(51L, product.getLongExtra("productId", 0));
		list.scrollListBy(list.getHeight());
		settle();
		// A second scroll reaches row 3, whose header opens the search screen.
		assertOpens(More_Search.class, open(activity, row(list, 3).findViewById(R.id.circle_market_item_boxtype)));
	}

	@Test
	public void anAdvertOpensItsPageOrProduct() throws Exception {
		MainActivity activity = start();
		// The advert pager's first child holds one view per advert, in reply order.
		ViewGroup pages = (ViewGroup) ((ViewGroup) page(activity).findViewById(R.id.index_playview)).getChildAt(0);
		Intent web = open(activity, pages.getChildAt(0));
		assertOpens(Register_ServiceContract.class, web);
		// Without a login, appunique becomes YZD and userunique and usertoken become empty.
		assertEquals("http://x/a?k=YZD&u=&t=", web.getStringExtra("url"));
		Intent product = open(activity, pages.getChildAt(1));
		assertOpens(Details_Product.class, product);
		// A type 1 advert's url is read as the product id, 31.
		assertEquals(31L, product.getLongExtra("productId", 0));
	}

	@Test
	public void eachEntranceOpensItsPage() throws Exception {
		MainActivity activity = start();
		View page = page(activity);
		// Each pair is a view id and the screen a tap on it should open; notice, cart and order
		// need a login, so here they open the login screen.
		Object[][] entrances = { { R.id.box_search, Search_Tag.class }, { R.id.index_header_boxsort, Search_Tag.class },
				{ R.id.index_header_boxspread, GeneralizeMarket.class }, { R.id.box_signin, SignGift.class },
				{ R.id.box_sharereward, ShareAwards.class }, { R.id.box_participation, ExperienceProduct.class },
				{ R.id.box_help, SpecialSellingProduct.class }, { R.id.index_header_boxactivity, Activity_Index.class },
				{ R.id.index_header_boxlottery, Lottery_Details.class }, { R.id.index_header_boxcarveout, Register_ServiceContract.class },
				{ R.id.circlemarket_btnnotice, LoginActivity.class }, { R.id.index_header_boxcart, LoginActivity.class },
				{ R.id.index_header_boxorder, LoginActivity.class } };
		for (Object[] entrance : entrances) {
			assertOpens((Class<?>) entrance[1], open(activity, page.findViewById((Integer) entrance[0])));
		}

		StandInServer.login(7, "tk");
		// The page is rebuilt after the login, so the entries that needed one now open their own
		// screens.
		activity = start();
		page = page(activity);
		assertOpens(NoticeIndex.class, open(activity, page.findViewById(R.id.circlemarket_btnnotice)));
		assertOpens(ShoppingCart.class, open(activity, page.findViewById(R.id.index_header_boxcart)));
		assertOpens(MyOrderActivity.class, open(activity, page.findViewById(R.id.index_header_boxorder)));
		click(page.findViewById(R.id.circlemarket_btnmenu));
		assertTrue(MainActivity.mSlidingMenu.isMenuShowing());
	}

	@Test
	public void aLoginReloadsThePageAndAFailedLoadIsTold() throws Exception {
		// The index reply is left unset, so the first load fails and shows the tip 请求失败!.
		server.ok("/v2_0/client/service/about/phone", "{\"servicePhone\":\"400\",\"serviceTime\":\"9-18\",\"customServiceUserId\":1,\"customServicePhotoUrl\":\"\"}");
		org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		settle();
		assertEquals("请求失败!", tip());

		server.ok("/v2_0/index/new/info", INDEX);
		StandInServer.login(7, "tk");
		// Pausing and resuming after a login asks for the index again, here the second request,
		// and the page then shows the lottery.
		controller.pause().resume();
		settle();
		assertEquals(2, server.requests("/v2_0/index/new/info").size());
		assertTrue(texts(page(controller.get())).contains("抽奖围巾"));
	}

	@Test
	public void theRecommendedSellersMoreListsThemPageByPageAndOpensAShop() throws Exception {
		MainActivity activity = start();
		ListView market = (ListView) page(activity).findViewById(R.id.circle_dynamic_ablistview);
		market.scrollListBy(market.getHeight());
		settle();
		StringBuilder sellers = new StringBuilder("{\"status\":0,\"data\":[");
		for (int id = 1; id <= 10; id++) {
			// Ten sellers, 卖家1 to 卖家10, fill the first page of the more list.
			sellers.append(id > 1 ? "," : "").append("{\"sellerId\":" + id + ",\"realName\":\"卖家" + id + "\"}");
		}
		server.reply("/v2_0/index/more/recommend/seller", sellers + "]}");
		IndexRecommendSeller more = follow(activity, row(market, 1).findViewById(R.id.circle_market_item_boxtype), IndexRecommendSeller.class);
		// The reply for the next page, seller 11, is set before the list reaches its end.
		server.reply("/v2_0/index/more/recommend/seller", "{\"status\":0,\"data\":[{\"sellerId\":11,\"realName\":\"卖家11\"}]}");
		settle();
		ListView list = pullDown(more).getListView();
		assertTrue(texts(list).containsAll(Arrays.asList("卖家1", "卖家2")));
		// Row 1 is the second seller, so the shop opened is seller 2.
		list.performItemClick(row(list, 1), 1, 1);
		Intent shop = shadowOf(more).getNextStartedActivity();
		assertOpens(ShopDetails.class, shop);
		assertEquals(2L, shop.getLongExtra("peopleId", 0));
		toEnd(list);
		// Reaching the end of the list sends the second request, for page 1.
		assertEquals("1", server.requests("/v2_0/index/more/recommend/seller").get(1).get("page"));
	}

	@Test
	public void theSpecialSaleListsItsProductsPageByPageAndOpensOne() throws Exception {
		MainActivity activity = start();
		// Products 101 to 110 fill the first page.
		server.reply("/v2_0/index/more/special/sale", products(101, 10));
		SpecialSellingProduct sale = follow(activity, page(activity).findViewById(R.id.box_help), SpecialSellingProduct.class);
		server.reply("/v2_0/index/more/special/sale", products(111, 1));
		settle();
		ListView list = pullDown(sale).getListView();
		assertTrue(texts(list).containsAll(Arrays.asList("货101", "￥8", "￥10", "货102")));
		list.performItemClick(row(list, 1), 1, 1);
		Intent product = shadowOf(sale).getNextStartedActivity();
		assertOpens(Details_Product.class, product);
		// Row 1 is product 102, the second of the page.
		assertEquals(102L, product.getLongExtra("productId", 0));
		toEnd(list);
		// Reaching the end of the list sends the second request, for page 1.
		assertEquals("1", server.requests("/v2_0/index/more/special/sale").get(1).get("page"));
	}

	@Test
	public void theActivityBoxListsTheLotteriesAndCarveOutsAndOpensThem() throws Exception {
		MainActivity activity = start();
		// The lotteries and carve-outs come in one reply and fill one list, lotteries first.
		server.ok("/v2_0/index/more/activity", "{\"activityLottery\":[{\"id\":\"L1\",\"name\":\"抽奖围巾\"},{\"id\":\"L2\",\"name\":\"抽奖手套\"}],"
				+ "\"activityCarveOut\":[{\"id\":\"C1\",\"name\":\"砍价毛衣\",\"description\":\"砍到底\"}]}");
		Activity_Index index = follow(activity, page(activity).findViewById(R.id.index_header_boxactivity), Activity_Index.class);
		settle();
		ListView list = (ListView) index.findViewById(R.id.activity_index_listactivity);
		assertTrue(texts(list).containsAll(Arrays.asList("抽奖围巾", "抽奖手套", "砍价毛衣", "砍到底")));
		click(row(list, 1));
		Intent lottery = shadowOf(index).getNextStartedActivity();
		assertOpens(Lottery_Details.class, lottery);
		// Row 1 is the second lottery, L2, which opens with L2 as its alId.
		assertEquals("L2", lottery.getStringExtra("alId"));
		click(row(list, 2));
		Intent carveOut = shadowOf(index).getNextStartedActivity();
		assertOpens(Register_ServiceContract.class, carveOut);
		// Row 2 is the carve-out, opened as a web page of kind 5 with its id as acoId, the same
		// kind that Register_ServiceContract titles 创业大赛.
		assertEquals(5, carveOut.getIntExtra("kind", 0));
		assertEquals("C1", carveOut.getStringExtra("acoId"));
	}
}
