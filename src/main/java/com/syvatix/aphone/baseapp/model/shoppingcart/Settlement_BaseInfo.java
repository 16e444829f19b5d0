/*
 * Turns a checkout JSON object into an optional consignee, a sharing string and one
 * Settlement_CartInfo per seller, each holding its products. setTransportationExpenses writes
 * freight amounts and sales-area flags onto matching products, and isAllPickUp and
 * orderBatchConfirm then read those flags, so freight should be applied before either is called.
 * orderBatchConfirm groups the in-area products by seller and serializes them with fastjson into a
 * JSON array string.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车结算-基础信息实体类
 */
public class Settlement_BaseInfo {

    /**
     * valueOfParam replaces this list wholesale. Before parsing it is empty, so the other methods
     * find no products.
     */
    public List<Settlement_CartInfo> listCart = new ArrayList<Settlement_CartInfo>();

    public Settlement_Consignee consignee;

    public String sharingInfo;//临时分享推荐员信息

    /**
     * Fills this instance in place and returns it for chaining. A missing "consignee" leaves
     * consignee null. A missing "shoppingCartList", or any missing required consignee key, makes
     * the org.json getters throw JSONException.
     */
    public Settlement_BaseInfo valueOfParam(JSONObject jsonObject,int maxLogoPx) throws JSONException {

        JSONObject consignee = jsonObject.optJSONObject("consignee");
        // optString gives an empty string rather than null when the key is absent.
        this.sharingInfo = jsonObject.optString("sharingInfo");

        if(consignee != null){
            this.consignee = this.new Settlement_Consignee();
            this.consignee.receivingId = consignee.getLong("receivingId");

            this.consignee.name = consignee.getString("name");
            this.consignee.mobile = consignee.getString("mobile");
            this.consignee.region = consignee.getString("region");
            this.consignee.address = consignee.getString("address");
        }

        listCart = new Settlement_CartInfo().valueOfParam(jsonObject.getJSONArray("shoppingCartList"));

        return this;
    }

    //更新运费款项及金额
    public void setTransportationExpenses(List<Settlement_Expenses> listFreightAmount) {

        for (Settlement_Expenses freight : listFreightAmount) {
            // The label lets a match exit both the product and cart loops. Each freight entry
            // therefore updates only the first product with its shoppingCartId before moving to
            // the next entry.
            f:
            for (Settlement_CartInfo cart : listCart) {
                for (Settlement_ProdocutInfo product : cart.listProduct){
                    if(freight.shoppingCartId == product.shoppingCartId){
                        product.freightAmount = freight.freightAmount;
                        product.inSalesArea = freight.inSalesArea;
                        break f;
                    }
                }
            }
        }
    }

    //整个购物车是否都是自提模式
    public boolean isAllPickUp(){

        // Returns false as soon as any in-area product has deliveryMode 1 or 2. Out-of-area
        // products never count, so an empty cart list, or one whose only deliverable items are out
        // of area, reports true.
        boolean result = true;
        for (Settlement_CartInfo cart : listCart) {
            for (Settlement_ProdocutInfo product : cart.listProduct){
                if(product.inSalesArea == true && (product.deliveryMode == 1 || product.deliveryMode == 2)){
                    result = false;
                    return result;
                }
            }
        }
        return result;
    }

    //构造订单批量确认提交信息
    public String orderBatchConfirm(){

        List<Settlement_OrderInfo> listOrderInfo = new ArrayList<Settlement_BaseInfo.Settlement_OrderInfo>();

        for (Settlement_CartInfo cart : listCart) {

            Settlement_OrderInfo order = this.new Settlement_OrderInfo();
            order.sellerId = cart.userId;
            order.remark = cart.remark;
            for (Settlement_ProdocutInfo product : cart.listProduct) {

                // Products flagged outside the sales area are left out of the submission entirely.
                if(product.inSalesArea == true) {

                    Settlement_OrderItem orderItem = this.new Settlement_OrderItem();
                    orderItem.shoppingCartId = product.shoppingCartId;
                    // Modes 0 and 3 collapse to 0 and every other value becomes 1; for example,
                    // deliveryMode 2 is sent as 1.
                    orderItem.deliveryMode = (product.deliveryMode == 0 || product.deliveryMode == 3)?0:1;
                    orderItem.freightAmount = product.freightAmount;
                    order.shoppingList.add(orderItem);
                }
            }

            // Sellers with no in-area products are dropped, so a checkout where every product is
            // out of area yields "[]".
            if(order.shoppingList.size() > 0)listOrderInfo.add(order);
        }

        return JSON.toJSONString(listOrderInfo);
    }

    public class Settlement_Consignee {

        public long receivingId;


        public String name;

        public String mobile;

        public String region;

        public String address;

    }

    /**
     * One entry per seller in the submission; sellerId is copied from the cart's userId.
     */
    public class Settlement_OrderInfo {

        public long sellerId;
        public String remark;

        public List<Settlement_OrderItem> shoppingList;

        public Settlement_OrderInfo(){
            shoppingList = new ArrayList<Settlement_BaseInfo.Settlement_OrderItem>();
        }

    }

    public class Settlement_OrderItem {

        public long shoppingCartId;
        public int deliveryMode;
        public double freightAmount;

    }
}
