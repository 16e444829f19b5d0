package com.syvatix.aphone.baseapp.dao.common;

import android.util.Base64;

import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Uploads pictures to the picture host with the settings that UpYun keeps for each kind (photo,
 * dynamic, custom, ...). Each file goes by HttpUtil's file post (part "file") to "/" + the kind's
 * bucket, with a form-upload policy (Base64 of its JSON: bucket, save-key, expiration) and its
 * signature (MD5 of policy + "&" + the kind's form key). The reply's data.url is the stored path,
 * and the address handed back is the kind's domain followed by that path.
 */
public class UpYunUploader {

	/** The stored address of one picture ("" when the path names no local file). */
	public static String upload(String kind, String path) throws Exception {
		String[] urls = upload(kind, new String[] { path });
		return urls.length > 0 ? urls[0] : "";
	}

	/**
	 * The stored addresses of the pictures, in their order. An entry that names no local file
	 * (null, "" or an address already stored) is skipped; a failed upload throws.
	 */
	public static String[] upload(String kind, String[] paths) throws Exception {
		List<String> urls = new ArrayList<String>();
		for (String path : paths) {
			// Entries that are not local files are skipped, so the result can be shorter than
			// paths and its indexes need not match theirs.
			if (path == null || !new File(path).isFile()) {
				continue;
			}
			String bucket = UpYun.getBucket(kind);
			JSONObject policy = new JSONObject();
			policy.put("bucket", bucket);
			// Each file gets a fresh name of 32 hex digits, a UUID without dashes, under the
			// kind's folder. The name always ends in .jpg whatever the file is.
			policy.put("save-key", "/" + kind + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
			// The time is in seconds, not milliseconds: a clock of 1,700,000,000,000 ms gives
			// 1,700,000,600, ten minutes ahead.
			policy.put("expiration", System.currentTimeMillis() / 1000 + 600);
			// NO_WRAP keeps the Base64 on one line, so the text signed is exactly the text sent.
			String policyText = Base64.encodeToString(policy.toString().getBytes("UTF-8"), Base64.NO_WRAP);

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("policy", policyText));
			params.add(new BasicNameValuePair("signature", md5(policyText + "&" + UpYun.getApiKey(kind))));
			Map<String, Object> files = new HashMap<String, Object>();
			files.put("file", new File(path));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getStringWithFile("/" + bucket, params, files));
			// A failure throws and drops the addresses gathered so far.
			if (!jsonBag.isOk) {
				throw new Exception("图片上传失败: " + jsonBag.message);
			}
			urls.add(UpYun.getDomain(kind) + jsonBag.dataJson.getString("url"));
		}
		return urls.toArray(new String[urls.size()]);
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			// %02x prints each byte, negative ones too, as two lowercase hex digits, giving 32
			// characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
