package com.syvatix.aphone.baseapp.model.custom;

/**
 * A plain data holder with public fields and no parsing logic of its own.
 */
public class OrderConfirmListInfo {
    /**
     * 购物车商品Id
     */
    public String cpId;
    /**
     * 套餐ID
     */
    public String csqId;

    /**
     * 购买商品数
     */
    public int quantity;

}
