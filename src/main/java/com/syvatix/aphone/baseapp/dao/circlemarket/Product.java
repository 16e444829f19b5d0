/*
 * Wraps the circle-market product endpoints: product detail, newest lists, product reports, home
 * page lists, experience coupon lists, searches and the standard and stock lookup. Each method
 * builds a list of name/value query parameters, calls HttpUtil.getString with an endpoint path,
 * parses the text with JsonParser and copies the status into a fresh MessageBag through the
 * inherited bagMap. Except for reportAdd, a method then converts dataJson into models stored in
 * the bag's item or list, but only when the bag reports success. Exceptions from the request, the
 * parsing or a missing JSON key are logged and reported through the bag's message, so callers
 * check the bag instead of catching.
 */
package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circledynamic.ListDynamicInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ListProductInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ProductInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.SearchProductInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.StabdardList;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class Product extends BaseAPI {
	/**
	 * Shared instance, created on the first getInstance call and returned again after that.
	 */
	private static Product _instance = null;

	public static Product getInstance() {

		if (_instance == null)
			_instance = new Product();

		return _instance;
	}

	/**
	 * 获取产品详情
	 * 
	 * @return MessageBag
	 */
	public MessageBag getProductInfo(long productId, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productId", Long
					.toString(productId)));
			String content = HttpUtil.getString("/v2_0/product/info", params);
			JsonBag jsonBag = JsonParser.parseJson(content);
			bagMap(msgBag, jsonBag);
			// Both the status that bagMap copied and the parser's own isOk must hold before
			// dataJson is read.
			if (msgBag.isOk && jsonBag.isOk) {
				ProductInfo info = new ProductInfo().valueOfParam(
						jsonBag.dataJson, displayWidth);
				// The detail goes into item before the annex array is read. If "productAnnexs" is
				// missing, getJSONArray throws, and the catch marks the bag failed while item
				// already holds the detail.
				msgBag.item = info;
				JSONArray picJSONObject = jsonBag.dataJson
						.getJSONArray("productAnnexs");
				// A second ProductInfo instance serves only to convert the annex array, and its
				// result becomes the bag's list.
				msgBag.list = new ProductInfo().valueOfParam1(picJSONObject);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 获得最新产品
	 * 
	 * @return
	 */
	public MessageBag getNewest(int page, int pageSize, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// A fixed status value of "2" is sent on every call, ahead of the caller's page and
			// pageSize.
			params.add(new BasicNameValuePair("status", "2"));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));

			String content = HttpUtil.getString("/v2_0/search/mall/newest",
					params);
			// The list is read from the "data" array nested inside dataJson.
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// getJSONArray throws when "data" is absent, so the catch below fails the bag
				// instead of leaving it with a null list.
				List<ListProductInfo> item = new ListProductInfo().valueOfParam(
						jsonBag.dataJson.getJSONArray("data"), displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 获得店铺某商家最新产品
	 * 
	 * @param page
	 * @param pageSize
	 * @param sellerId
	 * @return
	 */

	public MessageBag getSellerNewest(int page, int pageSize, long sellerId,
			int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// This seller query sends status "0", unlike getNewest, and adds sellerId as a decimal
			// string.
			params.add(new BasicNameValuePair("status", "0"));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			params.add(new BasicNameValuePair("sellerId", Long
					.toString(sellerId)));

			String content = HttpUtil.getString("/v2_0/search/seller/newest",
					params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// The items are converted into ListDynamicInfo through valueOfProuct, not into
				// ListProductInfo, and no displayWidth is applied. The list therefore holds a
				// different element type than the one getNewest returns.
				List<ListDynamicInfo> item = new ListDynamicInfo()
						.valueOfProuct(jsonBag.dataJson.getJSONArray("data"));
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 产品的举报的添加
	 * 
	 * @param productId
	 * @param category
	 * @param reason
	 * @return
	 * */
	public MessageBag reportAdd(long productId, String category, String reason) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productId", Long
					.toString(productId)));
			params.add(new BasicNameValuePair("category", category));
			params.add(new BasicNameValuePair("reason", reason));
			String content = HttpUtil.getString("/v2_0/report/product/add",
					params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			// No model is built from the reply, so the status and message that bagMap copied are
			// the whole result.
			bagMap(msgBag, jsonBag);

		} catch (Exception ex) {
			Log.write(ex);
			// Only the message is replaced here. isOk keeps whatever value the bag held when the
			// exception was thrown.
			msgBag.message = "举报失败";
		}
		return msgBag;
	}

	/**
	 * 获取首页推荐列表数据
	 * 
	 * @return
	 */
	public MessageBag getMoreHotProductList(int page, int pageSize, int type,
			int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			// Both start as null and are filled only by a matching case of the switch below.
			JsonBag jsonBag = null;
			String content = null;
			// type picks the endpoint: 0 all/newest, 1 hot selling, 2 well reviewed, 3 pushed, 4
			// experience, 5 special sale. For example, type 4 calls the same path as
			// getExperienceProductList. A value outside 0 to 5 matches no case, so jsonBag is
			// still null when it reaches bagMap.
			switch (type) {
			// 全部
			case 0:
				content = HttpUtil.getString("/v2_0/index/more/newest", params);
				jsonBag = JsonParser.parseWholeJson(content);
				break;
			// 热卖
			case 1:
				content = HttpUtil.getString("/v2_0/index/more/sell", params);
				jsonBag = JsonParser.parseWholeJson(content);
				break;
			// 好评
			case 2:
				content = HttpUtil
						.getString("/v2_0/index/more/comment", params);
				jsonBag = JsonParser.parseWholeJson(content);
				break;
			// 推荐
			case 3:
				content = HttpUtil.getString("/v2_0/index/more/push", params);
				jsonBag = JsonParser.parseWholeJson(content);
				break;
			// 体验
			case 4:
				content = HttpUtil.getString("/v2_0/index/more/experience",
						params);
				jsonBag = JsonParser.parseWholeJson(content);
				break;
			// 特卖
			case 5:
				content = HttpUtil.getString("/v2_0/index/more/special/sale",
						params);
				jsonBag = JsonParser.parseWholeJson(content);
				break;
			}
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// Every case yields the same reply shape, so a single conversion of the nested
				// "data" array serves all six endpoints.
				List<ListProductInfo> item = new ListProductInfo().valueOfParam(
						jsonBag.dataJson.getJSONArray("data"), displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * Does the same request and conversion as getMoreHotProductList with type 4, without the
	 * switch.
	 */
	public MessageBag getExperienceProductList(int page, int pageSize,
			int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));

			String content = HttpUtil.getString("/v2_0/index/more/experience",
					params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				List<ListProductInfo> item = new ListProductInfo().valueOfParam(
						jsonBag.dataJson.getJSONArray("data"), displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 返回体验劵的商家下的产品
	 * 
	 * @param page
	 * @param pageSize
	 * @param sellerId
	 * @return
	 */

	public MessageBag getExperienceCouponProductList(int page, int pageSize,
			long sellerId, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			params.add(new BasicNameValuePair("sellerId", Long
					.toString(sellerId)));
			// Coupon products are listed for one seller here, while
			// getExperiencePlatformProductList calls the platform path and sends no sellerId.
			String content = HttpUtil
					.getString(
							"/v2_0/activity/experience/coupon/seller/product/list",
							params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				List<ListProductInfo> item = new ListProductInfo().valueOfParam(
						jsonBag.dataJson.getJSONArray("data"), displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 返回体验劵的平台下的产品
	 * 
	 * @param page
	 * @param pageSize
	 * @return
	 */

	public MessageBag getExperiencePlatformProductList(int page, int pageSize,
			int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));

			String content = HttpUtil
					.getString(
							"/v2_0/activity/experience/coupon/platform/product/list",
							params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				List<ListProductInfo> item = new ListProductInfo().valueOfParam(
						jsonBag.dataJson.getJSONArray("data"), displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 根据搜索的关键字获得产品
	 * 
	 * @param page
	 * @param pageSize
	 * @param key
	 * @param sort
	 * @return
	 */
	public MessageBag getSearchProductListByKey(int page, int pageSize,
			String key, int sort, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			// key is sent as given, and the parameters go out in the order page, pageSize, key and
			// then, optionally, sort.
			params.add(new BasicNameValuePair("key", key));
			// A sort of -1 means the sort parameter is left out entirely. Any other value is sent
			// as is, so sort 2 adds "sort=2".
			if (sort != -1) {
				params.add(new BasicNameValuePair("sort", Integer
						.toString(sort)));
			}
			String content = HttpUtil.getString("/v2_0/search/key", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// Search results are converted into SearchProductInfo rather than ListProductInfo,
				// with displayWidth passed along.
				List<SearchProductInfo> item = new SearchProductInfo()
						.valueOf(jsonBag.dataJson.getJSONArray("data"),
								displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 根据搜索的tag获得产品
	 * 
	 * @param page
	 * @param pageSize
	 * @param tag
	 * @param sort
	 * @return
	 */
	public MessageBag getSearchProductListByTag(int page, int pageSize,
			String tag, int sort, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			params.add(new BasicNameValuePair("tag", tag));
			// The same -1 rule as the key search applies: the sort parameter is left out only for
			// -1.
			if (sort != -1) {
				params.add(new BasicNameValuePair("sort", Integer
						.toString(sort)));
			}
			String content = HttpUtil.getString("/v2_0/search/tag", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				List<SearchProductInfo> item = new SearchProductInfo()
						.valueOf(jsonBag.dataJson.getJSONArray("data"),
								displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 根据分类获得产品
	 * 
	 * @param page
	 * @param pageSize
	 * @param categoryId
	 * @param sort
	 * @return
	 */
	public MessageBag getSearchProductListByCategory(int page, int pageSize,
			long categoryId, int sort, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			// categoryId is sent as a decimal string before the optional sort.
			params.add(new BasicNameValuePair("categoryId", Long
					.toString(categoryId)));
			// -1 again means no sort parameter is sent.
			if (sort != -1) {
				params.add(new BasicNameValuePair("sort", Integer
						.toString(sort)));
			}
			String content = HttpUtil.getString("/v2_0/search/category", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				List<SearchProductInfo> item = new SearchProductInfo()
						.valueOf(jsonBag.dataJson.getJSONArray("data"),
								displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 商品规格和库存
	 * 
	 * @param productId
	 * @return
	 */
	public MessageBag getProductStandardList(long productId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("productId", Long
					.toString(productId)));
			String content = HttpUtil.getString("/v2_0/product/standard/list",
					params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// Here "data" is read as a single JSONObject, not an array, and the StabdardList
				// built from it goes into item. getJSONObject throws if the value is missing or is
				// not an object, and the catch then fails the bag.
				StabdardList info = new StabdardList().valueOf(jsonBag.dataJson
						.getJSONObject("data"));
				msgBag.item = info;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 更多首页推荐产品
	 * 
	 * @param recommendId
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag getMoreRecommendProduct(String recommendId, int page,
			int pageSize, int displayWidth) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// recommendId is already a string and is sent unchanged, ahead of page and pageSize.
			params.add(new BasicNameValuePair("recommendId", recommendId));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));
			String content = HttpUtil.getString("/v2_0/index/more/recommend/product", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(content);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// The reply is converted the same way as the other home page lists, from the
				// nested "data" array into ListProductInfo.
				List<ListProductInfo> item = new ListProductInfo().valueOfParam(
						jsonBag.dataJson.getJSONArray("data"), displayWidth);
				msgBag.list = item;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
