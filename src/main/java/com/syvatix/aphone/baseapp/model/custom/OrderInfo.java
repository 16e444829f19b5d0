/*
 * Fills this order-detail model from one JSON object and derives a display string for the delivery
 * mode. Scalar fields are read with opt getters, so missing keys yield empty strings, 0 or, for
 * the Double amounts, NaN. Nested arrays are converted by PictureList.valueOfParam,
 * OrderDetail.valueOfParam and the inner Time class, and valueOfParam returns this.
 */
package com.syvatix.aphone.baseapp.model.custom;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
	/**
	 * 订单id
	 */
	public String id;
	/**
	 * 卖家id
	 */
	public long sellerId;
	/**
	 * 卖家用户姓名
	 */
	public String sellerRealName;
	/**
	 * 卖家 头像
	 */
	public String sellerUpyunPhotoUrl;
	/**
	 * 买家id
	 */
	public long buyerId;
	/**
	 * 卖家电话
	 */
	public String sellerMobile;
	/**
	 * 买家评价数
	 */
	public int commentCount;
	/**
	 * 主题
	 */
	public String subject;

	/**
	 * 是否已支付（0 → 否，1 → 是）
	 */
	public int payStatus;
	/**
	 * 图片列表
	 */
	public List<PictureList> pictureList;
	
	/**
	 * 订单详细信息
	 */
	public List<OrderDetail> orderDetailList;

	/**
	 * 订单状态
	 */
	public int status;
	public int showStatus;
	/**
	 * 时间信息
	 */
	public List<Time> timeList;

	/**
	 * Time is an inner, non-static class, so each instance needs an enclosing OrderInfo; new
	 * Time() works inside OrderInfo's instance methods because this supplies that instance.
	 */
	public class Time {
		public String title;
		public String timeStr;

		/**
		 * Turns each JSONObject in data into a title and a time string; data must not be null
		 * because its length is read first.
		 */
		public List<Time> valueOfParam(JSONArray data) throws JSONException {
			List<Time> newData = new ArrayList<Time>();
			for (int i = 0; i < data.length(); i++) {
				JSONObject _item = (JSONObject) data.get(i);
				Time _time = new Time();
				_time.title = _item.optString("title");
				_time.timeStr = _item.optString("timeStr");
				newData.add(_time);
			}
			return newData;
		}
	}
	/**
	 * Set only by valueOfParam from deliveryMode, and empty until then.
	 */
	public String deliveryInfo = "";
	/**
	 * 配送方式（0→自取 1→快递）
	 */
	public int deliveryMode;
	/**
	 * 收货人
	 */
	public String contactName;
	/**
	 * 收货人电话
	 */
	public String contactMobile;
	/**
	 * 收货地址
	 */
	public String contactAddress;
	/**
	 * 流转日志
	 */
	public String logisticsRoutes;
	/**
	 * 买家留言
	 */
	public String remark;
	/**
	 * 物流公司
	 */
	public String logisticsCompany;
	/**
	 * 物流单号
	 */
	public String logisticsNumber;
	public String orderNumber;
	/**
	 *  总金额
	 */
	public Double totalAmount;
	/**
	 * 运费
	 */
	public Double freightAmount;
	/**
	 * 产品金额
	 */
	public Double orderProductAmount;
	/**
	 * 订单中的产品数量
	 */
	public int orderProductCount;
	/**
	 * 物流订单Id
	 */
	public String logisticsId;
	
	public long productOrderId;
	/**
	 * 故事分享
	 */
	public String story;

	public OrderInfo valueOfParam(JSONObject data) throws JSONException {
		this.id = data.optString("id");
		this.sellerId = data.optLong("sellerId");
		this.sellerRealName = data.optString("sellerRealName");
		this.sellerUpyunPhotoUrl = data.optString("sellerUpyunPhotoUrl");
		this.sellerMobile = data.optString("sellerMobile");
		this.buyerId = data.optLong("buyerId");
		this.commentCount = data.optInt("commentCount");
		this.subject = data.optString("subject");
		this.pictureList = new PictureList().valueOfParam(data.optJSONArray("pictureList"));
		// optJSONArray returns null for a missing orderDetailList or timeList, and
		// OrderDetail.valueOfParam and Time.valueOfParam both read the array's length, so these
		// keys must be present.
		this.orderDetailList=new OrderDetail().valueOfParam(data.optJSONArray("orderDetailList"));
		this.orderNumber = data.optString("orderNumber");
		this.status = data.optInt("status");
		this.showStatus = data.optInt("showStatus");
		this.timeList = new Time().valueOfParam(data.optJSONArray("timeList"));
		this.deliveryMode = data.optInt("deliveryMode");
		this.contactName = data.optString("contactName");
		this.contactMobile = data.optString("contactMobile");
		this.contactAddress = data.optString("contactAddress");
		this.logisticsRoutes = data.optString("logisticsRoutes");
		this.remark = data.optString("remark");
		this.logisticsCompany = data.optString("logisticsCompany");
		this.logisticsNumber = data.optString("logisticsNumber");
		// optDouble yields NaN for a missing amount, so totalAmount, freightAmount and
		// orderProductAmount can hold NaN.
		this.totalAmount=data.optDouble("totalAmount");
		this.freightAmount=data.optDouble("freightAmount");
		this.orderProductAmount=data.optDouble("orderProductAmount");
		this.orderProductCount=data.optInt("orderProductCount");
		this.payStatus=data.optInt("payStatus");
		this.logisticsId=data.optString("logisticsId");
		this.productOrderId=data.optLong("productOrderId");
		this.story = data.optString("story");
		// Any deliveryMode other than 0 is treated as express. A freightAmount of 8.0 gives
		// "快递(快递费:8.0元)", and a missing freight puts NaN in the text.
		if (this.deliveryMode == 0) {
			this.deliveryInfo = "自取";
		} else {
			this.deliveryInfo = "快递(快递费:" + this.freightAmount + "元)";
		}
		return this;
	}
}
