package com.dorrafen.micropay.sdk.bean;

/**
 * A card the pay service supports, by its bank: card type ("DEBIT_CARD" or another), bank, icon
 * URL and limits; cardNo is the number that the user gave for it.
 */
public class CardBinInfo {
	public String cardNo;
	public String cardType;
	public String bankCode;
	public String bankName;
	public String smallIcon;
	/**
	 * The limits are kept as strings, not parsed.
	 */
	public String singleMaxAmount;
	public String dailyMaxAmount;
}
