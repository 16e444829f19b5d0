/*
 * Checks the request and reply handling behind Base's service calls under Robolectric. The first
 * test sets a user through UserInfo.valueOf, stores a phone reply and calls getServicPhone, then
 * checks both the filled ServicePhoneBag and the token, appKey and clientVersion fields of the
 * sent form. The second test covers three failures: a refused status, a path with no stored reply,
 * and a picture download with nothing in it. In each case the bag must end up not ok, carrying a
 * message.
 */
package com.syvatix.aphone.baseapp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.model.user.msgEntity.ServicePhoneBag;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
	/**
	 * Used both to store the reply and to read back the form that was sent.
	 */
	private static final String PHONE = "/v2_0/client/service/about/phone";

	@Rule
	public StandInServer server = new StandInServer();

	@Test
	public void requestCarriesTheClientFieldsAndTheReplyFillsTheBag() throws Exception {
		// Sets the current user whose token tk-7 is expected in the sent form below.
		UserInfo.valueOf(new JSONObject("{\"userId\":7,\"token\":\"tk-7\"}"));
		server.ok(PHONE, "{\"servicePhone\":\"400-800\",\"serviceTime\":\"9-18\",\"customServiceUserId\":12,\"customServicePhotoUrl\":\"p.png\"}");

		ServicePhoneBag bag = new Base().getServicPhone();

		// The bag's message serves as the failure text, so a failed call shows its reason.
		assertTrue(bag.message, bag.isOk);
		assertEquals("400-800", bag.servicePhone);
		// The reply field customServiceUserId, 12, must land in serviceUserId.
		assertEquals(12, bag.serviceUserId);
		Map<String, String> form = server.requests(PHONE).get(0);
		assertEquals("tk-7", form.get("token"));
		assertEquals("YZD", form.get("appKey"));
		assertEquals("1", form.get("clientVersion"));
	}

	@Test
	public void failedRepliesLeaveTheBagNotOkWithTheirMessage() throws Exception {
		server.reply(PHONE, "{\"status\":3,\"message\":\"服务暂停\"}");
		ServicePhoneBag refused = new Base().getServicPhone();
		assertFalse(refused.isOk);
		assertEquals("服务暂停", refused.message);

		// No reply is stored for the tips path: the server answers 404 and HttpUtil hands on <@>102<@>.
		com.syvatix.aphone.baseapp.common.entity.MessageBag failed = new Base().getTips(1);
		assertFalse(failed.isOk);
		assertEquals("请求失败!", failed.message);

		// Nor for a picture: the download brings none and is not taken for one.
		com.syvatix.aphone.baseapp.common.entity.ImageBag image = Base.getImage(System.getProperty("yzd.root_server_url") + "/no/picture.png");
		assertFalse(image.isOk);
		assertEquals("响应失败!", image.message);
	}
}
