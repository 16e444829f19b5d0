/*
 * Holds one cart line's freight amount and whether it is inside the sales area.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

/**
 * 购物车结算-购物项的运费及是否在销售区域内
 */
public class Settlement_Expenses {
	public long shoppingCartId;
	public double freightAmount;
	public boolean inSalesArea;
}
