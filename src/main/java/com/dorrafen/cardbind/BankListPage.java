/*
 * Lists the banks the payment flow supports. The list comes from the shared dataStore when it is
 * already cached there; otherwise it is requested from the server, and a successful reply with at
 * least one bank is cached under the same key. populateBanks sorts the list, hides the debit or
 * credit section when that card type has no entries, and binds or refreshes a CardBinAdapter.
 * goBack sets a flag so the next onShow rebuilds the layout and reruns initViews, which then finds
 * the cached list and sends no request.
 */
package com.dorrafen.cardbind;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.page.BasePage;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 选择银行卡类
 */
public class BankListPage extends BasePage {

	private ListView bankListView;
	private CardBinAdapter adapter;
	private List<CardBinInfo> bankCards;
	/**
	 * Set by goBack and cleared by the next onShow, so the view tree is rebuilt exactly once per
	 * return to this page.
	 */
	private boolean needsReload = false;

	public BankListPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object getContentLayout() {
		return ResLoader.getLayout(R.layout.abs__list_menu_item_icon);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
		bankListView = (ListView) findViewById(com.syvatix.aphone.yangzhidao.R.color.white);
		bankListView.setDividerHeight(0);
		// Uses the same key that onResponse writes, so null here means no successful bank query
		// has been cached yet.
		bankCards = (List<CardBinInfo>) dataStore.get("supportedBankList");
		if (bankCards == null) {
			sendRequest(SdkClient.querySupportBank(null));
		} else {
			populateBanks();
		}
	}

	@Override
	public final void onResponse(int statusCode, String url, JSONObject json, Throwable exception) {
		if (statusCode == 200 && exception == null) {
			if ("querySupportBank".equals(url)) {
				try {
					// Parsing happens before the result code is checked, so a missing "banks"
					// array throws, is caught below and is passed on to super as the exception.
					List<CardBinInfo> banks = getJsonParser().fromJson(json.getJSONArray("banks").toString(), new BankListTypeToken(this).getType());
					// The list is replaced only when the code is SUCCESS or EXECUTE_SUCCESS and at
					// least one bank came back. An empty or failed reply leaves bankCards and the
					// cache unchanged.
					if (("SUCCESS".equals(json.getString("resultCode")) || "EXECUTE_SUCCESS".equals(json.getString("resultCode"))) && banks != null && banks.size() > 0) {
						bankCards = banks;
						dataStore.put("supportedBankList", bankCards);
						populateBanks();
					}
				} catch (Exception e) {
					exception = e;
				}
			}
		}
		// Runs for every response, including parse failures that were turned into the exception
		// above.
		super.onResponse(statusCode, url, json, exception);
	}

	private void populateBanks() {
		// Sorts in place the same list object that is stored in dataStore, so the cached copy
		// becomes sorted too.
		Collections.sort(bankCards, new BankComparator(this));
		// Any card type other than DEBIT_CARD, null included, is counted as credit.
		int creditCards = 0, debitCards = 0;
		for (CardBinInfo bank : bankCards) {
			if ("DEBIT_CARD".equals(bank.cardType)) {
				debitCards++;
			} else {
				creditCards++;
			}
		}
		if (debitCards == 0)
			findViewById(R.color.register_txtbackground).setVisibility(View.GONE);
		if (creditCards == 0)
			findViewById(com.syvatix.aphone.yangzhidao.R.color.black).setVisibility(View.GONE);
		if (adapter == null) {
			adapter = new CardBinAdapter(this, bankCards);
			bankListView.setAdapter(adapter);
		} else {
			// After onShow rebuilds the layout, bankListView refers to a new ListView, so the
			// existing adapter has to be attached again before it is notified.
			if (bankListView.getAdapter() != adapter) {
				bankListView.setAdapter(adapter);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.color.quote_text_color_blue)
			goBack();
	}

	@Override
	public final void goBack() {
		ResLoader.cleanUpManagedPic();
		needsReload = true;
		super.goBack();
	}

	@Override
	public final void onShow() {
		if (needsReload) {
			needsReload = false;
			// Clears the old views so the layout is not added twice. ResLoader may return the
			// layout as a resource id to inflate or as a ready View to add.
			removeAllViews();
			Object layout = ResLoader.getLayout(R.layout.abs__list_menu_item_icon);
			if (layout != null) {
				if (layout instanceof Integer) {
					LayoutInflater.from(activity).inflate(((Integer) layout).intValue(), this);
				} else if (layout instanceof View) {
					addView((View) layout, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
				}
			}
			initViews();
		}
	}
}
