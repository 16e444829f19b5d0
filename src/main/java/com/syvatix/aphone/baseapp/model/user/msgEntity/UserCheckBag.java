/*
 * Carries whether a mobile number is already registered.
 */
package com.syvatix.aphone.baseapp.model.user.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 手机号是否已注册
 */
public class UserCheckBag extends MessageBag {
	public boolean isExist;
}
