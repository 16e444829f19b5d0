/*
 * Client calls for custom orders: loading setup data for a new or existing order, saving or
 * submitting its fields with an optional image upload, listing shown works, reading one order's
 * details, and listing, adding and removing comments. Each method sends a parameter list through
 * HttpUtil.getString, parses the JSON reply, and passes it to the inherited bagMap. Data fields
 * are copied into item or list only when the parsed reply is OK. Save and submit build identical
 * parameters, including the upload step, and differ only in endpoint. Exceptions are caught in
 * every method and leave a failure message; all but delete also log them and set isOk to false.
 */
package com.syvatix.aphone.baseapp.dao.custom;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.custom.CommentCustomInfo;
import com.syvatix.aphone.baseapp.model.custom.CusterCommentBag;
import com.syvatix.aphone.baseapp.model.custom.CustomList;
import com.syvatix.aphone.baseapp.model.custom.CustomOrderInfo;
import com.syvatix.aphone.baseapp.model.custom.CustomOrderShow;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 定制单操作接口
 *
 */
public class CustomOrderDao extends BaseAPI
{
	//新增定制单
	public MessageBag customOrderAdd(String customOrderId){
		
		MessageBag msgBag = new MessageBag<CustomOrderInfo>();
		
		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/add", params));
			bagMap(msgBag, jsonBag);
			
			// Success here is read from jsonBag.isOk directly, not from msgBag.
			if(jsonBag.isOk){
				CustomOrderInfo customOrderInfo = new CustomOrderInfo();
				
				customOrderInfo.flowGraphicUrl=jsonBag.dataJson.getString("flowGraphicUrl");
				customOrderInfo.customNotice=jsonBag.dataJson.getString("customNotice");
				// sellerId and customNoticeUrl use the opt readers, which yield defaults when a
				// key is missing. The get readers on the other lines are the ones that can throw
				// into the catch.
				customOrderInfo.sellerId=jsonBag.dataJson.optLong("sellerId");
				customOrderInfo.customNoticeUrl = jsonBag.dataJson.optString("customNoticeUrl");
				
				// With a null id, only the setup fields above are filled and item.id stays unset.
				// With any non-null id, the reply must also contain a nested customOrderInfo
				// object, and six of its fields are copied into the same item.
				if(customOrderId != null)
				{
					customOrderInfo.id=jsonBag.dataJson.getJSONObject("customOrderInfo").getString("id");
					customOrderInfo.orgUpyunUrl=jsonBag.dataJson.getJSONObject("customOrderInfo").getString("orgUpyunUrl");
					customOrderInfo.compressUpyunUrl=jsonBag.dataJson.getJSONObject("customOrderInfo").getString("compressUpyunUrl");
					customOrderInfo.customTopic=jsonBag.dataJson.getJSONObject("customOrderInfo").getString("customTopic");
					customOrderInfo.authorName=jsonBag.dataJson.getJSONObject("customOrderInfo").getString("authorName");
					customOrderInfo.authorAge=jsonBag.dataJson.getJSONObject("customOrderInfo").getString("authorAge");
				}
			
				msgBag.item=customOrderInfo;
			}
		}
		
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取信息失败！";
		}
		
		return msgBag;
	}
	
	//确认请求
	public MessageBag customOrderConfirm(Boolean type, String orgUpyunUrl, String compressUpyunUrl, long sellerId, String customTopic, String authorName, String athorAge, String customOrderId){
		
		MessageBag msgBag = new MessageBag<String>();
		
		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			// The upload runs only when type is true and compressUpyunUrl is non-empty; a null
			// compressUpyunUrl throws here and ends in the catch. When the condition fails,
			// neither URL parameter is sent, so the orgUpyunUrl argument is never passed on as
			// given.
			if(!compressUpyunUrl.equals("") && type){
			orgUpyunUrl = UpYunUploader.upload("custom", compressUpyunUrl);
			params.add(new BasicNameValuePair("orgUpyunUrl",orgUpyunUrl ));
			// Each URL parameter takes the result of its own UpYunUploader.upload call, both with
			// the "custom" argument and the same source path.
			params.add(new BasicNameValuePair("compressUpyunUrl", UpYunUploader.upload("custom", compressUpyunUrl)));
			}

			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
			params.add(new BasicNameValuePair("customTopic", customTopic));
			params.add(new BasicNameValuePair("authorName", authorName));
			params.add(new BasicNameValuePair("athorAge", athorAge));
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/submit", params));
			bagMap(msgBag, jsonBag);

			if(jsonBag.isOk){
				// On success, the server's tips text replaces message, and item holds the
				// customOrderId returned by the server.
				msgBag.message=jsonBag.dataJson.getString("tips");
				msgBag.item=jsonBag.dataJson.getString("customOrderId");
			}
		}
		
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取信息失败！";
		}
		
		return msgBag;
	}
	
	//保存信息
	public MessageBag customOrderSave(Boolean type, String orgUpyunUrl, String compressUpyunUrl, long sellerId, String customTopic, String authorName, String athorAge, String customOrderId){
		
		MessageBag msgBag = new MessageBag<String>();
		
		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			// Same upload condition and parameter set as customOrderConfirm; only the endpoint
			// differs.
			if(!compressUpyunUrl.equals("") && type)
			{
			orgUpyunUrl = UpYunUploader.upload("custom", compressUpyunUrl);
			params.add(new BasicNameValuePair("orgUpyunUrl",orgUpyunUrl));
			params.add(new BasicNameValuePair("compressUpyunUrl", UpYunUploader.upload("custom", compressUpyunUrl)));
			}

			params.add(new BasicNameValuePair("sellerId", Long.toString(sellerId)));
			params.add(new BasicNameValuePair("customTopic",customTopic ));
			params.add(new BasicNameValuePair("authorName", authorName));
			params.add(new BasicNameValuePair("athorAge",athorAge ));
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/save", params));
			bagMap(msgBag, jsonBag);
			if(jsonBag.isOk){
				msgBag.message=jsonBag.dataJson.getString("tips");
				msgBag.item=jsonBag.dataJson.getString("customOrderId");
			}
		}
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取信息失败！";
		}
		
		return msgBag;
	}
	
	//获取作品展览列表
	public MessageBag customShowList(int page,int pageSize){
		
		MessageBag msgBag = new MessageBag<CustomList>();
		
		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/show/list", params));
			bagMap(msgBag, jsonBag);

			// The null check leaves list unset when no orderList array comes back.
			if(jsonBag.isOk && jsonBag.dataJson.getJSONArray("orderList")!=null){
				msgBag.list=new CustomList().valueOfParam(jsonBag.dataJson.getJSONArray("orderList"));
			}
		}
		
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取作品展览列表失败！";
		}
		
		return msgBag;
	}
	
	//获取普通定制单下信息
	public MessageBag customShowDetailInfo(String customOrderId){
		MessageBag msgBag = new MessageBag<CustomOrderShow>();

		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/show/detailinfo", params));
			bagMap(msgBag, jsonBag);

			if(jsonBag.isOk){
				// The whole data object goes to CustomOrderShow.valueOfParam, and its return value
				// becomes item.
				msgBag.item=new CustomOrderShow().valueOfParam(jsonBag.dataJson);
			}
		}
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取信息失败！";
		}

		return msgBag;
	}
	
	//获取大家说列表
	public MessageBag customCommentList(String customOrderId,int page,int pageSize){
		MessageBag msgBag = new MessageBag<CommentCustomInfo>();

		try 
		{
			// 设置参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			// 调用请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/comment/list", params));
			bagMap(msgBag, jsonBag);

			// Comments fill list the same way as the show list; item is not used.
			if(jsonBag.isOk && jsonBag.dataJson.getJSONArray("commentList")!=null){
				msgBag.list=new CommentCustomInfo().valueOfParam(jsonBag.dataJson.getJSONArray("commentList"));
			}
		}
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取信息失败！";
		}

		return msgBag;
	}
	
	//删除定制单评论
	public MessageBag delete(String commentId)
	{
		MessageBag msgBag=new MessageBag<Object>();
		
		try {
			// 设置参数
			List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("commentId", commentId));

			// 调用请求
			JsonBag jsonBag=JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/comment/remove", params));
			bagMap(msgBag, jsonBag);
		}
		catch (Exception e) 
		{
			// Only the message changes here; isOk keeps whatever value it had when the exception
			// occurred, and nothing is logged.
			msgBag.message="删除失败";
		}
		return msgBag;		
	}
	
	//创建定制单评论
	public CusterCommentBag create(String customOrderId,String content,String replyCommentId,long replyUserId)
	{
		// Passes isShow as false, so no isShow parameter is sent.
		return create(customOrderId, content, replyCommentId, replyUserId, false);
	}
	
	public CusterCommentBag create(String customOrderId,String content,String replyCommentId,long replyUserId,boolean isShow)
	{
		CusterCommentBag msgBag=new CusterCommentBag();
		
		try {
			// 设置参数
			List<BasicNameValuePair> params=new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			params.add(new BasicNameValuePair("content", content));
			
			// An empty replyCommentId and a replyUserId of -1 each drop their parameter. For
			// example, create("7", "hi", "", -1) sends only customOrderId and content. A null
			// replyCommentId throws here and ends in the catch.
			if(!replyCommentId.equals("")){
				params.add(new BasicNameValuePair("replyCommentId", replyCommentId));
			}
			
			if(replyUserId!=-1){
				params.add(new BasicNameValuePair("replyUserId", Long.toString(replyUserId)));
			}
			
			if(isShow)
			{
				// isShow is sent as "1" only when true; false sends nothing rather than "0".
				params.add(new BasicNameValuePair("isShow", "1"));
			}
			
			// 调用请求
			JsonBag jsonBag=JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/comment/add", params));
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk){
				// The server-assigned comment id and creation time are copied into the bag only
				// after bagMap reports success.
				msgBag.Id=jsonBag.dataJson.getString("id");
				msgBag.createTime=jsonBag.dataJson.getString("createTime");
			}
		}
		catch (Exception ex) 
		{
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "评论失败";
		}
	
		return msgBag;		
	}
}
