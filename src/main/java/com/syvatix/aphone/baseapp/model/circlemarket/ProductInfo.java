/*
 * Builds a product-detail model from JSON: flat fields, button permissions, an optional consignee,
 * three text lists and a list of related products. Copy offers an alternative path that fills a
 * subset of the fields from the circledynamic ProductInfo. valueOfParam reads most keys with get*,
 * so a missing key throws part way through and leaves the object partly filled. The lists are
 * appended to and never cleared. toString serializes the whole object with fastjson.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfo {
	
		/**
		 * The flags are filled in valueOfParam from the required "buttonAuthority" object.
		 */
		public ButtonAuthorityInfo buttonAuthority = new ButtonAuthorityInfo();
		public class ButtonAuthorityInfo{
			public boolean canBuy;
			public boolean share;
			public boolean babyShare;
			public boolean socialityShare;
			public boolean canRemove;
			public boolean canCollect;
			public boolean canReport;
		}
	
		public long id;
		public String name;
		public String description;
		public String[] pictures;
		public double price;
		public double groupsPrice;
		public int recommendCount;
		public int commendCount;
		public String salesRegion;
		public int transactionCount;
		public String unitName;
		public int deliveryMode;
		public int type;
		public double count;
		public String provenance;
		public double inventory;
		public int bearTheFreight;
		public String shipCity;
		public double cityFreight;
		public double nationalFreight;
		public String detail;
		public long sellerId;
		public String sellerRealName;
		public String sellerUpyunPhotoUrl;
		public String sellerType;
		public String certStatus;
		public String status;
		public String sharingInfo;
		public String appKey;
		public ConsigneeInfo consignee;
		public String shareRecordId;
		public List<AssociateProduct> associates = new ArrayList<AssociateProduct>();//相关商品列表
		public String lastEditTime;
		public boolean defaultGroups;
		public int detailStatus = 0;
		public int limitCount;
		public boolean haveStandard;//是否包含规格
		
		public List<Introduce> introduceList = new ArrayList<Introduce>();//商品介绍
		public List<ServicePromise> servicePromiseList = new ArrayList<ServicePromise>();//服务承诺
		public List<Strategy> strategyList = new ArrayList<Strategy>();//攻略必读
		
		/**
		 * Instances are produced only by valueOfParam1, which returns them as a separate list
		 * without storing them on this object.
		 */
		public class ProductAnnex{//商品单据
			public String name;
			public String url;
		}

		
		/**
		 * 相关商品
		 */
		public class AssociateProduct{
			public long id;
			public String name;
			public double price;
			public String upyunUrl;
			public String unitName;
		}


		/**
		 * 转换数据
		 * @param paramJSONObject 转换的JSONObject
		 * @param displayWidth 展示尺寸
		 * @return ProductInfo
		 * @throws JSONException 
		 */
		public ProductInfo valueOfParam(JSONObject paramJSONObject,int displayWidth) throws JSONException{
			
			// The scale tag from ImageHelper is joined to each picture URL as url + "!" + tag.
			String tag = ImageHelper.getYPyunScale(displayWidth);
			
			id = paramJSONObject.getLong("id");
			
			detailStatus = paramJSONObject.optInt("detailStatus",0);
			
			name = paramJSONObject.optString("name");
			type = paramJSONObject.optInt("type");
			
			description = paramJSONObject.getString("description");
			
			lastEditTime = paramJSONObject.optString("lastEditTime");
			
			JSONArray picJSONObject = paramJSONObject.getJSONArray("pictures");
			
			// Keeps at most the first three pictures. An array of 5 gives 3 URLs, and an empty
			// array gives an empty pictures array.
			int count = Math.min(3, picJSONObject.length());
			
			pictures = new String[count];
			for (int i = 0; i < count; i++) {
				pictures[i] = new StringBuilder(picJSONObject.getJSONObject(i).getString("upyunUrl")).append("!").append(tag).toString();
			}
			
			price = paramJSONObject.getDouble("price");

			recommendCount = paramJSONObject.getInt("recommendCount");
			
			// The JSON key "commentCount" fills the field commendCount.
			commendCount = paramJSONObject.getInt("commentCount");
			
			salesRegion = paramJSONObject.getString("salesRegion");

			transactionCount = paramJSONObject.getInt("transactionCount");

			unitName = paramJSONObject.getString("unitName");
			
			deliveryMode = paramJSONObject.getInt("deliveryMode");
			
			// Read as an int, then widened to the double field.
			this.count = paramJSONObject.getInt("count");
			
			provenance = paramJSONObject.getString("provenance");

			inventory = paramJSONObject.getDouble("inventory");
			
			bearTheFreight = paramJSONObject.getInt("bearTheFreight");
			
			shipCity = paramJSONObject.getString("shipCity");

			cityFreight = paramJSONObject.getDouble("cityFreight");
			
			nationalFreight = paramJSONObject.getDouble("nationalFreight");
			
			detail = paramJSONObject.getString("detail");
			
			groupsPrice = paramJSONObject.getDouble("groupsPrice");
			
			sharingInfo = paramJSONObject.getString("sharingInfo");
			
			appKey = paramJSONObject.getString("appKey");
			
			limitCount = paramJSONObject.getInt("limitCount");
			
			haveStandard = paramJSONObject.getBoolean("haveStandard");//是否包含规格
			
			// consignee stays null unless the object is present, and then id, name, mobile and
			// address are all required.
			if(paramJSONObject.optJSONObject("consignee")!=null){
				consignee = new ConsigneeInfo();
				consignee.id = paramJSONObject.getJSONObject("consignee").getLong("id");
				consignee.name = paramJSONObject.getJSONObject("consignee").getString("name");
				consignee.mobile = paramJSONObject.getJSONObject("consignee").getString("mobile");
				consignee.address = paramJSONObject.getJSONObject("consignee").getString("address");
			}
			
			/**
			 * 商品介绍
			 */
			JSONArray jsonArray;
			// Each of the three lists is optional. When a list is present, every element must be
			// an object with all of its keys, or JSONException is thrown.
			if(paramJSONObject.optJSONArray("introduceList")!=null){
				jsonArray = paramJSONObject.optJSONArray("introduceList");
				for (int i = 0; i < jsonArray.length(); i++) {
					Introduce _item = new Introduce();
					JSONObject _object = jsonArray.getJSONObject(i);
					
					_item.keyword = _object.getString("keyword");
					
					_item.value = _object.getString("value");
					
					introduceList.add(_item);
				}
			}
			
			/**
			 * 服务承诺
			 */
			if(paramJSONObject.optJSONArray("servicePromiseList")!=null){
				jsonArray = paramJSONObject.optJSONArray("servicePromiseList");
				for (int i = 0; i < jsonArray.length(); i++) {
					ServicePromise _item = new ServicePromise();
					JSONObject _object = jsonArray.getJSONObject(i);
					
					_item.imgUrl = _object.getString("imgUrl");
					
					_item.value = _object.getString("value");
					
					_item.keyword = _object.getString("keyword");
					
					servicePromiseList.add(_item);
				}
			}
			
			/**
			 * 商品攻略
			 */
			if(paramJSONObject.optJSONArray("strategyList")!=null){
				jsonArray = paramJSONObject.optJSONArray("strategyList");
				for (int i = 0; i < jsonArray.length(); i++) {
					Strategy _item = new Strategy();
					JSONObject _object = jsonArray.getJSONObject(i);
					
					_item.keyword = _object.getString("keyword");
					_item.value = _object.getString("value");
					
					strategyList.add(_item);
				}
			}
			

			JSONObject sellerInfo = paramJSONObject.optJSONObject("sellerInfo");
			if(sellerInfo!=null){
				sellerId = sellerInfo.getLong("sellerId");
				
				sellerRealName = sellerInfo.getString("sellerRealName");
				
				sellerUpyunPhotoUrl = sellerInfo.getString("sellerUpyunPhotoUrl");
				
				certStatus = sellerInfo.optString("certStatus");
				
				sellerType = sellerInfo.optString("sellerType");
			}
			
			//分享记录ID
			shareRecordId = paramJSONObject.optString("shareRecordId");
			
			// "buttonAuthority" is required, along with canBuy, canRemove, canCollect and
			// canReport.
			JSONObject buttonAuthorityJSONObject = paramJSONObject.getJSONObject("buttonAuthority");
			buttonAuthority.canBuy = buttonAuthorityJSONObject.getBoolean("canBuy");
			
			// share becomes true only when a "share" object exists, and then both babyShare and
			// socialityShare are required. Without it, all three flags keep their defaults.
			if(buttonAuthorityJSONObject.optJSONObject("share")!=null){
				buttonAuthority.share = true;
				buttonAuthority.babyShare = buttonAuthorityJSONObject.getJSONObject("share").getBoolean("babyShare");
				buttonAuthority.socialityShare = buttonAuthorityJSONObject.getJSONObject("share").getBoolean("socialityShare");
			}
			
			buttonAuthority.canRemove = buttonAuthorityJSONObject.getBoolean("canRemove");
			buttonAuthority.canCollect = buttonAuthorityJSONObject.getBoolean("canCollect");
			buttonAuthority.canReport = buttonAuthorityJSONObject.getBoolean("canReport");

			defaultGroups = paramJSONObject.getBoolean("defaultGroups");

			// Parsed last, so it runs only if every required key above was present.
			valueOfAssociateProduct(paramJSONObject.optJSONArray("associateProductList"));

			return this;
		}
		
		/**
		 * Appends the related products and then pads the list to an even length.
		 */
		private void valueOfAssociateProduct(JSONArray paramJSONArray) throws JSONException {
			if(paramJSONArray!=null){
				for (int i = 0; i < paramJSONArray.length(); i++) {
					AssociateProduct _item = new AssociateProduct();
					JSONObject _object = paramJSONArray.getJSONObject(i);
					
					_item.id = _object.optLong("id");
					_item.name = _object.optString("name");
					_item.price = _object.optDouble("price");
					_item.unitName = _object.optString("unitName");
					// Appends "!s" to each URL, even an empty one.
					_item.upyunUrl = new StringBuilder(_object.optString("upyunUrl")).append("!s").toString();
					
					associates.add(_item);
				}
				// 补齐为偶数个，便于两列显示
				if((associates.size()%2)!=0){
					AssociateProduct _item = new AssociateProduct();
					_item.id = -1;
					_item.name = "";
					_item.price = -1;
					_item.unitName = "";
					_item.upyunUrl = "";
					
					associates.add(_item);
				}
			}
		}

		/**
		 * 显示商品加附件列表转换
		 * @param paramJSONArray
		 * @return
		 * @throws JSONException
		 */
		public List<ProductAnnex> valueOfParam1(JSONArray paramJSONArray) throws JSONException{
			// Does not touch this instance. It returns an empty list for null, and requires name
			// and url on every element.
			List<ProductAnnex> arrProduct = new ArrayList<ProductInfo.ProductAnnex>();
			if(paramJSONArray!=null){
				for (int i = 0; i < paramJSONArray.length(); i++) {
					JSONObject jsonItem = paramJSONArray.getJSONObject(i);
					ProductAnnex item = new ProductAnnex();
					item.name = jsonItem.getString("name");
					item.url = jsonItem.getString("url");
					arrProduct.add(item);
				}
			}else{
				return arrProduct;
			}
			
			return arrProduct;
		}
		
		/**
		 * 从动态商品信息复制内容
		 * @return this
		 */
		public ProductInfo Copy(com.syvatix.aphone.baseapp.model.circledynamic.ProductInfo dynamicProductInfo) {
			
			id = dynamicProductInfo.id;
			
			name = dynamicProductInfo.name;
			
			description = dynamicProductInfo.description;
			
			pictures = dynamicProductInfo.pictures;
			
			price = dynamicProductInfo.price;
			
			salesRegion = dynamicProductInfo.salesRegion;
			
			unitName = dynamicProductInfo.unitName;
			
			deliveryMode = dynamicProductInfo.delivery_mode;
			
			provenance = dynamicProductInfo.provenance;
			
			inventory = dynamicProductInfo.inventory;
			
			bearTheFreight = dynamicProductInfo.bearTheFreight;
			
			shipCity = dynamicProductInfo.shipCity;
			
			cityFreight = dynamicProductInfo.cityFreight;
			
			nationalFreight = dynamicProductInfo.nationalFreight;
			
			detail = dynamicProductInfo.detail;
			
			groupsPrice = dynamicProductInfo.groupsPrice;
			
			consignee = dynamicProductInfo.consignee;
			
			return this;
		}
		
		@Override
		public String toString() {
			// Serializes this object with fastjson's JSON.toJSONString.
			return JSON.toJSONString(this);
		}
		
	}
