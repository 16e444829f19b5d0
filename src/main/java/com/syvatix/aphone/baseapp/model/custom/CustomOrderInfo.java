package com.syvatix.aphone.baseapp.model.custom;

/**
 * 订制下单Model
 * @ClassName: CustomOrderInfo
 */
public class CustomOrderInfo {
	/**
	 * id starts as "" and sellerId starts as -1 until the caller sets them.
	 */
	public String id = "";

	public long sellerId = -1;
	public String authorName; // 作者昵称：
	public String authorAge; //作者年龄
	public String customTopic; // 订制主题：
	public String customNotice; // 订制须知
	public String customNoticeUrl; // 订制须知
	public String flowGraphicUrl = ""; // 流程图的地址
	public String orgUpyunUrl;
	public String compressUpyunUrl;
}
