/*
 * Wraps the activity-area list endpoints. Each public method builds page and pageSize query pairs,
 * fetches a path through HttpUtil.getString and parses the text with JsonParser. It then lets
 * bagMap fill the returned MessageBag before the payload becomes model objects. The index method
 * hands the whole data object to ActivityIndexInfo and fills item, while the four list methods
 * read the "data" array into list as LotteryInfo or CarveOutInfo entries. Any Exception inside a
 * method is caught and reported through isOk and message, and callers reach the shared instance
 * through getInstance.
 */
package com.syvatix.aphone.baseapp.dao.activityarea;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.activityarea.ActivityIndexInfo;
import com.syvatix.aphone.baseapp.model.activityarea.CarveOutInfo;
import com.syvatix.aphone.baseapp.model.activityarea.LotteryInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ActivityList extends BaseAPI {
    /**
     * Shared instance, created on first use by getInstance and never replaced afterwards.
     */
    private static ActivityList _instance = null;

    /**
     * Creates the instance on the first call; each later call returns that same object.
     */
    public static ActivityList getInstance() {
        if (_instance == null) {
            _instance = new ActivityList();
        }
        return _instance;
    }

    // 获取更多优惠
    public MessageBag getIndexMoreActivity(int pageSize, int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // The page is fixed at 0, so this call always asks for the first page and only its
            // size varies.
            params.add(new BasicNameValuePair("page", "0"));
            params.add(new BasicNameValuePair("pageSize", Long.toString(pageSize)));

            // Unlike the list methods below, this uses parseJson and passes the data object
            // itself, with displayWidth, to ActivityIndexInfo; the result goes into item rather
            // than list.
            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/index/more/activity", params));
            this.bagMap(msgBag, jsonBag);
            // Models are built only when bagMap left isOk true; otherwise the bag keeps whatever
            // status and message bagMap set.
            if (msgBag.isOk) {
                msgBag.item = new ActivityIndexInfo().valueOfParam(jsonBag.dataJson, displayWidth);
            }
        } catch (Exception ex) {
            // Any exception from the request, parsing or model building is logged and turned into
            // a failed bag with a fixed failure message, so callers check isOk instead of
            // catching.
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    //活动列表(抽奖)
    public MessageBag getActivityLotteryList(int page, int firstPageSize, int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // page is passed through as given, and firstPageSize is sent under the name pageSize.
            params.add(new BasicNameValuePair("page", Long.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Long.toString(firstPageSize)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/activity/lottery/list", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // The parsed body must hold a "data" array; if it is missing, getJSONArray throws
                // and the catch marks the bag failed.
                msgBag.list = new LotteryInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    //活动列表(享特卖)
    public MessageBag getActivityCarveOutList(int page, int firstPageSize) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("page", Long.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Long.toString(firstPageSize)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/activity/carveout/list", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // Same flow as the lottery list, but the "data" array is mapped to CarveOutInfo
                // entries.
                msgBag.list = new CarveOutInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    //我的活动(抽奖)
    public MessageBag getActivityLotteryMineList(int page, int firstPageSize, int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("page", Long.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Long.toString(firstPageSize)));

            // Same request shape as the lottery list against the mine path; entries are again
            // built as LotteryInfo.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/activity/lottery/mine/list", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                msgBag.list = new LotteryInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    //我的活动(享特卖)
    public MessageBag getActivityCarveOutMineList(int page, int firstPageSize) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("page", Long.toString(page)));
            params.add(new BasicNameValuePair("pageSize", Long.toString(firstPageSize)));

            // Mine variant of the carve-out list; entries are built as CarveOutInfo.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/activity/carveout/mine/list", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                msgBag.list = new CarveOutInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }
}
