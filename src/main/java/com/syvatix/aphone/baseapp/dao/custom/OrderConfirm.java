/*
 * Wraps the order confirmation and payment endpoints as one shared client, using the same request,
 * parse and bagMap steps as the Order client. Read calls load confirm or change data, the standard
 * list for a seller configuration, the server-computed amount for a quantity, and the payment
 * data; save calls serialize the chosen items with fastjson into one standardInfo parameter and
 * return the order id from the reply. balancePay also passes the returned balance to
 * UserInfo.setBalance. Each method catches its own exceptions and reports them as a not-ok bag
 * with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.custom;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.custom.ModelProductInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderConfirmInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderConfirmListInfo;
import com.syvatix.aphone.baseapp.model.custom.PayOrderInfo;
import com.syvatix.aphone.baseapp.model.custom.StandardListInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings({"rawtypes","unchecked"})
public class OrderConfirm extends BaseAPI {
	// Shared instance, created on the first getInstance call and then reused.
	private static OrderConfirm _instance = null;
	
	public static OrderConfirm getInstance() {
		// Creates the instance on the first call; every later call returns that same object.
		if(_instance == null) {
			_instance = new OrderConfirm();
		}
		
		return _instance;
	}
	
	public MessageBag getOrderInfo(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));

			// Confirm data is built into OrderConfirmInfo only when the bag is ok after bagMap.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/go/confirm", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				msgBag.item = new OrderConfirmInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	public MessageBag getOrderInfoToChange(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));

			// Same model as getOrderInfo, filled from the go/change endpoint instead of
			// go/confirm.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/go/change", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				msgBag.item = new OrderConfirmInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	public MessageBag getStandardList(String sellerConfigId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("sellerConfigId", sellerConfigId));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/standard/list", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				// StandardListInfo is built with valueOf, not valueOfParam as the other reads here
				// use.
				msgBag.item = new StandardListInfo().valueOf(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 计算金额
	 * @param customOrderId
	 * @param quantity
	 * @return
	 */
	public MessageBag calculateAmount(String customOrderId, int quantity) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			// Quantity goes out as a decimal string, e.g. 3 sends "3"; the amount itself is worked
			// out by the server, not here.
			params.add(new BasicNameValuePair("quantity", Integer.toString(quantity)));
			
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/amount/calculate", params));
			
			bagMap(msgBag, jsonBag);
			if(msgBag.isOk) {
				// On success item holds the amount field read with getDouble from the reply data.
				msgBag.item = jsonBag.dataJson.getDouble("amount");
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	public MessageBag saveOrder(String customOrderId, String customPictureId, List<OrderConfirmListInfo> list, long receivingId, String remark) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			params.add(new BasicNameValuePair("customPictureId", customPictureId));
			params.add(new BasicNameValuePair("receivingId", Long.toString(receivingId)));
			
			// The whole list is serialized by JSON.toJSONString and sent as a single parameter, so
			// the list's field names become the JSON keys the server receives.
			params.add(new BasicNameValuePair("standardInfo", JSON.toJSONString(list)));
			
			params.add(new BasicNameValuePair("remark", remark));
			
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/confirm", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				// On success item holds the customOrderId read from the reply rather than the
				// argument.
				msgBag.item = jsonBag.dataJson.getString("customOrderId");
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "确认订单失败!";
		}
		
		return msgBag;
	}
	
	public MessageBag saveOrderNew(String customOrderId, List<ModelProductInfo> list, long receivingId, String remark) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			// Unlike saveOrder, no customPictureId is sent and the list holds ModelProductInfo
			// entries, posted to the new/confirm endpoint.
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			params.add(new BasicNameValuePair("receivingId", Long.toString(receivingId)));
			params.add(new BasicNameValuePair("standardInfo", JSON.toJSONString(list)));
			params.add(new BasicNameValuePair("remark", remark));
			
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/new/confirm", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				msgBag.item = jsonBag.dataJson.getString("customOrderId");
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "确认订单失败!";
		}
		
		return msgBag;
	}
	
	public MessageBag getPayList(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/go/payment", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				// Payment data is built into PayOrderInfo only for an ok bag.
				msgBag.item = new PayOrderInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 余额支付
	 * @param customOrderId
	 * @return
	 */
	public MessageBag balancePay(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/payment", params));
			
			bagMap(msgBag, jsonBag);
		
			if(msgBag.isOk) {
				// The balance from the reply is passed to UserInfo.setBalance only when the
				// payment reports ok; a failed or thrown call leaves it unchanged.
				UserInfo.setBalance(jsonBag.dataJson.getDouble("balance"));
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			// Any exception, including a reply without a readable balance, ends as a not-ok bag
			// with this fixed message.
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
}
