package com.syvatix.aphone.baseapp.model.user.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * The customer-service contact that the server reports (its item carries tips text where a tips
 * request fills it).
 */
public class ServicePhoneBag extends MessageBag {
	public String servicePhone;
	public String serviceTime;
	public long serviceUserId;
	public String servicePhotoUrl;
}
