/*
 * Parses one dynamic from a server JSON object into public fields: creator data, up to three
 * pictures, the introduce, service-promise and strategy lists, button permissions, seller data and
 * related products. valueOfParam fills the receiver in a fixed order and returns it. For shared
 * (type 3) items it calls ProductInfo.valueOfParam, and it ends with valueOfAssociateProduct,
 * which pads the related-product list to an even length. Required keys are read with get* calls,
 * so a missing one throws JSONException and leaves the object partly filled. valueOfParam1 does
 * not touch the fields; it turns a JSON array into ProductAnnexD entries.
 */
package com.syvatix.aphone.baseapp.model.circledynamic;

import com.syvatix.aphone.baseapp.model.circlemarket.Introduce;
import com.syvatix.aphone.baseapp.model.circlemarket.ServicePromise;
import com.syvatix.aphone.baseapp.model.circlemarket.Strategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态实例类
 */
public class DynamicInfo {

	public String shareRecordId;
	public long productDynamicId;
	//=================base============
	public String  fromAppKey;   //动态来自哪个App键 自己或者他人
	public long      id;         //动态Id
	public String content;      //动态内容
	public String[] pictures;   //动态图片
	public String createTime;   //动态创建时间
	public boolean haveStandard; //是否有添标准选项
	
	//0：动态不可访问，1：动态可访问
	public int detailStatus = 0;
	//动态类型:1,图文,2:纯文字动态,3:分享动态
	public int      type;          
	//创建者ID
	public long     creatorId;      
	//创建者名字
	public String   creatorRealName;   
	//创建者头像
	public String   creatorUpyunPhotoUrl;   
	//评论数
	public int   commentCount;
	//库存
	public int   limitCount;
	//==================动态详情===========
	public long sellerId;
	public String sellerRealName;
	public String sellerUpyunPhotoUrl;
	public String certStatus;
	public String sellerType;
	public long recommendId;
	public String sharingInfo;
	public ProductInfo product;
	
	//服务力支持
	public List<Introduce> introduceList = new ArrayList<Introduce>();
	public List<ServicePromise> servicePromiseList = new ArrayList<ServicePromise>();
	public List<Strategy> strategyList = new ArrayList<Strategy>();
	//按钮权限
	public ButtonAuthorityInfo buttonAuthority = new ButtonAuthorityInfo();
	//相关产品
	public List<AssociateProduct> associates = new ArrayList<AssociateProduct>();
	
	//==================================
	
