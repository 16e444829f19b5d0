/*
 * Handles the current user's seller status and application. check and isNormalSeller read a flag
 * each into a SellerCheckBag. getSellerInfo and getRuleInfo share getRule, which fills a
 * SellerRuleInfoBag and keeps the raw data in item. The three application actions share post,
 * which maps status only and reports a caller-given failure text.
 */
package com.syvatix.aphone.baseapp.dao.seller;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerCheckBag;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerRuleInfoBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 商家服务：卖家资格、卖家信息、服务规则及申请的重新提交和取消
 */
public class SellerService extends BaseAPI {

	/**
	 * 当前用户是不是卖家
	 */
	public SellerCheckBag check() {
		SellerCheckBag msgBag = new SellerCheckBag();
		try {
			// No parameters are sent; the server works out the user on its own.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_MORE_ACCOUNT_SELLERSERVICE_CHECK, new ArrayList<BasicNameValuePair>()));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// getBoolean throws if isSeller is missing. The catch then turns that into isOk
				// false.
				msgBag.isSeller = jsonBag.dataJson.getBoolean("isSeller");
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 当前用户是否普通卖家（可发布商品），不是时 errMessage 为原因
	 */
	public SellerCheckBag isNormalSeller() {
		SellerCheckBag msgBag = new SellerCheckBag();
		try {
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_MORE_ACCOUNT_SELLERSERVICE_NORMAL_CHECK, new ArrayList<BasicNameValuePair>()));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.isNormalSeller = jsonBag.dataJson.getBoolean("isNormalSeller");
				// optString gives "" when errMessage is absent, so a normal seller usually gets an
				// empty reason.
				msgBag.errMessage = jsonBag.dataJson.optString("errMessage");
			} else {
				// errMessage is copied from message on failure, so callers can show errMessage in
				// every case.
				msgBag.errMessage = msgBag.message;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			// The chained assignment sets both message and errMessage to the same failure text.
			msgBag.message = msgBag.errMessage = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 卖家信息（item 为回复的 JSONObject）及服务规则
	 */
	public SellerRuleInfoBag getSellerInfo() {
		return getRule(ApiPath.URL_MORE_ACCOUNT_SELLER_CERT_INFO);
	}

	/**
	 * 商家服务规则（保证金、年服务费、交易费率）
	 */
	public SellerRuleInfoBag getRuleInfo() {
		return getRule(ApiPath.URL_TRANSACTION_CLIENT_SERVICE_SELLER_INFO);
	}

	/**
	 * Both seller-info paths go through here; only the path differs.
	 */
	private SellerRuleInfoBag getRule(String path) {
		SellerRuleInfoBag msgBag = new SellerRuleInfoBag();
		try {
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(path, new ArrayList<BasicNameValuePair>()));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// valueOfParam fills the bag's own rule fields. item then keeps the whole dataJson
				// object for callers that need more fields.
				msgBag.valueOfParam(jsonBag.dataJson);
				msgBag.item = jsonBag.dataJson;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 再次申请
	 */
	public MessageBag reApply() {
		// The reapply request carries no parameters.
		return post(ApiPath.URL_MORE_ACCOUNT_SELLERSERVICE_APPLY_AGAIN, new ArrayList<BasicNameValuePair>(), "申请失败");
	}

	/**
	 * 取消申请
	 */
	public MessageBag cancel() {
		return post(ApiPath.URL_MORE_ACCOUNT_SELLERSERVICE_APPLY_CANCEL, new ArrayList<BasicNameValuePair>(), "取消申请失败");
	}

	/**
	 * 取消降级申请
	 */
	public MessageBag cancelDemote(long applyId) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("applyId", Long.toString(applyId)));
		// Only the cancel-demotion action sends an id, applyId; the other two actions send
		// nothing.
		return post(ApiPath.URL_MORE_ACCOUNT_SELLERSERVICE_DEMOTE_APPLY_CANCEL, params, "取消降级申请失败");
	}

	/**
	 * failure is the message used when an exception occurs. On normal replies the server's message
	 * from bagMap stands.
	 */
	private MessageBag post(String path, List<BasicNameValuePair> params, String failure) {
		MessageBag msgBag = new MessageBag();
		try {
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(path, params));
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = failure;
		}
		return msgBag;
	}
}
