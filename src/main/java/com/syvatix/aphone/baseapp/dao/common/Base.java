/*
 * Client-side calls for shared app features: image download, version check, the storage list, the
 * customer-service contact and scenario tips. Each instance method builds a parameter list, sends
 * it through HttpUtil.getString, parses the reply with JsonParser, and hands it to the inherited
 * bagMap before reading data fields. Any exception is logged and turned into a bag marked not OK
 * with a fixed message, so callers get a result object and never an exception. The static getImage
 * works differently: it checks the network first and interprets HttpUtil.getImage1's own error
 * codes.
 */
package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.common.entity.ImageBag;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.SoftUpdateInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.user.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.util.JsonParser;
import com.syvatix.aphone.baseapp.util.NetworkDetector;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Base extends BaseAPI
{
	//获取图片
	public static ImageBag getImage(String photoUrl)
	{
		// With no network, no request is made; the bag comes back with only its message set, and
		// isOk is never assigned on this path.
		if (!NetworkDetector.detect()) {
			ImageBag imageBag = new ImageBag();
			imageBag.message = "网络故障，请稍后再试!";
			return imageBag;
		}
		
		ImageBag imageBag = HttpUtil.getImage1(photoUrl);
		// HttpUtil.getImage1 reports failures as error-code strings wrapped in "<@>" markers, or
		// with no code and no picture, as on a refused response; the rest counts as success.
		if (imageBag.errorCode.equals("<@>100<@>")) {
			imageBag.message = "请求超时!";
		}
		else if (imageBag.errorCode.equals("<@>101<@>")) {
			imageBag.message = "IO错误!";
		}
		else if (imageBag.errorCode.equals("<@>102<@>")) {
			imageBag.message = "请求失败!";
		}
		else if (imageBag.bitmap == null) {
			imageBag.message = "响应失败!";
		}
		else {
			imageBag.isOk = true;
		}
		return imageBag;
	}
	
	
	
	//版本检测
	public MessageBag versionCheck(int sequence,int type)
	{
		MessageBag msgBag = new MessageBag();
		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sequence", Integer.toString(sequence)));
			params.add(new BasicNameValuePair("type", Integer.toString(type)));
	
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/client/version/check", params));
			bagMap(msgBag, jsonBag);
			// Update info is parsed only when the reply is OK. The value valueOf returns is not
			// kept, so msgBag itself carries no update details.
			if (msgBag.isOk) {
				SoftUpdateInfo.valueOf(jsonBag.dataJson);
			}
		}
		catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "版本检测失败";
		}
		return msgBag;
	}
	
	//获取UPYUN列表
	public MessageBag getUpyun()
	{
		MessageBag msgBag = new MessageBag<UpYun>();
		
		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			// 调用请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("https@/v2_0/client/upyun/storage/list", params));
			bagMap(msgBag, jsonBag);
			// This runs without an isOk check. If reading the "data" array throws, the catch below
			// overwrites whatever bagMap set and marks the bag failed.
			UpYun.valueOf(jsonBag.dataJson.getJSONArray("data"));
		}
		catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	
	
	//获取客服电话
	public ServicePhoneBag getServicPhone()
	{
		ServicePhoneBag msgBag = new ServicePhoneBag();
		
		try {
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/client/service/about/phone", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// These reads run only after bagMap reports success. If any of them throws, the
				// catch marks the whole bag failed, even though the reply itself was OK.
				msgBag.servicePhone = jsonBag.dataJson.getString("servicePhone");
				msgBag.serviceTime = jsonBag.dataJson.getString("serviceTime");
				msgBag.serviceUserId = jsonBag.dataJson.getLong("customServiceUserId");
				msgBag.servicePhotoUrl = jsonBag.dataJson.getString("customServicePhotoUrl");
			}
		}
		catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	//获取各种场景下的提示语
	public MessageBag getTips(int type)
	{
		// Delegates with an empty order id. Whether customOrderId is actually sent is decided by
		// the StrUtil.isEmpty check in the overload below.
		return getTips(type, "");
	}
	
	public MessageBag getTips(int type, String customOrderId)
	{
		ServicePhoneBag msgBag = new ServicePhoneBag();
		
		try{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type", Integer.toString(type)));
			if (!StrUtil.isEmpty(customOrderId)) {
				params.add(new BasicNameValuePair("customOrderId", customOrderId));
			}
		
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/get/tips", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// The tip text goes into the generic item field, leaving message as bagMap set it.
				msgBag.item = jsonBag.dataJson.getString("tips");
			}
		}
		catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取提示语失败";
		}
		return msgBag;
	}
	
}
