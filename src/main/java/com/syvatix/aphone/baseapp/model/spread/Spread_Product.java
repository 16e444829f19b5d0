/*
 * Parses a JSON array of promoted-product report rows into Spread_Product objects, one per element
 * in array order, with amount, quantity and commission totals. A null array yields an empty list,
 * and a missing key throws JSONException.
 */
package com.syvatix.aphone.baseapp.model.spread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的专区-我的推广-最近推广产品报表实体类
 */
public class Spread_Product {

    public long productId;
    public String name;
    public String upyunUrl;
    public double amountTotal;
    public int quantityTotal;
    public double commissionTotal;

    public List<Spread_Product> valueOfParam(JSONArray array,int maxLogoPx) throws JSONException {

        List<Spread_Product> arrProduct = new ArrayList<Spread_Product>();

        if(array != null){

            JSONObject jsonItem;

            Spread_Product product;

            for (int i = 0; i <array.length(); i++) {

                jsonItem = array.getJSONObject(i);

                product = new Spread_Product();

                product.productId = jsonItem.getLong("productId");
                // The name is read from the "productName" key, not "name".
                product.name = jsonItem.getString("productName");
                // An empty URL stays empty; any other value gets "!s" appended, so "p.png" becomes
                // "p.png!s".
                product.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!s";
                product.amountTotal = jsonItem.getDouble("amountTotal");
                product.quantityTotal = jsonItem.getInt("quantityTotal");
                product.commissionTotal = jsonItem.getDouble("commissionTotal");

                arrProduct.add(product);
            }
        }

        return arrProduct;
    }
}
