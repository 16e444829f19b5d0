/*
 * One size option of a product, plus its selection state on screen.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 规格（尺寸）选项，isCanSelect/isOnClick 为界面上的选择状态
 */
public class StandardSizeList {
	public String id;
	public String psName;
	/**
	 * Options start selectable and unselected until the user interacts with them.
	 */
	public boolean isCanSelect = true;
	public boolean isOnClick = false;
}
