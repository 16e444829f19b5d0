/*
 * Queries the shipment status of one order. It posts productOrderId, maps status through bagMap,
 * and on success builds a LogisticsQuerys from the reply's data into msgBag.item. An exception is
 * logged and reported as isOk false with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.common.LogisticsQuerys;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 物流: where the shipment of an order is.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class Logistics extends BaseAPI {

	/** 查询物流信息: the item is a LogisticsQuerys. */
	public MessageBag getLogisticsInfo(long productOrderId) {
		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The order is identified by productOrderId alone.
			params.add(new BasicNameValuePair("productOrderId", Long.toString(productOrderId)));

			// parseJson is used, so the payload is read as the object dataJson.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_LOGISTICS_QUERY_INFO, params));
			bagMap(msgBag, jsonBag);

			if(msgBag.isOk) {
				// This uses LogisticsQuerys.valueOf, not the valueOfParam that the other models
				// use.
				msgBag.item = new LogisticsQuerys().valueOf(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);

			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
}
