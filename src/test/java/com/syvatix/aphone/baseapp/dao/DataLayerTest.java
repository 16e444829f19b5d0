package com.syvatix.aphone.baseapp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.activityarea.ActivityList;
import com.syvatix.aphone.baseapp.dao.circledynamic.Dynamic;
import com.syvatix.aphone.baseapp.model.activityarea.ActivityIndexInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.ListDynamicInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private static final String MINE_LIST = "/v2_0/dynamic/mine/list";
	private static final String MINE_IDS = "/v2_0/dynamic/mine/ids";
	private static final String POSTS = "[{\"id\":31,\"type\":1,\"content\":\"a\",\"upyunUrl\":\"p.jpg\","
			+ "\"creatorInfo\":{\"creatorId\":7,\"creatorRealName\":\"Lin\",\"creatorUpyunPhotoUrl\":\"\",\"createTime\":\"t\"}},"
			+ "{\"id\":30,\"type\":2,\"content\":\"b\",\"upyunUrl\":\"\"}]";

	@Rule
	public StandInServer server = new StandInServer();

	@Before
	public void logIn() throws Exception {
		// After this parse the requests below carry the token tk-7.
		UserInfo.valueOf(new JSONObject("{\"userId\":7,\"token\":\"tk-7\"}"));
	}

	@Test
	public void pagedListAsksPastItsLastItemWhetherMoreFollow() throws Exception {
		server.reply(MINE_LIST, "{\"status\":0,\"data\":" + POSTS + "}");
		server.reply(MINE_IDS, "{\"status\":0,\"data\":[]}");

		// With -1 first, the form below has no circleId, a checkId of 40 and a pageSize of 2.
		MessageBag page = new Dynamic().getMyDynamic(-1L, 40L, 2, 640);

		assertTrue(page.message, page.isOk);
		assertEquals(2, page.list.size());
		ListDynamicInfo first = (ListDynamicInfo) page.list.get(0);
		assertEquals(31, first.id);
		assertEquals("Lin", first.creatorRealName);
		// A non-empty image url gets !m appended, so p.jpg becomes p.jpg!m.
		assertEquals("p.jpg!m", first.upyunUrl);
		// Whether more follow is asked in a second request whose checkId is the last item's id,
		// 30; an empty id list in its reply sets isNoMore.
		assertTrue(page.isNoMore);
		Map<String, String> list = server.requests(MINE_LIST).get(0);
		assertEquals("40", list.get("checkId"));
		assertEquals("2", list.get("pageSize"));
		assertFalse(list.containsKey("circleId"));
		assertEquals("tk-7", list.get("token"));
		assertEquals("30", server.requests(MINE_IDS).get(0).get("checkId"));

		server.reply(MINE_IDS, "{\"status\":0,\"data\":[29]}");
		// An id list holding 29 means items remain past 30, so isNoMore is false.
		assertFalse(new Dynamic().getMyDynamic(-1L, 40L, 2, 640).isNoMore);
	}

	@Test
	public void singleItemIsParsedFromTheReplyData() throws Exception {
		server.ok("/v2_0/index/more/activity", "{\"activityLottery\":[{\"id\":\"L1\",\"name\":\"抽奖\",\"upyunUrl\":\"l.jpg\"}],"
				+ "\"activityCarveOut\":[{\"id\":\"C1\",\"name\":\"创意\"},{\"id\":\"C2\"}]}");

		MessageBag bag = ActivityList.getInstance().getIndexMoreActivity(5, 640);

		assertTrue(bag.message, bag.isOk);
		ActivityIndexInfo info = (ActivityIndexInfo) bag.item;
		assertEquals("l.jpg!m", info.listLottery.get(0).upyunUrl);
		// The second carve-out, which has only an id, still counts, so both entries are kept.
		assertEquals(2, info.listCarveOut.size());
		assertEquals("创意", info.listCarveOut.get(0).name);
		Map<String, String> form = server.requests("/v2_0/index/more/activity").get(0);
		assertEquals("0", form.get("page"));
		assertEquals("5", form.get("pageSize"));
	}

	@Test
	public void refusedOrMalformedRepliesFailTheBag() throws Exception {
		server.reply(MINE_LIST, "{\"status\":4,\"message\":\"登录已过期\"}");
		MessageBag refused = new Dynamic().getMyDynamic(-1L, 2, 640);
		assertFalse(refused.isOk);
		assertEquals("登录已过期", refused.message);
		assertNull(refused.list);
		// A refused list reply ends the call before the ids request, so that path gets no request
		// at all.
		assertTrue(server.requests(MINE_IDS).isEmpty());

		// A reply that went well but lacks its list is a failure of the call, not an empty page.
		server.reply("/v2_0/activity/carveout/list", "{\"status\":0,\"message\":\"\"}");
		MessageBag malformed = ActivityList.getInstance().getActivityCarveOutList(1, 10);
		assertFalse(malformed.isOk);
		assertEquals("获取数据失败", malformed.message);
	}
}
