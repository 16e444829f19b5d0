/*
 * Adds an Id and a createTime to the request fields inherited from MessageBag.
 */
package com.syvatix.aphone.baseapp.model.custom;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 描述：订制评论请求参数
 */
public class CusterCommentBag extends MessageBag {
	public String Id;
	public String createTime;
}
