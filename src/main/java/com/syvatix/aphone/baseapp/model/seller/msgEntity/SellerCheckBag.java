/*
 * Holds the result of a seller qualification check, with a reason text when it fails.
 */
package com.syvatix.aphone.baseapp.model.seller.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 卖家资格检测：是否卖家、是否普通卖家（可发布商品），不是时 errMessage 为原因
 */
public class SellerCheckBag extends MessageBag {
	public boolean isSeller;
	public boolean isNormalSeller;
	/**
	 * Starts as an empty string rather than null, so readers can show it without a null check.
	 */
	public String errMessage = "";
}
