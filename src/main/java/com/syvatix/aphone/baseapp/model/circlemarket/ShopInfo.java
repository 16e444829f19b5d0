/*
 * Represents a seller with either one featured product or a list of products, filled from JSON.
 * valueOf(boolean, JSONObject) fills this instance. In recommend mode it reads the seller fields
 * and the first product; otherwise it treats the whole object as one product. valueOf(JSONArray)
 * builds a new instance for each shop, holding its full product list and two derived flags. Both
 * paths share vauleOfProduct.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息
 * @ClassName: ShopInfo 
 */
public class ShopInfo {



	/**
	 * 商家编号
	 * @uml.property  name="sellerId"
	 */
	public long   sellerId   = -1L;		
	/**
	 * 真实名称
	 * @uml.property  name="realName"
	 */
	public String realName;
	/**
	 * 商家类型
	 * @uml.property  name="sellerType"
	 */
	public String sellerType;
	//担保卖家
	/**
	 * 是否担保卖家
	 * @uml.property  name="isGuaranteeSeller"
	 */
	public boolean isGuaranteeSeller;	
	/**
	 * 认证状态
	 * @uml.property  name="certStatus"
	 */
	public String certStatus;
	//未认证
	/**
	 * 是否未认证
	 * @uml.property  name="isNotCertified"
	 */
	public boolean isNotCertified;
	/**
	 * 头像地址
	 * @uml.property  name="upyunPhotoUrl"
	 */
	public String upyunPhotoUrl;

	/**
	 * 商家商品
	 * @uml.property  name="product"
	 * @uml.associationEnd  
	 */
	public ShopProduct product;
	
	/**
	 * 商家商品列表
	 * @uml.property  name="productList"
	 * @uml.associationEnd  multiplicity="(0 -1)" ordering="true" aggregation="composite" inverse="sellerShop:com.syvatix.aphone.baseapp.model.circlemarket.ShopInfo$ShopProduct"
	 */
	public List<ShopProduct> productList = new ArrayList<ShopInfo.ShopProduct>();
	public class ShopProduct{
		public long productId;
		public String name;
		public String upyunUrl;
		public double price;
		public double groupsPrice;
		public String statTab;
	}
	
	/**
	 * Returns null for null input, which IndexInfo relies on to leave a missing right cell empty.
	 * Otherwise it returns this.
	 */
	public ShopInfo valueOf(boolean isRecommend,JSONObject parmJsonObject) throws JSONException {
		ShopInfo shopInfo = this;
		if(parmJsonObject==null){
			return null;
		}else{
			if(isRecommend){
				// optLong gives 0 when the key is missing, which replaces the -1 default.
				sellerId = parmJsonObject.optLong("sellerId");
				realName = parmJsonObject.optString("realName");
				sellerType = parmJsonObject.optString("sellerType");
				certStatus = parmJsonObject.optString("certStatus");
				upyunPhotoUrl = parmJsonObject.optString("upyunPhotoUrl");
				// Only the first product is kept, and product stays null when the list is missing
				// or empty.
				if(parmJsonObject.optJSONArray("productList")!=null && parmJsonObject.optJSONArray("productList").length()>0){
					product = vauleOfProduct(parmJsonObject.optJSONArray("productList").getJSONObject(0));
				}
			}else{
				// sellerId keeps -1 in this mode, so StatInfo.isRecommend is false for such cells.
				product = vauleOfProduct(parmJsonObject);
			}
		}
		return shopInfo;
	}
	
	/**
	 * Leaves this instance unchanged, creates a new ShopInfo for each element, and returns an
	 * empty list for null.
	 */
	public List<ShopInfo> valueOf(JSONArray parmJsonArray) throws JSONException{
		List<ShopInfo> shopList = new ArrayList<ShopInfo>();
		if(parmJsonArray!=null){
			for (int i = 0; i < parmJsonArray.length(); i++) {
				JSONObject shopJsonObject = parmJsonArray.getJSONObject(i);
				ShopInfo shopInfo = new ShopInfo();
				shopInfo.sellerId = shopJsonObject.optLong("sellerId");
				shopInfo.realName = shopJsonObject.optString("realName");
				shopInfo.sellerType = shopJsonObject.optString("sellerType");
				// optString returns "" when the key is missing, so this equals call never sees
				// null. Each flag is an exact string match.
				shopInfo.isGuaranteeSeller = shopInfo.sellerType.equals("担保卖家");
				shopInfo.certStatus = shopJsonObject.optString("certStatus");
				shopInfo.isNotCertified = shopInfo.certStatus.equals("未认证");
				shopInfo.upyunPhotoUrl = shopJsonObject.optString("upyunPhotoUrl");
				JSONArray productJsonArray = shopJsonObject.optJSONArray("productList");
				if(productJsonArray!=null){
					for (int j = 0; j < productJsonArray.length(); j++) {
						// An element that is not an object makes vauleOfProduct return null, and
						// that null is added to productList.
						shopInfo.productList.add(vauleOfProduct(productJsonArray.optJSONObject(j)));
					}
				}
				
				shopList.add(shopInfo);
			}
			return shopList;
		}else{
			return shopList;
		}
	}

	/**
	 * Returns null for null input. Missing prices default to 0.0.
	 */
	private ShopProduct vauleOfProduct(JSONObject parmJsonObject) throws JSONException {
		ShopProduct shopProduct = null;
		if(parmJsonObject==null){
			return shopProduct;
		}else{
			shopProduct = new ShopProduct();
			shopProduct.productId = parmJsonObject.optLong("productId");
			shopProduct.name = parmJsonObject.optString("name");
			// Appends "!s" to the URL, even when it is empty.
			shopProduct.upyunUrl = new StringBuilder(parmJsonObject.optString("upyunUrl")).append("!s").toString();
			shopProduct.price = parmJsonObject.optDouble("price",0.0d);
			shopProduct.groupsPrice = parmJsonObject.optDouble("groupsPrice",0.0d);
			shopProduct.statTab = parmJsonObject.optString("statTab");
		}
		return shopProduct;
	}
}
