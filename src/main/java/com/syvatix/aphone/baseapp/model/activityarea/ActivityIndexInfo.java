/*
 * Fills the activity page model from one JSON object by handing its activityLottery and
 * activityCarveOut arrays to their own parsers and collecting the results.
 */
package com.syvatix.aphone.baseapp.model.activityarea;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIndexInfo
{
    public List<LotteryInfo> listLottery = new ArrayList<LotteryInfo>();

    public List<CarveOutInfo> listCarveOut = new ArrayList<CarveOutInfo>();

    public ActivityIndexInfo valueOfParam(JSONObject paramJSONObject, int displayWidth) throws JSONException
    {
        JSONArray lotteryArray = paramJSONObject.getJSONArray("activityLottery");

        JSONArray carveOutArray = paramJSONObject.getJSONArray("activityCarveOut");

        // Results are appended to the existing lists, so parsing twice into one instance doubles
        // the entries.
        listLottery.addAll(new LotteryInfo().valueOfParam(lotteryArray));

        listCarveOut.addAll(new CarveOutInfo().valueOfParam(carveOutArray));

        return this;
    }
}
