/*
 * Parses one home-page JSON object into ad entries, a lottery activity, a bargain activity and a
 * flat list of StatInfo rows, where each row pairs a left and a right ShopInfo cell for a
 * two-column layout. valueOf fills everything in a fixed order: ads, lottery, bargain, recommended
 * sellers, custom product groups, then the "newest" and "heatSell" lists. statList therefore holds
 * its sections in that order, and within a section only the first row carries the type, name and
 * icon. The lists are appended to and never cleared, so calling valueOf twice on one instance
 * duplicates every row.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import com.syvatix.aphone.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * types, names and icons are parallel arrays read with the same index. Index 0 labels the
 * recommended-seller section, and indexes 1 and 2 label the sections built by valueOfStat, so the
 * three arrays must keep the same length and order.
 */
public class IndexInfo {
	
	/**
	 * 导购类型编号
	 * @uml.property  name="types"
	 */
	public static String[] types={"recommend","newest","heatSell"};
	
	
	/**
	 * 导购类型名称
	 * @uml.property  name="names"
	 */
	private static String[] names={"推荐商家","最新商品","热卖商品"};
	
	
	/**
	 * 导购小图标
	 * @uml.property  name="icons"
	 */
	private static int[] icons={R.drawable.idx_ico_rmd,R.drawable.idx_ico_newest,R.drawable.idx_ico_hsell};

	/**
	 * One ad entry copied field by field from an element of the "advert" array.
	 */
	public class AdvertInfo{
		public int type;
		public String name;
		public String upyunUrl;
		public String url;
		public long adId;
	}
	
	/**
	 * id starts as an empty string and keeps that value when "activityLottery" is absent, because
	 * valueOfLottery then leaves this object untouched.
	 */
	public class Lottery{
		public String id = "";
		public String name;
		public String description;
		public double price;
		public double groupsPrice;
		public String unitName;
		public String upyunUrl;
		public int status;
		public String statusStr;
		public int lotteryCount;
	}

	/**
	 * Like Lottery, this keeps its initial empty id when "activityCarveOut" is absent.
	 */
	public class CarveOut{
		public String id = "";
		public String name;
		public String description;
		public String upyunUrl;
		public int activityCount;
	}
	
	/**
	 * One display row holding two cells. The header fields (id, type, name, iconType, tabType) are
	 * set only on the first row of each section, so later rows keep the defaults. For example,
	 * tabType stays -1 on every row except the first row of "newest" (0) and of "heatSell" (1).
	 */
	public class StatInfo{
		public String id = "";//编号
		public String type = "";//类型
		public String name = "";//名称
		public int tabType = -1;//统计类型
		public int iconType;//小图标
		//是否是推荐商家
		public boolean isRecommend(){
			// Only ShopInfo.valueOf in recommend mode overwrites sellerId, and optLong gives 0
			// when the key is missing, so this is true for any left cell parsed as a seller.
			// Product-only cells keep the initial -1.
			return left!=null && left.sellerId!=-1L;
		}
		public ShopInfo left;//统计左边信息
		/**
		 * This is null on a section's last row when the source array has an odd length, because
		 * ShopInfo.valueOf returns null for a missing element.
		 */
		public ShopInfo right;//统计右边信息
	}
	
	/**
	 * 电商广告位信息
	 * @uml.property  name="advertList"
	 * @uml.associationEnd  multiplicity="(0 -1)" ordering="true" aggregation="composite" inverse="advert:com.syvatix.aphone.baseapp.model.circlemarket.IndexInfo$AdvertInfo"
	 */
	public List<AdvertInfo> advertList = new ArrayList<IndexInfo.AdvertInfo>();

