package com.syvatix.aphone.baseapp.model.circledynamic.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 发表评论: the id and time of the comment the server stored.
 */
public class CommentBag extends MessageBag {
	/**
	 * Keeps the Java defaults (0 and null) until a reply fills them.
	 */
	public long Id;
	public String createTime;
}
