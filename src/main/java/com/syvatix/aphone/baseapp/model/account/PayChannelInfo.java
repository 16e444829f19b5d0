package com.syvatix.aphone.baseapp.model.account;

import com.syvatix.aphone.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式: one channel of the pay channel list. payType is the number the pay screens switch on
 * (2 支付宝, 3 易极付, 4 网页支付, 6 微信, 10 银联); the icon is the app's picture of that channel.
 */
public class PayChannelInfo {
	private int payType;

	public int getPayType() {
		return payType;
	}

	/** The drawable id of the channel's picture. */
	public int getIcon() {
		// 4 and any unknown type fall back to the web-pay picture.
		switch (payType) {
		case 2:
			return R.drawable.pay_alipay;
		case 3:
			return R.drawable.pay_yijipay;
		case 6:
			return R.drawable.pay_weixin;
		case 10:
			return R.drawable.pay_unionpay;
		default:
			return R.drawable.pay_wap;
		}
	}

	/**
	 * Builds new objects and leaves the receiver's own payType unchanged. An item without payType
	 * makes getInt throw, so the whole list fails.
	 */
	public List<PayChannelInfo> valueOfParam(JSONArray data) throws JSONException {
		List<PayChannelInfo> list = new ArrayList<PayChannelInfo>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.getJSONObject(i);
			PayChannelInfo info = new PayChannelInfo();
			info.payType = item.getInt("payType");
			list.add(info);
		}
		return list;
	}
}