	/**
	 * 导购类型统计数据列表
	 * @uml.property  name="statList"
	 * @uml.associationEnd  multiplicity="(0 -1)" ordering="true" aggregation="composite" inverse="index:com.syvatix.aphone.baseapp.model.circlemarket.IndexInfo$StatInfo"
	 */
	public List<StatInfo>  statList  = new ArrayList<IndexInfo.StatInfo>();
	/**
	 * 转换数据
	 * @param parmJsonObject 转换的JSONObject
	 * @param displayWidth 展示尺寸
	 * @return IndexInfo
	 * @throws JSONException 
	 */
	public IndexInfo valueOf(JSONObject parmJsonObject,int displayWidth) throws JSONException{
		
		// getJSONArray throws JSONException when "advert" is missing, which aborts the whole
		// parse. The lottery, bargain, recommend and indexRecommend parts below use opt* lookups
		// and are simply skipped when absent.
		valueOfAdvert(parmJsonObject.getJSONArray("advert"));	
		valueOfLottery(parmJsonObject.optJSONObject("activityLottery"));	
		valueOfCarveOut(parmJsonObject.optJSONObject("activityCarveOut"));	
		//商家推荐信息
		valueOfSellerRecommend(parmJsonObject.optJSONArray("recommend"));
		//指定商品导购列表
		valueOfIndexRecommend(parmJsonObject.optJSONArray("indexRecommend"));
		//导购列表
		valueOfStat(parmJsonObject);
		return this;
	}
	
private void valueOfCarveOut(JSONObject parmJsonObject) {
		
		if(parmJsonObject!=null){
			carveOut.id = parmJsonObject.optString("id");
			carveOut.name = parmJsonObject.optString("name");
			carveOut.description = parmJsonObject.optString("description");
			// The "!s" suffix is appended unconditionally, so a missing upyunUrl yields the bare
			// string "!s".
			carveOut.upyunUrl = new StringBuilder(parmJsonObject.optString("upyunUrl")).append("!s").toString();
			carveOut.activityCount = parmJsonObject.optInt("activityCount");
		}
	}

	/**
	 * 转抽奖活动信息
	 * @param parmJsonObject
	 */
	private void valueOfLottery(JSONObject parmJsonObject) {
		
		if(parmJsonObject!=null){
			lottery.id = parmJsonObject.optString("id");
			lottery.name = parmJsonObject.optString("name");
			lottery.description = parmJsonObject.optString("description");
			// optDouble returns NaN, not 0, when "price" or "groupsPrice" is missing.
			lottery.price = parmJsonObject.optDouble("price");
			lottery.groupsPrice =  parmJsonObject.optDouble("groupsPrice");
			lottery.unitName = parmJsonObject.optString("unitName");
			lottery.upyunUrl = new StringBuilder(parmJsonObject.optString("upyunUrl")).append("!s").toString();
			lottery.status = parmJsonObject.optInt("status");
			lottery.statusStr = parmJsonObject.optString("statusStr");
			lottery.lotteryCount = parmJsonObject.optInt("lotteryCount");
		}
	}

	/**
	 * 转换数据
	 * @param parmJsonArray 转换的JSONArray
	 * @throws JSONException 
	 */
	private void valueOfAdvert(JSONArray parmJsonArray) throws JSONException{
		
		if(parmJsonArray!=null){
			for (int i = 0; i < parmJsonArray.length(); i++) {
				// getJSONObject throws when an element is not an object, which stops parsing of
				// the rest of the array.
				JSONObject jsonObject =parmJsonArray.getJSONObject(i);
				AdvertInfo advertInfo = new AdvertInfo();
				advertInfo.type = jsonObject.optInt("type");
				advertInfo.name = jsonObject.optString("name");
				advertInfo.upyunUrl = jsonObject.optString("upyunUrl");
				advertInfo.url = jsonObject.optString("url");
				// -1 marks an ad that has no adId.
				advertInfo.adId = jsonObject.optLong("adId",-1L);
				advertList.add(advertInfo);
			}
		}
	}
	