	//返回的动将具体信息
	public DynamicInfo valueOfParam(JSONObject objDynamic,int width) throws JSONException {
		
		// width is only used for the nested product of type 3 items. The three service lists and
		// associates start empty at construction and are only appended to here, so calling this
		// twice on one instance accumulates entries.
		int nIndex = 0;
		JSONObject subObject;
		JSONArray  subArray;
		
		this.fromAppKey     = objDynamic.getString("appKey");
		this.id             = objDynamic.getLong("id");
		// optInt gives 0 (not accessible) when detailStatus is absent.
		this.detailStatus = objDynamic.optInt("detailStatus",0);
		this.type           = objDynamic.getInt("type");
		
		//创建者信息
		subObject = objDynamic.getJSONObject("creatorInfo");
		// creatorInfo is required, since getJSONObject throws if it is absent; createTime is read
		// from it, while commentCount and content come from the top-level object.
		this.creatorId             = subObject.getLong("creatorId");
		this.creatorRealName       = subObject.getString("creatorRealName");
		this.creatorUpyunPhotoUrl  = subObject.getString("creatorUpyunPhotoUrl");
		this.createTime            = subObject.getString("createTime");
		this.commentCount          = objDynamic.getInt("commentCount");
		this.content               = objDynamic.getString("content");
		// A missing limitCount gives -1 rather than 0, so an absent stock value is not confused
		// with zero stock.
		this.limitCount 		   = objDynamic.optInt("limitCount", -1);
		this.haveStandard		   = objDynamic.optBoolean("haveStandard",false);
		
		//图片信息 目前图文最多传送三张图片
		if(this.type == 1)
		{
			// Only type 1 reads pictures; for other types pictures stays null. The count is capped
			// at three: 5 entries give 3 URLs and 0 entries give an empty array, each URL being
			// upyunUrl with "!m" appended.
			JSONArray mjsonPictures = objDynamic.getJSONArray("pictures");
			int nLength = Math.min(3,mjsonPictures.length());
			this.pictures = new String[nLength] ;
			for(nIndex = 0; nIndex < this.pictures.length; nIndex++) {
				this.pictures[nIndex] = mjsonPictures.getJSONObject(nIndex).getString("upyunUrl") + "!m" ;
			}
		}
		
		// optString yields an empty string when shareRecordId is absent.
		this.shareRecordId = objDynamic.optString("shareRecordId");
		
		//服务简介
		if(objDynamic.optJSONArray("introduceList")!=null){
			// Each of the three lists is optional, but when present every element must carry
			// keyword and value (plus imgUrl for promises), or getString throws.
			subArray = objDynamic.optJSONArray("introduceList");
			for(nIndex=0;nIndex<subArray.length();nIndex++){
				Introduce objIntroduce = new Introduce();
				JSONObject objIntroduceInfo = subArray.getJSONObject(nIndex);
				objIntroduce.keyword = objIntroduceInfo.getString("keyword");
				objIntroduce.value = objIntroduceInfo.getString("value");
				this.introduceList.add(objIntroduce);
			}
		}
		
		//服务承诺
		if(objDynamic.optJSONArray("servicePromiseList")!=null){
			subArray=objDynamic.optJSONArray("servicePromiseList");
			for(nIndex=0;nIndex<subArray.length();nIndex++){
				ServicePromise servicePromise = new ServicePromise();
				JSONObject objservicePromiseInfo=subArray.getJSONObject(nIndex);
				servicePromise.imgUrl = objservicePromiseInfo.getString("imgUrl");
				servicePromise.value = objservicePromiseInfo.getString("value");
				servicePromise.keyword = objservicePromiseInfo.getString("keyword");
				this.servicePromiseList.add(servicePromise);
			}
		}
		
		if(objDynamic.optJSONArray("strategyList")!=null){
			subArray=objDynamic.optJSONArray("strategyList");
			for(nIndex=0;nIndex<subArray.length();nIndex++){
				Strategy strategy = new Strategy();
				JSONObject objstrategy=subArray.getJSONObject(nIndex);
				strategy.keyword = objstrategy.getString("keyword");
				strategy.value = objstrategy.getString("value");
				this.strategyList.add(strategy);
			}
		}
		//====================支持按钮
		JSONObject objButtonAuthorityInfo = objDynamic.getJSONObject("buttonAuthority");
		// buttonAuthority is required. share stays false unless a share sub-object exists, and in
		// that case both babyShare and socialityShare must be present.
		this.buttonAuthority.canBuy = objButtonAuthorityInfo.getBoolean("canBuy");
		if(objButtonAuthorityInfo.optJSONObject("share")!=null){
			this.buttonAuthority.share=true;
			this.buttonAuthority.babyShare = objButtonAuthorityInfo.getJSONObject("share").getBoolean("babyShare");
			this.buttonAuthority.socialityShare = objButtonAuthorityInfo.getJSONObject("share").getBoolean("socialityShare");
		}
		
		this.buttonAuthority.canRemove = objButtonAuthorityInfo.getBoolean("canRemove");
		this.buttonAuthority.canCollect = objButtonAuthorityInfo.getBoolean("canCollect");
		this.buttonAuthority.canReport = objButtonAuthorityInfo.getBoolean("canReport");
		//======================分享信息
		if(this.type == 3)
		{
			//分享者信息
			this.sellerRealName = objDynamic.getString("sellerRealName");
			// Shared items take seller fields from the top level and require a product object,
			// which is parsed with width.
			this.sellerId = objDynamic.getLong("sellerId");
			this.sellerUpyunPhotoUrl  = objDynamic.getString("sellerUpyunPhotoUrl");
			this.sharingInfo       = objDynamic.getString("sharingInfo");
			this.product = new ProductInfo().valueOfParam(objDynamic.getJSONObject("product"), width);
		}
		
		// sellerInfo is applied after the type 3 block, so when present it overwrites sellerId,
		// sellerRealName and sellerUpyunPhotoUrl; missing inner keys become 0 or an empty string
		// through opt*.
		JSONObject objSellerInfo = objDynamic.optJSONObject("sellerInfo");
		
		if(objSellerInfo != null){
			this.sellerId = objSellerInfo.optLong("sellerId");
			this.sellerRealName = objSellerInfo.optString("sellerRealName");
			this.sellerUpyunPhotoUrl = objSellerInfo.optString("sellerUpyunPhotoUrl");
			this.certStatus = objSellerInfo.optString("certStatus");
			this.sellerType = objSellerInfo.optString("sellerType");
		}
		
		//相关了产品
		this.valueOfAssociateProduct(objDynamic.optJSONArray("associateProductList"));
		
		return this;
	}
	
