/*
 * Holds one product line of a seller's group in the shopping cart, with price, stock, quantity,
 * purchase limit and selection state.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

/**
 * 购物车-卖家下商品信息实体类
 */
public class Cart_ProdocutInfo {
	public long shoppingCartId;
	public long productId;
	public String name;
	public double groupPrice;
	public String unitName;
	public double inventory;
	public String upyunUrl;
	public int quantity;
	public String standardDescription;
	public int limitCount;
	public String psqcId;
	public boolean psqcStatus;
	/**
	 * Selection is local to the screen and starts unchecked.
	 */
	public boolean isChecked = false;
}
