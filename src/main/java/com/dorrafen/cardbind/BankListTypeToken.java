package com.dorrafen.cardbind;

import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.page.BasePage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of the "banks" list in the pay service's querySupportBank reply.
 */
final class BankListTypeToken extends TypeToken<List<CardBinInfo>> {

	/**
	 * As a subclass it keeps List<CardBinInfo> in its generic supertype, where Gson can read it
	 * despite erasure.
	 */
	BankListTypeToken(BasePage page) {
	}
}
