/*
 * Wraps the server's custom-order endpoints as one shared client: each public method builds a list
 * of name/value parameters, fetches the endpoint text through HttpUtil.getString, parses it with
 * JsonParser, and passes the result to the inherited bagMap together with the MessageBag it
 * returns. Read methods use parseJson and, only when the bag is marked ok, turn the reply data
 * into a model object in item or a list in list; action methods use parseWholeJson and return the
 * bag as mapped. Each method catches its own exceptions, logs them and reports a fixed message in
 * the bag, so callers check isOk and message instead of catching. The story method uploads images
 * through UpYunUploader before its request is made.
 */
package com.syvatix.aphone.baseapp.dao.custom;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.custom.ListOrderInfo;
import com.syvatix.aphone.baseapp.model.custom.MyImageStory;
import com.syvatix.aphone.baseapp.model.custom.OrderInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderShare;
import com.syvatix.aphone.baseapp.model.custom.OrderStatisticsInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings({"rawtypes","unchecked"})
public class Order extends BaseAPI {
	// Shared instance handed out by getInstance; it stays null until the first call.
	private static Order _instance = null;
	
	// Creates the instance on the first call and returns that same object on every later call.
	public static Order getInstance() {
		if(_instance == null) {
			_instance = new Order();
		}
		
		return _instance;
	}
	
	/**
	 * 获取订单统计信息
	 * @return 订单统计信息
	 */
	public MessageBag getStatistics() {
		// The bag is created before the try so the catch can still mark it and return it; the
		// empty parameter list is sent because this endpoint takes no arguments.
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/mine/corner/statistics", params));
			
			bagMap(msgBag, jsonBag);
			
			// The reply data is parsed into OrderStatisticsInfo only when the bag is ok after
			// bagMap, so a not-ok reply returns a bag with no item.
			if(msgBag.isOk) {
				msgBag.item = (OrderStatisticsInfo)new OrderStatisticsInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			// Any exception from the request, parsing or model building ends here, giving a not-ok
			// bag with a fixed message in place of whatever bagMap might have set.
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 获取订单分享信息
	 * @param customOrderId
	 * @return 订单分享信息
	 */
	public MessageBag getOrderShare(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			// The order id is sent as given, with no check for null or empty.
			params.add(new BasicNameValuePair("customOrderId", customOrderId));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/share", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				// Same rule as the other reads: the OrderShare model is built only for an ok bag.
				msgBag.item = (OrderShare)new OrderShare().valueOfParam(jsonBag.dataJson);
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 获取我的已预览图片的定制订单列表
	 * @param page 页号
	 * @param pageSize 每页个数
	 * @return 数据包
	 */
	public MessageBag getMineShowList(int page, int pageSize) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
						
			// Page and page size go out as decimal strings, e.g. page 2 with size 10 sends page=2
			// and pageSize=10; no range check is done here.
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/mine/show/list", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				// The list comes from the orderList array inside the reply data, not from the data
				// object itself; getList reads the same field.
				msgBag.list = new ListOrderInfo().valueOfParam(jsonBag.dataJson.getJSONArray("orderList"));
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 获取订单列表
	 * @param listType 列表类型
	 * @return 数据包
	 */
	public MessageBag getList(int page, int pageSize, int listType) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			// listType is passed through unchecked, alongside the same paging parameters as
			// getMineShowList.
			params.add(new BasicNameValuePair("listType", Integer.toString(listType)));			
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
			

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/mine/list", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				msgBag.list = new ListOrderInfo().valueOfParam(jsonBag.dataJson.getJSONArray("orderList"));
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 获取订单信息
	 * @param customOrderId
	 * @return 订单信息
	 */
	public MessageBag getOrderInfo(String customOrderId, int dispalyWidth) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/detailinfo", params));
			
			bagMap(msgBag, jsonBag);
			
			if(msgBag.isOk) {
				OrderInfo orderInfo = (OrderInfo)new OrderInfo().valueOfParam(jsonBag.dataJson);
				// The requested id is written onto the parsed model, so item.id always equals the
				// customOrderId the caller passed.
				orderInfo.id = customOrderId;
				msgBag.item = orderInfo;
			}
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		
		return msgBag;
	}
	
	public MessageBag revoke(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
	
			// Nothing is read from the reply data here; the returned bag carries only what bagMap
			// sets.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/revoke", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			// On failure only the message is set; isOk keeps whatever value the bag held when the
			// exception was thrown.
			msgBag.message = "撤销订单失败";
		}  
		
		return msgBag;
	}
	
	public MessageBag cancel(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
	
			// Same shape as revoke, against the cancel endpoint, with its own failure message.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/cancel", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.message = "取消订单失败";
		}  
		
		return msgBag;
	}
	
	public MessageBag receipt(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
	
			// Same shape as revoke, against the receipt endpoint.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/receipt", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.message = "确认收货失败";
		}  
		
