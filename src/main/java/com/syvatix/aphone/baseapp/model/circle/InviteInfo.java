package com.syvatix.aphone.baseapp.model.circle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 亲友邀请信息: who invites the user, with what words, and where the invitation stands
 * (status 0 waiting for an answer, 1 agreed, 2 ignored, 3 refused).
 */
public class InviteInfo {
	public int status;
	public String realName;
	public String previewAvatar;
	public String description;

	public InviteInfo valueOfParam(JSONObject json) throws JSONException {
		// status is required. The other fields become "" when missing.
		this.status = json.getInt("status");
		this.realName = json.optString("realName");
		this.previewAvatar = json.optString("previewAvatar");
		this.description = json.optString("description");
		return this;
	}

	/** "" while the invitation waits for an answer, else what became of it. */
	public String getTipMsgByStatu() {
		// Any status outside 0 to 3 shows "该邀请已失效".
		switch (status) {
		case 0:
			return "";
		case 1:
			return "你已同意该邀请";
		case 2:
			return "你已忽略该邀请";
		case 3:
			return "你已拒绝该邀请";
		default:
			return "该邀请已失效";
		}
	}
}
