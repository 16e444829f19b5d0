package com.dorrafen.cardbind;

import com.dorrafen.micropay.sdk.bean.CardBinInfo;

import java.util.Comparator;

/**
 * Puts the supported debit cards before the credit cards, as the bank list's legend shows them.
 */
final class BankComparator implements Comparator<CardBinInfo> {

	BankComparator(BankListPage page) {
	}

	@Override
	public int compare(CardBinInfo a, CardBinInfo b) {
		// Ranks are only 0 or 1, so the difference is -1, 0 or 1 and cannot overflow.
		return rank(a) - rank(b);
	}

	private static int rank(CardBinInfo card) {
		return "DEBIT_CARD".equals(card.cardType) ? 0 : 1;
	}
}
