/*
 * Adds a product to the user's shopping cart, with an optional post it was added from and an
 * optional spec combination. addCart builds the request parameters, sends them to the cart-add
 * endpoint and maps the reply's status into a MessageBag. Any exception becomes a failed bag with
 * a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.shoppingcart;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 购物车
 */
public class ShoppingCart extends BaseAPI {

	/**
	 * 加入购物车
	 * @param dynamicId 从动态加入时的动态Id，-1 为不是从动态加入
	 * @param psqcId 所选规格组合Id（无规格时为空）
	 */
	public MessageBag addCart(long productId, int quantity, long dynamicId, String psqcId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productId", Long.toString(productId)));
			params.add(new BasicNameValuePair("quantity", Integer.toString(quantity)));
			// -1 is the "not from a post" marker. In that case the dynamicId parameter is left out
			// entirely instead of being sent as -1.
			if (dynamicId != -1) {
				params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
			}
			// psqcId is always sent, even when the product has no specs and the value is empty.
			params.add(new BasicNameValuePair("psqcId", psqcId));

			// Only the status is mapped here. No data is read from the reply.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(ApiPath.URL_SHOPPING_CART_ADD, params));
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "加入购物车失败";
		}
		return msgBag;
	}
}
