/*
 * One color option of a product, plus its selection state on screen.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 规格（颜色）选项，imgUrl 为该颜色的图片（可为空串）
 */
public class StandardColorList {
	public String id;
	public String psName;
	public String imgUrl = "";
	/**
	 * Options start selectable and unselected until the user interacts with them.
	 */
	public boolean isCanSelect = true;
	public boolean isOnClick = false;
}
