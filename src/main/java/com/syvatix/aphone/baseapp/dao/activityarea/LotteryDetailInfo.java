/*
 * Asks the server for the creative-and-share details of one activity and returns them in a
 * MessageBag. The activity's id is sent as the only parameter, acoId. bagMap copies the reply's
 * outcome, status and message, and only an ok reply is parsed into a ShareCarveoutInfo that
 * becomes the bag's item. Any exception, from the request or the parse, is logged and turned into
 * a failed bag with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.activityarea;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.ApiPath;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.activityarea.ShareCarveoutInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Details of one activity.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class LotteryDetailInfo extends BaseAPI {

    // 创意+分享: the item is a ShareCarveoutInfo
    public MessageBag shareCarveoutInfo(String acoId) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // acoId is sent just as the caller passes it; it is not checked here.
            params.add(new BasicNameValuePair("acoId", acoId));

            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString(ApiPath.URL_ACTIVITY_CARVEOUT_SHARE, params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // The whole dataJson object becomes the item, not an array or field inside it.
                msgBag.item = new ShareCarveoutInfo().valueOfParam(jsonBag.dataJson);
            }
        } catch (Exception ex) {
            Log.write(ex);
            // Forced to false so that a parse failure after an ok reply is still reported as
            // failed.
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }
}
