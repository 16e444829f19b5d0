/*
 * Builds a shop home page model from one JSON object: adverts, sale products, and display rows
 * ("plates") that each hold up to two products. valueOfParam calls the private parsers in a fixed
 * order, so plates lists every recommended section first, then the newest and hot-selling
 * sections. Every parser appends to this instance's lists. valueOfProduct is the shared step that
 * turns one product object into a ShopProductInfo, or into null. displayWidth is not read.
 */
package com.syvatix.aphone.baseapp.model.shop;

import com.syvatix.aphone.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopIndexInfo {

	/**
	 * Icons indexed by plate type: 0 picks the newest icon and 1 the hot-sell icon.
	 */
	private static int[] icons = new int[] { R.drawable.idx_ico_newest, R.drawable.idx_ico_hsell };

	// 广告
	public List<AdvertInfo> advertList = new ArrayList<AdvertInfo>();

	// 特卖商品
	public List<ShopProductInfo> saleProduct = new ArrayList<ShopProductInfo>();

	// 板块
	public List<PlateInfo> plates = new ArrayList<PlateInfo>();

	public ShopIndexInfo valueOfParam(JSONObject jsonObject, int displayWidth) throws JSONException {
		if (jsonObject != null) {
			// getJSONArray throws if "advert" is absent, unlike the optional arrays read after it.
			valueOfAdvert(jsonObject.getJSONArray("advert"));
			ValueOfsaleProduct("特卖商品", jsonObject.optJSONArray("saleProduct"));

			// 推荐板块
			if (jsonObject.optJSONArray("recommend") != null) {
				// Each recommended section becomes its own run of plates with type -1 and the
				// section's name.
				for (int i = 0; i < jsonObject.optJSONArray("recommend").length(); i++) {
					JSONObject jo = jsonObject.optJSONArray("recommend").optJSONObject(i);
					ValueOfPlate(jo.optString("name"), -1, jo.optJSONArray("productList"));

				}
			}

			ValueOfPlate("最新商品", 0, jsonObject.optJSONArray("newest"));
			ValueOfPlate("热卖商品", 1, jsonObject.optJSONArray("heatSell"));
		}
		return this;
	}

	private void valueOfAdvert(JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) return;
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jo = jsonArray.getJSONObject(i);
			AdvertInfo advert = new AdvertInfo();
			advert.type = jo.optInt("type");
			advert.name = jo.optString("name");
			advert.upyunUrl = jo.optString("upyunUrl");
			advert.url = jo.optString("url");
			advert.adId = jo.optString("adId");
			this.advertList.add(advert);
		}
	}

	private void ValueOfsaleProduct(String name, JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) return;

		for (int i = 0; i < jsonArray.length(); i++) {
			ShopProductInfo product = valueOfProduct(jsonArray.optJSONObject(i));
			if (product != null) saleProduct.add(product);
		}
	}

	/**
	 * @param jsonArray
	 * @param type -1为推荐板块，0为最新商品，1为热卖商品
	 * @throws JSONException
	 */
	private void ValueOfPlate(String name, int type, JSONArray jsonArray) throws JSONException {
		if (jsonArray == null) return;

		// Adding one before halving rounds up, so an odd final product still gets a row. For 5
		// products the loop makes 3 plates, and the last plate's right is null because
		// optJSONObject(5) returns null, which valueOfProduct passes through as null.
		for (int i = 0; i < (jsonArray.length() + 1) / 2; i++) {
			PlateInfo plate = new PlateInfo();
			// Only the first plate of a section carries the name, icon and show-more flag. Later
			// plates keep the defaults "", -1 and false.
			if (i == 0) {
				plate.name = name;
				plate.iconType = (type == -1 ? R.drawable.idx_ico_custom : icons[type]);
				// Only the fixed sections (type 0 or 1) show more; recommended sections (-1) do
				// not.
				plate.isShowMore = (type > -1);
			}
			plate.type = type;
			plate.left = valueOfProduct(jsonArray.optJSONObject(i * 2));
			plate.right = valueOfProduct(jsonArray.optJSONObject(i * 2 + 1));
			this.plates.add(plate);
		}
	}

	private ShopProductInfo valueOfProduct(JSONObject jo) throws JSONException {
		// Stays null for a null object, which makes the sale parser skip the entry and leaves a
		// plate side empty.
		ShopProductInfo product = null;
		if (jo != null) {
			product = new ShopProductInfo();
			product.productId = jo.optLong("productId");
			product.name = jo.optString("name");
			// The image URL gets "!s" appended, and a missing price or group price defaults to 0.
			product.upyunUrl = jo.optString("upyunUrl") + "!s";
			product.price = jo.optDouble("price", 0);
			product.groupsPrice = jo.optDouble("groupsPrice", 0);
			product.statTab = jo.optString("statTab");
		}
		return product;
	}

	public class ShopProductInfo {
		public long productId;
		public String name;
		public String upyunUrl;
		public double price;
		public double groupsPrice;
		public String statTab;
	}

	public class PlateInfo {
		public String name = "";
		public boolean isShowMore = false;
		public boolean isShowHead = false;
		public ShopProductInfo left;
		public ShopProductInfo right;
		public int type = -1;
		public int iconType = -1;
	}

	public class AdvertInfo {
		public int type;
		public String name;
		public String upyunUrl;
		public String url;
		public String adId;
	}
}