		return msgBag;
	}
	
	public MessageBag show(String customOrderId, int status) {
		// A status of exactly 1 calls addShow; every other value, including 0 and negatives, calls
		// cancelShow.
		if(status == 1) {
			return addShow(customOrderId);
		} else {
			return cancelShow(customOrderId);
		}
	}
	
	public MessageBag addShow(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
	
			// Status-only action; as in revoke, a failure sets the message but not isOk.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/show/add", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.message = "添加预览失败";
		}  
		
		return msgBag;
	}
	
	public MessageBag cancelShow(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
	
			// Mirror of addShow against the show/cancel endpoint.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/show/cancel", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.message = "取消预览失败";
		}  
		
		return msgBag;
	}
	
	public MessageBag comment(String customOrderId, String content, int isShow) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			params.add(new BasicNameValuePair("content", content));
			// isShow is sent as its decimal string and content as given; no length or null check
			// is made.
			params.add(new BasicNameValuePair("isShow", Integer.toString(isShow)));
	
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/comment/add", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.message = "评论失败";
		}  
		
		return msgBag;
	}
	
	/**
	 * 新增／修改作品故事
	 * @param myImageStory 作品故事（订单Id、故事、图片）
	 * @param update 是否修改
	 * @return
	 */
	public MessageBag stroy(MyImageStory myImageStory, Boolean update) {
		// The update flag is a Boolean, so passing null throws on unboxing at the if and ends in
		// the catch as a failure.
		MessageBag msgBag = new MessageBag();
		
		try {
			// Collects the upload results as a comma-separated string for the pictureInfo
			// parameter.
			String imagePaths = "";
			int i;
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", myImageStory.customOrderId));
			params.add(new BasicNameValuePair("story", myImageStory.story));
			String[] arrImage;
			
			if(update) {
				//表示编辑
				arrImage = new String[myImageStory.imgProduct.size()];
				// In edit mode every image slot, read through getImg(i), is passed to the upload
				// step.
				for(i = 0; i < myImageStory.imgProduct.size(); i++) {
					arrImage[i] = myImageStory.getImg(i);            								 	
				}
			} else {							
				//表示提交（插入），只取没有Id的新图片
				int count = 0;
				// In new-story mode the array holds three entries; images with an empty id are
				// taken by url, unfilled slots stay null, and a fourth such image throws
				// ArrayIndexOutOfBoundsException into the catch.
				arrImage = new String[3];
				for(i = 0; i < myImageStory.imgProduct.size(); i++) {
					// Calling equals on the id means an image whose id is null throws and fails
					// the whole call.
					if(myImageStory.imgProduct.get(i).id.equals("")) {
						arrImage[count] = myImageStory.imgProduct.get(i).url;
						count++;
					}							
				}
			}
			
			// Upload runs with the "custom" argument before the story request, so an upload
			// exception stops the request from being sent.
			String[] arrUpyunUrl = UpYunUploader.upload("custom", arrImage);
			
			// Each returned url gets a leading comma, e.g. results a and b build ",a,b".
			for(i = 0; i < arrUpyunUrl.length; i++) {
				imagePaths += "," + arrUpyunUrl[i];
			}
			if(imagePaths.equals("")) {
				imagePaths = "";
			} else {
				// Drops the first comma, so ",a,b" becomes "a,b"; an empty result array leaves the
				// string empty.
				imagePaths = imagePaths.substring(1);
			}
			params.add(new BasicNameValuePair("pictureInfo", imagePaths));
            // Ids from getDelImgIds go in the same request as the new picture list.
            params.add(new BasicNameValuePair("pictureDelIds", myImageStory.getDelImgIds()));
			
			// Both new and edited stories post to this one endpoint; they differ only in which
			// images were uploaded.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/custom/order/story/new/add", params));
			bagMap(msgBag, jsonBag);
		} catch(Exception ex) {
			Log.write(ex);
			
			msgBag.message = "修改作品故事失败";
		}  
		
		return msgBag;
	}
	
	/**
	 * 获取作品故事内容
	 * @param customOrderId
	 * @return 
	 */
	public MessageBag GetStroy(String customOrderId) {
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/custom/order/story/get",params));

			bagMap(msgBag,jsonBag);
			
			if(msgBag.isOk){
				// Builds MyImageStory with valueOf rather than valueOfParam, and only for an ok
				// bag.
				msgBag.item = (MyImageStory)new MyImageStory().valueOf(jsonBag.dataJson);
			}

		}catch(Exception ex) {		
			Log.write(ex);
			// Sets only the message; isOk is not forced to false here.
			msgBag.message = "获取作品故事失败";
		}
		
		return msgBag;
	}
	
	/**
	 * 动态分享记录
	 * @param Id
	 * @param customOrderId
	 * @param shareSource
	 * @return
	 */
	public MessageBag DynamicShareAdd (String Id,String customOrderId,int shareSource) {
		
		MessageBag msgBag = new MessageBag();
		
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			// The Id argument is sent under the name productId.
			params.add(new BasicNameValuePair("productId", Id));
			params.add(new BasicNameValuePair("customOrderId", customOrderId));
			params.add(new BasicNameValuePair("shareSource", Integer.toString(shareSource)));

			// Posts to a sharing endpoint outside the custom order paths; only the status mapped
			// by bagMap is returned.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/dynamic/sociality/order/product/share/add",params));
			
			bagMap(msgBag, jsonBag);
		}catch(Exception ex){
			Log.write(ex);
			
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";			
		}
		
		return msgBag;		

	}
}
