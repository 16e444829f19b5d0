package com.dorrafen.page;

import com.dorrafen.cardbind.AgreementPage;
import com.dorrafen.cardbind.BankCardConfirmPage;
import com.dorrafen.cardbind.BankCardNumberPage;
import com.dorrafen.cardbind.BankListPage;
import com.dorrafen.cardbind.CardDetailsPage;
import com.dorrafen.cardbind.MobilePayPage;
import com.dorrafen.cardbind.PayResultPage;
import com.dorrafen.cardbind.TradeLoadingPage;
import com.dorrafen.cardbind.VerifyCodePayPage;
import com.dorrafen.micropay.activity.BaseActivity;

/**
 * Shows the pages of the pay flow by number in their activity. A page once made is kept and shown
 * again when opened again, until it is finished; the activity ends when its last page is left.
 */
public final class PageNavigator {

	private PageNavigator() {
	}

	/** Makes page {@code index}; DialogUtil shows page 4, the pay result, in a dialog this way. */
	public static BasePage createPage(BaseActivity activity, int index) {
		BasePage page;
		switch (index) {
		case 0: page = new TradeLoadingPage(activity); break;
		case 1: page = new BankCardNumberPage(activity); break;
		case 2: page = new CardDetailsPage(activity); break;
		case 3: page = new MobilePayPage(activity); break;
		case 4: page = new PayResultPage(activity); break;
		case 5: page = new BankCardConfirmPage(activity); break;
		case 6: page = new VerifyCodePayPage(activity); break;
		case 8: page = new BankListPage(activity); break;
		case 9: page = new AgreementPage(activity); break;
		// Index 7, and any index outside 0 to 9, has no page.
		default: throw new IllegalArgumentException("No page " + index);
		}
		page.build();
		return page;
	}

	/** Shows page {@code index} in place of the current one. */
	public static void navigate(BaseActivity activity, int index) {
		open(activity, index, false);
	}

	/** Shows page {@code index}; going back from it returns to the current one. */
	public static void forward(BaseActivity activity, int index) {
		open(activity, index, true);
	}

	public static void open(BaseActivity activity, int index, boolean keepCurrent) {
		BasePage current = current(activity);
		if (current != null) {
			current.onPause();
			// Replacing drops the current index from history; the page stays in pages and is
			// reused if opened again.
			if (!keepCurrent) {
				activity.history.remove(activity.history.size() - 1);
			}
		}
		BasePage page = activity.pages.get(index);
		// Pages are kept by index, so opening an index a second time shows the same object, with
		// its state.
		if (page == null) {
			page = createPage(activity, index);
			activity.pages.put(index, page);
		}
		activity.history.add(index);
		show(activity, page);
	}

	/** The page on screen, or null before the first one. */
	public static BasePage current(BaseActivity activity) {
		if (activity.history.isEmpty()) {
			return null;
		}
		return activity.pages.get(activity.history.get(activity.history.size() - 1));
	}

	static void back(BaseActivity activity) {
		BasePage current = current(activity);
		if (current != null) {
			// Back leaves the page in pages; only finish drops it.
			current.onPause();
		}
		leave(activity);
	}

	static void finish(BaseActivity activity, BasePage page) {
		int i = activity.pages.indexOfValue(page);
		if (i >= 0) {
			activity.pages.removeAt(i);
		}
		// leave pops the top of history whatever page was passed, so finish expects the current
		// page.
		leave(activity);
	}

	private static void leave(BaseActivity activity) {
		if (!activity.history.isEmpty()) {
			activity.history.remove(activity.history.size() - 1);
		}
		if (activity.history.isEmpty()) {
			// With no page left to show, the activity ends with the result that was last set.
			activity.finish();
		} else {
			show(activity, current(activity));
		}
	}

	private static void show(BaseActivity activity, BasePage page) {
		activity.setContentView(page);
		// Called on every showing, the first one included.
		page.onShow();
	}
}
