/*
 * One size+color combination, identified by id, with its stock.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 规格组合（尺寸id + 颜色id）及其库存
 */
public class StandardConfigList {
	public String id;
	public String psqSizeId;
	public String psqColorId;
	public double inventory;
}
