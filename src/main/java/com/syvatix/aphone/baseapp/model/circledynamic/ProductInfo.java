/*
 * Parses a product JSON object into public fields; DynamicInfo uses it for shared items.
 * valueOfParam fills the receiver and returns it. Almost every key is required, so a missing one
 * throws JSONException partway through, with the earlier fields already set.
 */
package com.syvatix.aphone.baseapp.model.circledynamic;

import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.util.ImageHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {

	public long id;

	public String name; // 产品名称

	public double price;

	public double groupsPrice;// 组合价

	public int delivery_mode;

	public String[] pictures;

	public String description;

	public double count;

	public String unitName;

	public String provenance;// 产地

	// 推荐总数
	public int recommendCount;

	// 交易总数
	public int transactionCount;

	// 运费
	public int bearTheFreight;

	// 发货地点
	public String shipCity;

	// 市内运费
	public double cityFreight;

	// 全国运费
	public double nationalFreight;

	public String salesRegion;// 销售范围

	// 库存
	public double inventory;

	// 类型//1,宝贝//2,商家
	public int type;

	// 产品详情
	public String detail;

	// 收货人信息
	public ConsigneeInfo consignee;

	public ProductInfo valueOfParam(JSONObject objJSONObject, int width) throws JSONException {

		// The width is converted once and appended after "!" to each picture URL below.
		String sWidth = ImageHelper.getYPyunScale(width);

		this.id = objJSONObject.getLong("id");
		this.name = objJSONObject.getString("name");

		// type uses optInt, so a missing key gives 0.
		this.type = objJSONObject.optInt("type");

		this.description = objJSONObject.getString("description");

		JSONArray mjsonPictures = objJSONObject.getJSONArray("pictures");
		// At most three pictures are kept: 5 entries give 3 URLs, and an empty array gives an
		// empty one.
		int nLength = Math.min(3, mjsonPictures.length());
		this.pictures = new String[nLength];
		for (int nIndex = 0; nIndex < this.pictures.length; nIndex++) {
			this.pictures[nIndex] = mjsonPictures.getJSONObject(nIndex).getString("upyunUrl") + "!" + sWidth;
		}

		this.price = objJSONObject.getDouble("price");
		this.recommendCount = objJSONObject.getInt("recommendCount");
		this.salesRegion = objJSONObject.getString("salesRegion");
		this.transactionCount = objJSONObject.getInt("transactionCount");
		this.unitName = objJSONObject.getString("unitName");
		this.delivery_mode = objJSONObject.getInt("deliveryMode");
		// count is read as an int and stored in a double field.
		this.count = objJSONObject.getInt("count");

		this.provenance = objJSONObject.getString("provenance");
		this.inventory = objJSONObject.getDouble("inventory");
		// 运费相关
		this.bearTheFreight = objJSONObject.getInt("bearTheFreight");
		this.shipCity = objJSONObject.getString("shipCity");
		this.cityFreight = objJSONObject.getDouble("cityFreight");
		this.nationalFreight = objJSONObject.getDouble("nationalFreight");

		this.detail = objJSONObject.getString("detail");

		this.groupsPrice = objJSONObject.getDouble("groupsPrice");

		// consignee is optional; when present, its id, name, mobile and address are all required.
		if(objJSONObject.optJSONObject("consignee")!=null){
			this.consignee = new ConsigneeInfo();
			this.consignee.id = objJSONObject.getJSONObject("consignee").getLong("id");
			this.consignee.name = objJSONObject.getJSONObject("consignee").getString("name");
			this.consignee.mobile = objJSONObject.getJSONObject("consignee").getString("mobile");
			this.consignee.address = objJSONObject.getJSONObject("consignee").getString("address");
		}
		return this;
	}

}
