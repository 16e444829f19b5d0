/*
 * Client calls for circle dynamics: fetching one dynamic, posting a mood with uploaded pictures,
 * deleting, paging the user's own and another user's dynamics, and filing reports or share
 * records. Each call builds query pairs, fetches a path through HttpUtil.getString, parses the
 * text with JsonParser, lets bagMap fill the returned bag and then maps payload fields into
 * models. The two paged lists work in two steps: after a page loads, the id of its last entry goes
 * to a matching ids endpoint, whose answer sets isNoMore on the same bag. Overloads use -1 to
 * leave circleId or checkId out of the request, and they default pageSize to 10.
 */
package com.syvatix.aphone.baseapp.dao.circledynamic;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.circledynamic.DynamicInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.ListDynamicInfo;
import com.syvatix.aphone.baseapp.model.circledynamic.msgEntity.MoodBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class Dynamic extends BaseAPI {

    /**
     * Shared instance, created lazily by getInstance.
     */
    private static Dynamic _instance = null;

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static Dynamic getInstance() {
        if (_instance == null) {
            _instance = new Dynamic();
        }
        return _instance;
    }

    // 提取单个动态
    public MessageBag getInfo(long dynamicId, int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));

            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/dynamic/detailinfo", params));
            this.bagMap(msgBag, jsonBag);
            // Both the bag and the parsed JsonBag must report success before the detail is read.
            if (msgBag.isOk && jsonBag.isOk) {
                msgBag.item = new DynamicInfo().valueOfParam(jsonBag.dataJson, displayWidth);

                // A type of 1 yields only the main item; any other type also maps the
                // productAnnexs array into list. If type or productAnnexs is absent, the getter
                // throws and the catch sets isOk false even though item is already filled.
                if (jsonBag.dataJson.getInt("type") != 1) {
                    msgBag.list = new DynamicInfo().valueOfParam1(jsonBag.dataJson.getJSONArray("productAnnexs"));
                }
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**
     * Uploads the pictures first, then posts the text and circle ids; on success the bag carries
     * the new id, its createTime and the first picture's URL.
     */
    public MoodBag createMood(String content, String circleIds, String[] arrImage, int displayWidth) {
        MoodBag msgBag = new MoodBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

            // Pictures are uploaded through UpYunUploader before the post is sent, so an exception
            // from the upload reaches the catch and no post request is made.
            if (arrImage.length > 0) {
                String[] arrUpyunUrl = UpYunUploader.upload("dynamic", arrImage);
                for (int i = 0; i < arrUpyunUrl.length; i++) {
                    // Returned URLs are numbered from 1: three uploads become upyunUrl1, upyunUrl2
                    // and upyunUrl3, in the order the uploader returned them.
                    params.add(new BasicNameValuePair("upyunUrl" + Integer.toString(i + 1), arrUpyunUrl[i]));
                }
            }

            params.add(new BasicNameValuePair("content", content));
            params.add(new BasicNameValuePair("circleIds", circleIds));


            JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/dynamic/mood/add", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                msgBag.Id = jsonBag.dataJson.getLong("id");
                msgBag.createTime = jsonBag.dataJson.getString("createTime");

                // optJSONArray yields null when pictures is absent, so a mood without pictures
                // leaves upyunUrl unset instead of failing.
                JSONArray pictureArray = jsonBag.dataJson.optJSONArray("pictures");
                if (pictureArray != null && pictureArray.length() > 0) {
                    // Only the first picture is kept, with "!m" appended to its URL.
                    msgBag.upyunUrl = pictureArray.getJSONObject(0).getString("upyunUrl") + "!m";
                }
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "操作失败";
        }
        return msgBag;
    }

    //删除单条动态
    public MessageBag delete(long dynamicId) {
        MessageBag msgBag = new MessageBag();

        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));

            // No payload is read; bagMap alone decides the result. The catch below sets only the
            // message, so isOk keeps the value the bag held when the exception occurred.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/remove", params));
            this.bagMap(msgBag, jsonBag);
        } catch (Exception e) {
            Log.write(e);
            msgBag.message = "删除失败";
        }
        return msgBag;
    }


    //我的动态
    public MessageBag getMyDynamic(int displayWidth) {
        // Loads the user's own dynamics with no circle or check id and 10 entries.
        return getMyDynamic(-1l, -1l, 10, displayWidth);
    }

    //我的动态
    public MessageBag getMyDynamic(int pageSize, int displayWidth) {
        // Overload resolution matters here: getMyDynamic(20, 320) binds to this int pageSize form,
        // while getMyDynamic(20L, 320) binds to the circleId form below.
        return getMyDynamic(-1l, -1l, pageSize, displayWidth);
    }

    //个人动态
    public MessageBag getMyDynamic(long circleId, int displayWidth) {
        return getMyDynamic(circleId, -1l, 10, displayWidth);
    }


    /**
     * With both (long, int, int) and (long, long, int) present, getMyDynamic(5L, 20, 320) picks
     * this pageSize form as the more specific one, while getMyDynamic(5L, 20L, 320) picks the
     * checkId form.
     */
    public MessageBag getMyDynamic(long circleId, int pageSize, int displayWidth) {

        return getMyDynamic(circleId, -1l, pageSize, displayWidth);
    }

    // 获取个人动态(地址：/v2_0/dynamic/mine/list)
    public MessageBag getMyDynamic(long circleId, long checkId, int displayWidth) {

        // Defaults the page size to 10.
        return getMyDynamic(circleId, checkId, 10, displayWidth);
    }

    public MessageBag getMyDynamic(long circleId, long checkId, int pageSize, int displayWidth) {
        MessageBag msgBag = new MessageBag();

        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // -1 marks circleId or checkId as absent, and that parameter is then left out of the
            // request entirely; pageSize is always sent.
            if (circleId != -1) {
                params.add(new BasicNameValuePair("circleId", Long.toString(circleId)));
            }
            if (checkId != -1) {
                params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
            }

            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/mine/list", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // Entries are built as ListDynamicInfo, sized with displayWidth.
                msgBag.list = new ListDynamicInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"), displayWidth);

                // An empty page skips the follow-up and leaves isNoMore untouched. Otherwise the
                // last entry's id becomes checkId: for a page whose last id is 500, the follow-up
                // asks the mine ids path with checkId=500 and the same circleId and pageSize.
                if (msgBag.list.size() > 0) {
                    // 转到获取自己最后一条动态的id方法
                    this.getMyDynamicCheckIds(circleId, ((ListDynamicInfo) msgBag.list.get(msgBag.list.size() - 1)).id, pageSize, msgBag);
                }
            }


        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }

        return msgBag;
    }

    // 取得自己动态的ID集合(地址：/v2_0/dynamic/mine/ids)
    public void getMyDynamicCheckIds(MessageBag msgBag) {
        // Defaults: no circle id, no check id, page size 10.
        getMyDynamicCheckIds(-1l, -1l, 10, msgBag);
    }

    public void getMyDynamicCheckIds(long circleId, MessageBag msgBag) {
        getMyDynamicCheckIds(circleId, -1l, 10, msgBag);
    }

    public void getMyDynamicCheckIds(long circleId, long checkId, MessageBag msgBag) {
        getMyDynamicCheckIds(circleId, checkId, 10, msgBag);
    }

    public void getMyDynamicCheckIds(long circleId, long checkId, int pageSize, MessageBag msgBag) {

        // Does nothing when the bag's list is empty. This check runs outside the try, so the bag
        // must already hold a non-null list.
        if (msgBag.list.size() == 0)
            return;


        try {

            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            if (circleId != -1) {
                params.add(new BasicNameValuePair("circleId", Long.toString(circleId)));
            }
            if (checkId != -1) {
                params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
            }


            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            // The ids response is not passed through bagMap; only its isOk, message and data array
            // are read.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/mine/ids", params));

            // 判断是否加载数据
            if (!jsonBag.isOk) {
                // A failed ids call marks the whole bag failed and replaces its message, even
                // though the caller has already filled list.
                msgBag.isOk = false;
                msgBag.message = jsonBag.message;
            } else {
                // isNoMore is true exactly when the returned data array is empty: length 0 sets it
                // true, and length 3 sets it false.
                msgBag.isNoMore = jsonBag.dataJson.getJSONArray("data").length() < 1;
            }


        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
    }

    // 收藏的店铺的动态(第一请求地址：/v2_0/dynamic/other/list)
    public MessageBag getPDynamic(long userId, String fromAppKey, int displayWidth, int type) {
        // Defaults: no check id, page size 10.
        return getPDynamic(userId, -1l, 10, fromAppKey, displayWidth, type);
    }

    public MessageBag getPDynamic(long userId, long checkId, String fromAppKey, int displayWidth, int type) {
        return getPDynamic(userId, checkId, 10, fromAppKey, displayWidth, type);
    }

    /**
     * Unlike the own-dynamic list, userId, fromAppKey and type are always sent; only checkId may
     * be left out with -1.
     */
    public MessageBag getPDynamic(long userId, long checkId, int pageSize, String fromAppKey, int displayWidth, int type) {

        MessageBag msgBag = new MessageBag();

        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userId", Long.toString(userId)));
            if (checkId != -1) {
                params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
            }
            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            params.add(new BasicNameValuePair("fromAppKey", fromAppKey));
            // 添加的添加获取动态的类型
            params.add(new BasicNameValuePair("type", Integer.toString(type)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/other/list", params));
            this.bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                msgBag.list = new ListDynamicInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"), displayWidth);

                // Same two-step paging as getMyDynamic: a non-empty page sends its last entry's
                // id, with the same userId, pageSize, fromAppKey and type, to the other ids path.
                if (msgBag.list.size() > 0) {
                    // 转到获取好友最后一条动态的id方法
                    this.getPDynamicCheckIds(userId, ((ListDynamicInfo) msgBag.list.get(msgBag.list.size() - 1)).id, pageSize, fromAppKey, type, msgBag);
                }
            }
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }

        return msgBag;

    }

    //取得收藏的店铺的动态改变ID的集合
    public void getPDynamicCheckIds(long userId, String fromAppKey, int type, MessageBag msgBag) {
        // Defaults: no check id, page size 10.
        getPDynamicCheckIds(userId, -1L, 10, fromAppKey, type, msgBag);
    }

    public void getPDynamicCheckIds(long userId, long checkId, String fromAppKey, int type, MessageBag msgBag) {
        getPDynamicCheckIds(userId, checkId, 10, fromAppKey, type, msgBag);
    }

    public void getPDynamicCheckIds(long userId, long checkId, int pageSize, String fromAppKey, int type, MessageBag msgBag) {

        // An empty list skips the request. The bag's list must be non-null because this check is
        // outside the try.
        if (msgBag.list.size() == 0) {
            return;
        }

        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userId", Long.toString(userId)));
            if (checkId != -1) {
                params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
            }
            params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

            params.add(new BasicNameValuePair("fromAppKey", fromAppKey));
            // 添加的添加获取动态的类型
            params.add(new BasicNameValuePair("type", Integer.toString(type)));

            // Read the same way as the own-dynamic ids: a failure copies jsonBag.message and
            // clears isOk, and a success sets isNoMore from whether data is empty.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/other/ids", params));

            // 判断是否加载数据
            if (!jsonBag.isOk) {
                msgBag.isOk = false;
                msgBag.message = jsonBag.message;
            } else {
                msgBag.isNoMore = jsonBag.dataJson.getJSONArray("data").length() < 1;
            }

        } catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
    }

    //用户举报 地址：/v2_0/user/report/add
    public MessageBag reportUserAdd(long userId, String category, String reason) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("userId", Long.toString(userId)));
            params.add(new BasicNameValuePair("category", category));
            params.add(new BasicNameValuePair("reason", reason));

            // bagMap alone decides the outcome and no payload is read. The catch sets only the
            // failure message, leaving isOk as it stood.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/user/report/add", params));
            this.bagMap(msgBag, jsonBag);
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.message = "举报失败";
        }

        return msgBag;
    }

    //动态举报 地址：/v2_0/dynamic/report/add
    public MessageBag reportAdd(long dynamicId, String category, String reason) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("dynamicId", Long.toString(dynamicId)));
            params.add(new BasicNameValuePair("category", category));
            params.add(new BasicNameValuePair("reason", reason));

            // Same as the user report, but keyed by dynamicId.
            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/report/add", params));
            this.bagMap(msgBag, jsonBag);
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.message = "举报失败";
        }

        return msgBag;
    }

    //特卖分享上报 地址：/v2_0/dynamic/sociality/share/add
    public MessageBag reportAdd(long productId, int shareSource) {
        // This overload is told apart by its parameter list only: (long, int) records a share of
        // productId from shareSource, while the three-argument form files a report.
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("productId", Long.toString(productId)));
            params.add(new BasicNameValuePair("shareSource", Integer.toString(shareSource)));

            JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/sociality/share/add", params));
            this.bagMap(msgBag, jsonBag);
        } catch (Exception ex) {
            Log.write(ex);
            msgBag.message = "分享失败";
        }

        return msgBag;
    }
}
