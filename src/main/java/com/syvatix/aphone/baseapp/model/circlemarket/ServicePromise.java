/*
 * A plain holder for one service promise: its icon URL, keyword and text.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 服务承诺（图标、关键字与内容）
 */
public class ServicePromise {
	public String imgUrl;
	public String keyword;
	public String value;
}
