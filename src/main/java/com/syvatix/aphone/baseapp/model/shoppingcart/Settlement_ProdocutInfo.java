/*
 * Parses a JSON array of cart line items into Settlement_ProdocutInfo objects, attaching a pickup
 * contact when an item carries a "consignee" object. Settlement_BaseInfo later overwrites
 * inSalesArea and freightAmount from freight data and reads deliveryMode to choose between pickup
 * and delivery.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车结算-卖家下商品信息实体类
 */
public class Settlement_ProdocutInfo {

    public long shoppingCartId;
    public long productId;
    public String name;
    public String standardDescription;
    public double price;
    public double inventory;
    public String upyunUrl;

    public String unitName;//计量单位名称
    public int quantity;//购物数量
    public int deliveryMode;//交货方式

    /**
     * The defaults of true and zero freight make a product count as deliverable until
     * setTransportationExpenses overwrites them.
     */
    public boolean inSalesArea = true;
    public double freightAmount = 0;

    /**
     * Stays null when the item JSON has no "consignee" object.
     */
    public Settlement_PickUpFreight pickUpFreight;//自提联系人对象



    //解析数组数据
    public List<Settlement_ProdocutInfo> valueOfParam(JSONArray array) throws JSONException {

        List<Settlement_ProdocutInfo> arrItem = new ArrayList<Settlement_ProdocutInfo>();

        if(array != null){

            JSONObject jsonItem;
            Settlement_ProdocutInfo item;

            JSONObject receiver;

            for (int i = 0; i <array.length(); i++) {

                jsonItem = array.getJSONObject(i);
                item = new Settlement_ProdocutInfo();

                receiver = jsonItem.optJSONObject("consignee");
                if(receiver != null){
                    item.pickUpFreight = this.new Settlement_PickUpFreight();
                    item.pickUpFreight.id = receiver.getLong("id");

                    item.pickUpFreight.name = receiver.getString("name");
                    item.pickUpFreight.mobile = receiver.getString("mobile");
                    item.pickUpFreight.address = receiver.getString("address");
                }

                item.shoppingCartId = jsonItem.getLong("shoppingCartId");				//购物项ID
                item.productId = jsonItem.getLong("productId");				//商品ID
                item.name = jsonItem.getString("name");				//商品名称
                // optString and optDouble tolerate absent keys, giving "" and NaN respectively;
                // the neighbouring get calls throw instead.
                item.standardDescription = jsonItem.optString("standardDescription");				//规格说明
                item.price = jsonItem.getDouble("price");				//销售价格
                item.unitName = jsonItem.getString("unitName");				//计量单位名称
                item.inventory = jsonItem.optDouble("inventory");				//库存

                // An empty URL stays empty; otherwise "!s" is appended, so "a.jpg" becomes
                // "a.jpg!s".
                item.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!s";				//缩略图

                item.quantity = jsonItem.getInt("quantity");				//购物数量
                item.deliveryMode = jsonItem.getInt("deliveryMode"); //交货方式

                arrItem.add(item);
            }
        }

        return arrItem;
    }


    public class Settlement_PickUpFreight{

        public long id;

        public String name;

        public String mobile;

        public String address;
    }
}
