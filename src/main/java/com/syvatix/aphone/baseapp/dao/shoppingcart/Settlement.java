/*
 * Requests a third-party payment bill for a product order, and later asks the server whether that
 * payment went through. Each of the four channel methods creates its own result bag and passes it
 * to payment() along with its channel number. payment() sends productOrderId, amount and
 * payChannel, maps the reply's status into the bag through bagMap, and returns the reply's data
 * only when the bag is ok. The channel method then copies that channel's fields into the bag. Any
 * failure leaves isOk false with a message. payOrderPaymentCheck follows the same steps and reads
 * checkStatus. Callers share one lazily created instance through getInstance.
 */
package com.syvatix.aphone.baseapp.dao.shoppingcart;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.UnionRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.WxzfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.YjfRechargeApplyBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 订单支付：向支付系统申请第三方支付账单（支付方式 2 支付宝、3 易极付、6 微信、10 银联），支付后查询结果
 */
public class Settlement extends BaseAPI {
	private static Settlement _instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static Settlement getInstance() {
		if (_instance == null) {
			_instance = new Settlement();
		}
		return _instance;
	}

	public YjfRechargeApplyBag payOrderPaymentYijiPay(String productOrderId, double amount) {
		YjfRechargeApplyBag msgBag = new YjfRechargeApplyBag();
		// 3 is the 易极付 channel. When data comes back null, the bag already holds the failure and
		// the three fields stay null.
		JSONObject data = payment(msgBag, productOrderId, amount, 3);
		if (data != null) {
			// optString yields "" for a key the reply lacks, so a successful but incomplete reply
			// gives empty strings rather than null.
			msgBag.partnerId = data.optString("partnerId");
			msgBag.orderId = data.optString("orderId");
			msgBag.securityCheckKey = data.optString("securityCheckKey");
		}
		return msgBag;
	}

	public UnionRechargeApplyBag payOrderPaymentUnionPay(String productOrderId, double amount) {
		UnionRechargeApplyBag msgBag = new UnionRechargeApplyBag();
		// 10 is the 银联 channel. tn is what the UnionPay plug-in is started with, and orderId is
		// kept for the later check.
		JSONObject data = payment(msgBag, productOrderId, amount, 10);
		if (data != null) {
			msgBag.orderId = data.optString("orderId");
			msgBag.tn = data.optString("tn");
		}
		return msgBag;
	}

	public AlipayApplyBag payOrderPaymentAliPay(String productOrderId, double amount) {
		AlipayApplyBag msgBag = new AlipayApplyBag();
		// 2 is the 支付宝 channel. payInfo is the order string handed to the wallet, and outTradeNo
		// is used for the check afterwards.
		JSONObject data = payment(msgBag, productOrderId, amount, 2);
		if (data != null) {
			msgBag.outTradeNo = data.optString("outTradeNo");
			msgBag.payInfo = data.optString("payInfo");
		}
		return msgBag;
	}

	public WxzfRechargeApplyBag payOrderPaymentWXPay(String productOrderId, double amount) {
		WxzfRechargeApplyBag msgBag = new WxzfRechargeApplyBag();
		// 6 is the 微信 channel. All eight request fields come from the reply's data, so a missing
		// key leaves that field as "".
		JSONObject data = payment(msgBag, productOrderId, amount, 6);
		if (data != null) {
			msgBag.appId = data.optString("appId");
			msgBag.partnerId = data.optString("partnerId");
			msgBag.prepayId = data.optString("prepayId");
			msgBag.packageValue = data.optString("packageValue");
			msgBag.nonceStr = data.optString("nonceStr");
			msgBag.timeStamp = data.optString("timeStamp");
			msgBag.sign = data.optString("sign");
			msgBag.outTradeNo = data.optString("outTradeNo");
		}
		return msgBag;
	}

	/**
	 * 第三方支付后查询支付结果
	 */
	public RechargeCheckBag payOrderPaymentCheck(String payOrderId, int payChannel) {
		RechargeCheckBag msgBag = new RechargeCheckBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("payOrderId", payOrderId));
			params.add(new BasicNameValuePair("payChannel", Integer.toString(payChannel)));

			// payChannel should be the same number used when applying, since it is sent back with
			// payOrderId.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_PAY_ORDER_PAYMENT_CHECK, params));
			bagMap(msgBag, jsonBag);
			// checkStatus is read only on success. getInt throws if the key is missing, and the
			// catch below then turns the bag into a failure.
			if (msgBag.isOk) {
				msgBag.checkStatus = jsonBag.dataJson.getInt("checkStatus");
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取支付结果失败";
		}
		return msgBag;
	}

	/** Asks for the bill of one payment channel; its data, or null when the request failed. */
	private JSONObject payment(MessageBag msgBag, String productOrderId, double amount, int payChannel) {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productOrderId", productOrderId));
			// Double.toString formats the amount. For example, 100 is sent as "100.0", and
			// 10000000 is sent as "1.0E7" because that method switches to exponent form at 10^7.
			params.add(new BasicNameValuePair("amount", Double.toString(amount)));
			params.add(new BasicNameValuePair("payChannel", Integer.toString(payChannel)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_PAY_ORDER_PAYMENT_NATIVE, params));
			bagMap(msgBag, jsonBag);
			// The data object is returned only when bagMap judged the reply ok. Otherwise control
			// falls through to return null.
			if (msgBag.isOk) {
				return jsonBag.dataJson;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "支付申请失败";
		}
		// null is returned both when the server refuses and when an exception occurs. Callers
		// distinguish the two only through msgBag.message.
		return null;
	}
}