	/**
	 * Appends one AssociateProduct per element; missing keys fall back to opt* defaults (NaN for
	 * price), and "!s" is added to upyunUrl. A null array adds nothing. Otherwise, an odd total in
	 * associates gets a placeholder with id -1, price -1 and empty strings: 3 products become 4
	 * entries, and an empty array stays at 0.
	 */
	private void valueOfAssociateProduct(JSONArray objArrayAssociate) throws JSONException{
		
		if(objArrayAssociate != null)
		{
			for(int nIndex = 0;nIndex < objArrayAssociate.length();nIndex++)
			{
				AssociateProduct objAssociateProduct = new AssociateProduct();
					
				JSONObject scObject = objArrayAssociate.getJSONObject(nIndex);
				
				objAssociateProduct.id = scObject.optLong("id");
				objAssociateProduct.name = scObject.optString("name");
				objAssociateProduct.price = scObject.optDouble("price");
				objAssociateProduct.unitName = scObject.optString("unitName");
				objAssociateProduct.upyunUrl = scObject.optString("upyunUrl") + "!s";
				associates.add(objAssociateProduct);
			}
			
			//如果数量为奇数，添加一个空的
			if(associates.size() % 2 != 0)
			{
				AssociateProduct objAssociateProduct = new AssociateProduct();
				objAssociateProduct.id = -1;
				objAssociateProduct.name = "";
				objAssociateProduct.price = -1;
				objAssociateProduct.unitName = "";
				objAssociateProduct.upyunUrl = "";
				associates.add(objAssociateProduct);
			}
		}
	}
	
	/**
	 * Maps each element's required name and url into a ProductAnnexD; a null array gives an empty
	 * list. ProductAnnexD is a non-static inner class, so each item holds a reference to this
	 * DynamicInfo.
	 */
	public List<ProductAnnexD> valueOfParam1(JSONArray objJSONArray) throws JSONException {
		
		//产品json解析
		List<ProductAnnexD> arrProduct = new ArrayList<ProductAnnexD>();
		
		if(objJSONArray != null) {
			
			for(int nIndex = 0; nIndex < objJSONArray.length(); nIndex ++) {
				
				JSONObject jsonObj = objJSONArray.getJSONObject(nIndex);
				ProductAnnexD productInfo = new ProductAnnexD();
				productInfo.name = jsonObj.getString("name");
				productInfo.url = jsonObj.getString("url");	
				
				arrProduct.add(productInfo);
			}
		}
		return arrProduct;
	}

	//按钮权限
	 public class ButtonAuthorityInfo{
			//能否购买
			public boolean canBuy;
			//能否分享===========share
			public boolean share;
			/**
			 * babyShare and socialityShare are only set when share is true; otherwise they keep
			 * their false default.
			 */
			public boolean babyShare;
			public boolean socialityShare;
			//能否删除
			public boolean canRemove;
			//能否收藏
			public boolean canCollect;
			//能否举报
			public boolean canReport;
		}
	
	// 相关产品
	public class AssociateProduct {
		/**
		 * id -1 marks the padding entry added by valueOfAssociateProduct.
		 */
		public long id;
		public String name;
		public String upyunUrl; //产品图片URL
		public double price;//单价
		public String unitName;
	}
	
	//产品规格
	public class ProductAnnexD {
		public String name;
		public String url;
	}
}
