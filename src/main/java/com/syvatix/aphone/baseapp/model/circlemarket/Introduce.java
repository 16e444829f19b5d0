/*
 * A plain holder for one keyword/value pair of a product's introduction.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 商品介绍（关键字与内容）
 */
public class Introduce {
	public String keyword;
	public String value;
}
