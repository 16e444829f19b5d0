package com.syvatix.aphone.baseapp.activity.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Replies and steps that the tests of the shop and its product lists share. */
public class ShopPages {
	/** A list reply with n products, numbered from the first id. */
	public static String products(long first, int n) {
		// Ids run from first to first + n - 1, so products(100, 13) holds 100..112, and n = 0
		// gives an empty data array.
		StringBuilder list = new StringBuilder();
		for (long id = first; id < first + n; id++) {
			// A comma goes before every item but the first, which keeps the array valid JSON.
			list.append(id > first ? "," : "").append("{\"productId\":").append(id).append(",\"name\":\"货").append(id)
					.append("\",\"upyunUrl\":\"p\",\"price\":10,\"groupsPrice\":8,\"statTab\":\"热卖\"}");
		}
		return "{\"status\":0,\"data\":[" + list + "]}";
	}

	/** A product's details, as the buy buttons read them. */
	public static String product(boolean haveStandard, int inventory) {
		return "{\"id\":102,\"name\":\"货102\",\"description\":\"\",\"pictures\":[],\"price\":10,\"recommendCount\":0,"
				+ "\"commentCount\":0,\"salesRegion\":\"全国\",\"transactionCount\":0,\"unitName\":\"件\",\"deliveryMode\":1,\"count\":1,"
				+ "\"provenance\":\"\",\"inventory\":" + inventory + ",\"bearTheFreight\":0,\"shipCity\":\"\",\"cityFreight\":0,"
				+ "\"nationalFreight\":0,\"detail\":\"\",\"groupsPrice\":8,\"sharingInfo\":\"\",\"appKey\":\"YZD\",\"limitCount\":0,"
				+ "\"haveStandard\":" + haveStandard + ",\"sellerInfo\":{\"sellerId\":5,\"sellerRealName\":\"小店\",\"sellerUpyunPhotoUrl\":\"\"},"
				+ "\"buttonAuthority\":{\"canBuy\":true,\"canRemove\":false,\"canCollect\":true,\"canReport\":true},\"defaultGroups\":false,"
				+ "\"productAnnexs\":[]}";
	}

	/** The order that buying a product creates. */
	public static String order() {
		return "{\"sharingInfo\":\"s1\",\"guaranteeAmount\":2,\"consignee\":{\"id\":9,\"name\":\"王\",\"mobile\":\"138\",\"address\":\"路\"}}";
	}

	/** Opens the page of seller 5, with the seller's type ("" for one without a shop). */
	public static ShopDetails open(StandInServer server, String sellerType) throws Exception {
		server.ok("/v2_0/shop/seller", "{\"id\":5,\"realName\":\"小店\",\"upyunPhotoUrl\":\"\",\"certStatus\":\"已认证\",\"sellerType\":\""
				+ sellerType + "\",\"collectCount\":\"3\",\"isCollect\":false,\"canShare\":1}");
		// Seller 5 matches the id in the stored seller reply.
		ActivityController<ShopDetails> shop = Robolectric.buildActivity(ShopDetails.class, new Intent().putExtra("peopleId", 5L))
				.setup();
		// Focus is given before idle(), so any work that setup or focus queues is run before the
		// page is returned.
		shop.windowFocusChanged(true);
		StandInServer.idle();
		return shop.get();
	}

	/** The page of the shop's tab at the index. */
	public static Fragment page(ShopDetails shop, int index) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<index>". The result is
		// null for a page the pager has not made yet.
		return shop.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.shop_details_viewpager + ":" + index);
	}

	/** The pull-down list of a list page. */
	public static PullDownView pullDown(Activity page) {
		return (PullDownView) page.findViewById(R.id.circle_dynamic_pulllist);
	}

	/** The row of a list at the position, as the list draws it. */
	public static View row(ListView list, int position) {
		// With no view to reuse, the adapter builds a fresh row on each call. A click on that row
		// goes through the adapter's listeners, not through the row on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** The "加载更多" text below the last row of a pull-down list. */
	public static TextView footer(ListView list) {
		// The footer is the adapter's last item and its text is the first child. An adapter with
		// no items makes this throw.
		return (TextView) ((ViewGroup) row(list, list.getAdapter().getCount() - 1)).getChildAt(0);
	}

	/** Pulls the view down far and lets it go. */
	public static void pull(View view) {
		// All four events share one down time. The finger goes down at y 5, moves to 200 and then
		// 400, and lifts at 400, a drag of 395 px at x 10.
		long t = SystemClock.uptimeMillis();
		float[] ys = { 5, 200, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
		}
		// The refresh that the release starts sends its request here.
		StandInServer.idle();
	}

	/** The screen the activity started last, or null. */
	public static Intent next(Activity activity) {
		// Robolectric hands each started intent out once, so a second call gives the next one, or
		// null.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Like next(), this takes the intent, so a following next() will not see it.
	 */
	public static String nextName(Activity activity) {
		Intent intent = next(activity);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The message of the last tip (an AlertDialog 提示). */
	public static String tip() {
		// This throws if no AlertDialog has been shown.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The texts shown in the view. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// GONE and INVISIBLE views add nothing, and neither do their children. Texts come depth
		// first, in child order.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
