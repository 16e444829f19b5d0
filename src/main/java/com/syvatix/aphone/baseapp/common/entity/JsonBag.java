package com.syvatix.aphone.baseapp.common.entity;

import org.json.JSONObject;

/**
 * A server reply parsed by JsonParser: its outcome, its message and its data.
 */
public class JsonBag {
	/**
	 * A new bag counts as failed, with an empty message, until parsed.
	 */
	public boolean isOk = false;
	public int status;
	public String message = "";
	public JSONObject dataJson;
}
