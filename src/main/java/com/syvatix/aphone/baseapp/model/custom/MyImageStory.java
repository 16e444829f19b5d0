/*
 * Holds an editable custom-order story made of the story text and its images, some loaded from the
 * server and some added locally. valueOf loads the server state. removeImage, replaceImage and
 * addImage then edit imgProduct and record the ids of dropped server images in delProduct.
 * getDelImgIds returns those ids joined by commas, and local images are told apart by their empty
 * id.
 */
package com.syvatix.aphone.baseapp.model.custom;

import com.syvatix.aphone.baseapp.common.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述： 我的订制故事实体
 */
public class MyImageStory {
    /**
     * 订制订单ID
     */
    public String customOrderId;
    /**
     * 故事内容
     */
    public String story;
    /**
     * 订制故事产品图片列表
     */
    public List<StoryImgList> imgProduct = new ArrayList<StoryImgList>();
    /**
     * 删除图片列表
     */
    private List<String> delProduct = new ArrayList<String>();

    /**
     * getString("id") and getJSONArray throw JSONException when their keys are missing. imgProduct
     * is not cleared first, so a second call appends to the existing images.
     */
    public MyImageStory valueOf(JSONObject json) throws Exception {
        this.customOrderId = json.getString("id");
        this.story = json.optString("story");
        if (json.getJSONArray("storyImgList") != null) {
            JSONArray imgArr = json.getJSONArray("storyImgList");
            parsePicture(imgArr);
        }
        return this;
    }

    /**
     * 移除图片
     *
     * @param index
     */
    public void removeImage(int index) {
        // An index at or past the end is ignored. A negative index passes this check, and get then
        // throws IndexOutOfBoundsException.
        if (index < imgProduct.size()) {
            StoryImgList el = imgProduct.get(index);
            if (!el.id.equals("")) {
                delProduct.add(el.id);
            }
            imgProduct.remove(index);
        }
    }

    /**
     * 替换图片
     *
     * @param index
     * @param path
     */
    public void replaceImage(int index, String path) {
        if (index < imgProduct.size()) {
            StoryImgList el = imgProduct.get(index);
            if (!el.id.equals("")) {
                delProduct.add(el.id);
            }
            // Removing and then inserting at the same index keeps the new image in the old one's
            // position.
            imgProduct.remove(index);
            StoryImgList item = new StoryImgList();
            item.id = "";
            item.url = path;
            imgProduct.add(index, item);
        }
    }

    /**
     * 添加图片
     *
     * @param path
     */
    public void addImage(String path) {
        StoryImgList item = new StoryImgList();
        item.id = "";
        item.url = path;
        imgProduct.add(item);
    }

    public int getImgCount() {
        return imgProduct.size();
    }

    public String getImg(int index) {
        if (index >= imgProduct.size()) return null;
        StoryImgList el = imgProduct.get(index);
        return el.url;
    }

    public String getDelImgIds() {
        String r = "";
        int count = delProduct.size();
        for (int i = 0; i < count; i++) {
            String tmp = delProduct.get(i);
            // Ids are joined without a leading comma: recorded ids "12" and "34" give "12,34", and
            // no recorded ids give "".
            if (r.equals("")) {
                r = tmp;
            } else {
                r += "," + tmp;
            }
        }
        return r;
    }

    // 最多解析前3张图片
    boolean parsePicture(JSONArray array) {
        boolean result = true;
        // A missing id or imgUrl, or an element that is not an object, is logged and makes the
        // result false, but images added before it stay in the list; valueOf ignores this result.
        try {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                if (i >= 3) break;
                imgProduct.add(new StoryImgList(array.getJSONObject(i).getString("id"), array.getJSONObject(i).getString("imgUrl")));
            }
        } catch (Exception e) {
            result = false;
            Log.write(e);
        }
        return result;
    }


    public class StoryImgList {
        public StoryImgList() {
        }

        public StoryImgList(String id, String imgUrl) {
            this.id = id;
            this.url = imgUrl;
        }

        public String id = "";
        public String url;
    }
}
