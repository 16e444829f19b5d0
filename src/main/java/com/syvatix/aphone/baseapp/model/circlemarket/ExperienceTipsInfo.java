/*
 * Parses the experience channel's tip text, rule and participate flag from JSON.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import org.json.JSONObject;

/**
 * 体验频道提示信息：提示文字、参与规则，bstatus 为是否显示"立即参与"
 */
public class ExperienceTipsInfo {
	public String tips;
	public String participateRule;
	public boolean bstatus;

	public ExperienceTipsInfo valueOfParam(JSONObject json) {
		tips = json.optString("tips");
		participateRule = json.optString("participateRule");
		// bstatus is false when the key is missing or is not a boolean.
		bstatus = json.optBoolean("bstatus");
		return this;
	}
}
