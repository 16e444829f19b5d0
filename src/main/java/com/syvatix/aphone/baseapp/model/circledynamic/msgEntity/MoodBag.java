package com.syvatix.aphone.baseapp.model.circledynamic.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 发表心情: the id and time of the post the server stored, and its first picture.
 */
public class MoodBag extends MessageBag {
	/**
	 * Keeps the Java defaults (0 and null) until a reply fills them.
	 */
	public long Id;
	public String createTime;
	public String upyunUrl;
}
