package com.syvatix.aphone.baseapp.dao;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * What every data-access class shares.
 */
public class BaseAPI {
	/** Copies a parsed reply's outcome, status and message into the bag a screen reads. */
	protected void bagMap(MessageBag msgBag, JsonBag jsonBag) {
		// Only these three are copied; list, item and isNoMore are left to the caller.
		msgBag.isOk = jsonBag.isOk;
		msgBag.status = jsonBag.status;
		msgBag.message = jsonBag.message;
	}
}
