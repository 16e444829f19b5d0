/*
 * A plain holder for one keyword/value pair of a product's 攻略必读.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 攻略必读（关键字与内容）
 */
public class Strategy {
	public String keyword;
	public String value;
}