	/**
	 * 转换数据
	 * @param parmJsonArray 转换的JSONArray
	 * @throws JSONException 
	 */
	private void valueOfSellerRecommend(JSONArray parmJsonArray) throws JSONException{
		
		if(parmJsonArray!=null){
			// Rounds up so that an odd count still gets a final row. For 5 sellers, (5+1)/2 = 3
			// rows; row 2 reads index 4 for the left cell and index 5 for the right, and
			// optJSONObject(5) is null, so that right cell is null.
			int recommendCount = (parmJsonArray.length()+1)/2;
			for (int j = 0; j < recommendCount; j++) {	
				StatInfo statInfo = new StatInfo();
				// Only the first row carries the section header.
				if(j==0){
					statInfo.type = types[0];
					statInfo.name = names[0];
					statInfo.iconType = icons[0];
				}
				//增加左边
				statInfo.left = new ShopInfo().valueOf(true,parmJsonArray.optJSONObject(j*2));
				//增加右边
				statInfo.right = new ShopInfo().valueOf(true,parmJsonArray.optJSONObject(j*2+1));

				statList.add(statInfo);
			}	
		}
	}
	
	/**
	 * 商品筛选推荐
	 * @param parmJsonArray
	 * @throws JSONException
	 */
	private void valueOfIndexRecommend(JSONArray parmJsonArray) throws JSONException{
		
		if(parmJsonArray!=null){
			for (int i = 0; i < parmJsonArray.length(); i++) {
				JSONObject _object = parmJsonArray.optJSONObject(i);
				JSONArray _array = _object.optJSONArray("productList");
				if(_array!=null){
					// The same ceiling-of-half pairing is applied separately to each group's
					// productList. Each group therefore starts its own header row, with id and
					// name taken from the group object.
					int recommendCount = (_array.length()+1)/2;
					for (int j = 0; j < recommendCount; j++) {	
						StatInfo statInfo = new StatInfo();
						if(j==0){
							statInfo.id = _object.optString("id");
							// These rows have a fixed type string and the custom icon. Unlike the
							// first rows of the newest and heatSell sections, they leave tabType
							// at -1.
							statInfo.type = "indexRecommend";
							statInfo.name = _object.optString("name");
							statInfo.iconType = R.drawable.idx_ico_custom;
						}
						//增加左边
						statInfo.left = new ShopInfo().valueOf(false,_array.optJSONObject(j*2));
						//增加右边
						statInfo.right = new ShopInfo().valueOf(false,_array.optJSONObject(j*2+1));

						statList.add(statInfo);
					}
				}
				
			}
		}
	}
	
	/**
	 * 转换统计数据
	 * @param parmJsonObject
	 * @throws JSONException
	 */
	private void valueOfStat(JSONObject parmJsonObject) throws JSONException{
		JSONArray parmJsonArray = null;
		
		for (int i = 1; i < types.length; i++) {
			// getJSONArray throws JSONException when "newest" or "heatSell" is missing, so both
			// keys are required.
			parmJsonArray = parmJsonObject.getJSONArray(types[i]);
			
			if(parmJsonArray!=null){
				int recommendCount = (parmJsonArray.length()+1)/2;
				for (int j = 0; j < recommendCount; j++) {	
					StatInfo statInfo = new StatInfo();
					if(j==0){
						// Maps types index 1 to tab 0 and index 2 to tab 1.
						statInfo.tabType = i-1;
						statInfo.type = types[i];
						statInfo.name = names[i];
						statInfo.iconType = icons[i];
					}
					//增加左边
					statInfo.left = new ShopInfo().valueOf(false,parmJsonArray.optJSONObject(j*2));
					//增加右边
					statInfo.right = new ShopInfo().valueOf(false,parmJsonArray.optJSONObject(j*2+1));
	
					statList.add(statInfo);
				}
			}
		}	
	}


	/**
	 * 抽奖活动信息
	 * @uml.property  name="lottery"
	 */
	public Lottery lottery = new Lottery();

	/**
	 * 砍价活动信息
	 * @uml.property  name="carveOut"
	 */
	public CarveOut carveOut = new CarveOut();
}
