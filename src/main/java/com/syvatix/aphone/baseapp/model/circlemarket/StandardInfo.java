/*
 * One spec name and its kind.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 规格名称，type 0 为第一种规格（尺寸），其余为第二种（颜色）
 */
public class StandardInfo {
	public String name;
	public int type;
}
