package com.dorrafen.micropay.activity;

import java.util.Currency;
import java.util.Locale;

/**
 * Names the pages show for the codes of a trade: currency symbols and card types.
 */
public final class SDKApplication {

	private SDKApplication() {
	}

	/** The symbol of an ISO 4217 currency code, e.g. "USD"; none for no code. */
	public static String getCurrencySymbol(String currency) {
		// getSymbol gives the code itself where Locale.CHINA has no symbol; an unknown code throws
		// IllegalArgumentException.
		return currency == null ? "" : Currency.getInstance(currency).getSymbol(Locale.CHINA);
	}

	/** The words of the supported bank list's legend for a card type: a debit card or else a credit card. */
	public static String getCardTypeName(String cardType) {
		return "DEBIT_CARD".equals(cardType) ? "储蓄卡" : "信用卡";
	}
}
