package com.dorrafen.cardbind;

import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.page.BasePage;

/**
 * Asks again for the trade's status while a payment is being made.
 */
final class RetryTask implements Runnable {

	private final BasePage page;

	private final String tradeNo;

	RetryTask(MobilePayPage page) {
		this.page = page;
		// The trade number is read once, here; a later change to tradeInfo does not reach this
		// retry.
		tradeNo = page.tradeInfo.tradeNo;
	}

	RetryTask(VerifyCodePayPage page) {
		this.page = page;
		tradeNo = page.tradeInfo.tradeNo;
	}

	@Override
	public void run() {
		page.sendRequest(SdkClient.queryTradeInfo(tradeNo), true);
	}
}
