/*
 * Shows a custom order for the buyer to confirm and submits it. The buyer adds product lines by
 * picking a style picture, standards and a quantity, and the server computes the total. Every
 * server call goes through doWork, which reads mDoWork to choose one request and the handler for
 * its reply, so callers set mDoWork just before calling it. The loaded OrderConfirmInfo in info is
 * the shared state: bindViewByInfo draws it, ProductAdapter lists its listProduct, and the dialog
 * and row handlers change that list before asking for a new total. Address choice and the payment
 * result come back through onActivityResult.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.circlemarket.HorizontalScrollViewAdapter;
import com.syvatix.aphone.baseapp.activity.common.Consignee_Select;
import com.syvatix.aphone.baseapp.common.constant.General;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.MyHorizontalScrollView;
import com.syvatix.aphone.baseapp.customview.MyListView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardColorList;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.StandardSizeList;
import com.syvatix.aphone.baseapp.model.custom.ModelProductInfo;
import com.syvatix.aphone.baseapp.model.custom.OrderConfirmInfo;
import com.syvatix.aphone.baseapp.model.custom.PictureInfo;
import com.syvatix.aphone.baseapp.model.custom.StandardListInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.syvatix.aphone.baseapp.util.WordCountWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen activity; the server work and dialog helpers it calls (showDialog, removeCustomDialog,
 * mHttpQueue, imageLoader, toastMessage) come from ThreadActivity.
 */
public class OrderConfirm extends ThreadActivity{
	/**
	 * Index of the picture chosen in the style viewer. The same index is used in the viewer's list
	 * and in info.listModelPicture, because the viewer builds its list in that order.
	 */
	private int selectPosition = 0;
	/**自定义订单详情**/
	private OrderConfirmInfo info;
	/**商品信息**/
	private ModelProductInfo productInfo;
	/**规格信息**/
	private StandardListInfo standardInfo;
	/**自定义订单ID**/
	private String customOrderId = "";
	/**自定义图片ID**/
	private String customPictureId = "";
	/**型号图片地址**/
	private String modelUrl = "";
	/**面料ID**/
	private String materialId = "";
	/**尺寸ID**/
	private String sizeId = "";
	/**规格ID**/
	private String csqId = "";
	/**面料名称**/
	private String materialName = "";
	/**尺寸名称**/
	private String sizeName = "";
	/**数量**/
	private int quantity = 2;
	
	/**
	 * Sum of all line quantities, sent as the only count in the CALCULATE request. Callers
	 * recompute it just before setting mDoWork to CALCULATE.
	 */
	private int totalQuantity = 0;
	
	/**
	 * Last total returned by a CALCULATE reply.
	 */
	private double totalAmount;
	/**
	 * Limit handed to WordCountWatcher for the buyer note field.
	 */
	private static final int MAXCOUNT = 60;
	/**
	 * Request kinds that doWork can run; only the ones with a case in doWork do anything when
	 * chosen.
	 */
	private enum DoWork {DATALOAD,CALCULATEFREIGHT,GETSTANDARD,SAVEORDER,CALCULATE,DELETEPRODUCT,GETDATA}
	/**
	 * Chosen request for the next doWork call; each caller sets it just before calling doWork.
	 */
	private DoWork mDoWork;
	
	private ImageButton btnReturn;
	private ImageButton btnHelp;
	private ImageView imgSellerAvatar;
	private TextView txtSellerName;
	private TextView txtSellerPhone;
	private ImageView imgContact;
	private TextView txtSubject;
	private ImageView imgYt;
	private ImageView imgXgt;
	private Button btnAdd;
	private MyListView listConfirm;
	private LinearLayout boxToatl;
	private TextView txtQuantity;
	private TextView txtAmount;
	private TextView txtDelivery;
	/**
	 * txtHold and txtDelivery act as a two-way toggle; bindViewByInfo colors the one matching
	 * info.deliveryMode.
	 */
	private TextView txtHold;
	//自提list
	private LinearLayout boxHold;
	//收货list
	private LinearLayout boxDelivery;
	private LinearLayout boxAddress;
	private TextView txtDeliveryAddress;
	private TextView txtFromTo;
	private TextView txtFreight;
	private TextView txtHoldAddress;
	private LinearLayout boxTotalAmount;
	private TextView txtTotalAmount;
	private EditText edtNote;
	private TextView txtNoteRule;
	private Button btnSubmit;
	
	private LinearLayout boxSize;
	private TextView txtSize;
	private GridView gvMaterial;
	
	private LinearLayout boxColor;
	private TextView txtColor;
	private GridView gvSize;
	private MaterialAdapter materialAdapter;
	private SizeAdapter sizeAdapter;
	
	/**
	 * List adapter over info.listProduct; it reads the field each time, so replacing info and
	 * notifying is enough to redraw it.
	 */
	private ProductAdapter adapter;
	/**删除的位置**/
	private int deletePosition;
	/**
	 * Set by a row delete so the next CALCULATE reply removes the row at deletePosition; any
	 * reply, good or bad, clears it.
	 */
	private boolean isDelete = false;
	
	/**
	 * Product image in the standard dialog; the style viewer's submit button draws the chosen
	 * picture into it.
	 */
	private ImageView imgModel;
	/**
	 * Taken from the intent: true loads the order through getOrderInfoToChange (GETDATA), false
	 * through getOrderInfo with status checks (DATALOAD).
	 */
	private boolean isChange = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before initData, because initData's doWork uses mHttpQueue and the
		// image loader set up there. setListener runs last, once the views exist.
		setContentView(R.layout.custom_order_confirm);
		
		initView();
		initData();
		setListener();
	}
	
	private void initView()
	{
		btnReturn = (ImageButton)findViewById(R.id.custom_order_confirm_btnreturn);
		btnHelp = (ImageButton)findViewById(R.id.custom_order_confirm_help);
		
		imgSellerAvatar = (ImageView)findViewById(R.id.custom_order_confirm_imgselleravatar);
		txtSellerName = (TextView)findViewById(R.id.custom_order_confirm_txtsellername);
		txtSellerPhone = (TextView)findViewById(R.id.custom_order_confirm_txtsellerphone);
		imgContact = (ImageView)findViewById(R.id.custom_order_confirm_imgcontact);
		
		txtSubject = (TextView)findViewById(R.id.custom_order_confirm_txtproductdescribe);
		imgYt = (ImageView)findViewById(R.id.custom_order_confirm_imgoriginal);
		imgXgt = (ImageView)findViewById(R.id.custom_order_confirm_imgdesign);
		
		btnAdd = (Button)findViewById(R.id.custom_order_confirm_btnadd);
		listConfirm = (MyListView)findViewById(R.id.custom_order_confirm_listorder);
		
		boxToatl = (LinearLayout)findViewById(R.id.custom_order_confirm_boxtotal);
		txtQuantity = (TextView)findViewById(R.id.custom_order_confirm_txtquantity);
		txtAmount = (TextView)findViewById(R.id.custom_order_confirm_txtamount);
		txtDelivery = (TextView)findViewById(R.id.custom_order_confirm_txtamount_txt_delivery);
		txtHold = (TextView)findViewById(R.id.custom_order_confirm_txtamount_txt_hold);
		//收货
		boxDelivery = (LinearLayout)findViewById(R.id.custom_order_confirm_txtamount_box_delivery);
		boxAddress = (LinearLayout)findViewById(R.id.box_selectreceiptaddress);
		txtDeliveryAddress = (TextView)findViewById(R.id.txt_receiptaddress);
		txtFromTo = (TextView)findViewById(R.id.txt_from);
		txtFreight = (TextView)findViewById(R.id.txt_freight);
		boxHold = (LinearLayout)findViewById(R.id.custom_order_confirm_txtamount_box_hold);
		
		txtHoldAddress = (TextView)findViewById(R.id.txt_selleraddress);
		boxTotalAmount = (LinearLayout)findViewById(R.id.box_totalamount);
		txtTotalAmount = (TextView)findViewById(R.id.txt_totalamount);
		
		edtNote = (EditText)findViewById(R.id.edt_buyer_note);
		txtNoteRule = (TextView)findViewById(R.id.txt_note_rule);
		btnSubmit = (Button)findViewById(R.id.btn_submit);

		// Queue and image loader are prepared here so the first doWork from initData can use them.
		mHttpQueue = HttpQueue.getInstance();
		createImageLoaderInstance();
	}
	private void initData(){
		// The order id arrives only through the intent; every request in doWork is keyed on it.
		customOrderId = getIntent().getStringExtra("customOrderId");
		isChange = getIntent().getBooleanExtra("isChange", false);
		// A blank info is put in place before the adapter is attached, since ProductAdapter reads
		// info.listProduct on every count. It is replaced when the load reply arrives.
		info = new OrderConfirmInfo();
		productInfo = new ModelProductInfo();
		//模板列表适配器
		adapter = new ProductAdapter(this);
		listConfirm.setAdapter(adapter);
		// Both branches start the first load; they differ only in which request doWork sends.
		if(isChange){
			mDoWork = DoWork.GETDATA;
			doWork();
		}else{
			mDoWork = DoWork.DATALOAD;
			doWork();
		}
	}
	
	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		imgContact.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//跳转到聊天页面
				Intent intent = new Intent();
				// The seller id is a number in info and is passed to the chat screen as a decimal
				// string.
				intent.putExtra("userId", Long.toString(info.sellerId));
				intent.putExtra("realName", info.sellerReaName);
				intent.putExtra("photoUrl", info.sellerUpyunPhotoUrl);
				intent.setClass(OrderConfirm.this, ChatActivity.class);
				startActivity(intent);
			}
		});
		txtHold.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		txtDelivery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		boxAddress.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderConfirm.this,Consignee_Select.class);
				// The current receiving id is passed so the selection screen can mark it; the
				// choice returns under General.CONSIGNEE_SELECT.
				intent.putExtra("consigneeId", info.receivingId);
				startActivityForResult(intent, General.CONSIGNEE_SELECT);
			}
		});
		imgYt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reuses the style-gallery layout as a plain viewer: the picture strip and submit
				// button are hidden, and the large image fills the dialog.
				View view = LayoutInflater.from(OrderConfirm.this).inflate(R.layout.customorder_gallery_item, null);
				MyHorizontalScrollView mHorizontalScrollView = (MyHorizontalScrollView) view.findViewById(R.id.id_horizontalScrollView);
				mHorizontalScrollView.setVisibility(View.GONE);
				Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
				btnSubmit.setVisibility(View.GONE);
				ImageView imgLarge = (ImageView) view.findViewById(R.id.id_content);
				imgLarge.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
				int height = DensityUtil.px2dip(displayHeight)-25;
				// Dialog id 2 is shared with showModelPicture, so removeCustomDialog(2) closes
				// whichever viewer is open.
				showDialog(2, view, height, 0 , true, true, false,true);
				imageLoader.displayImage(info.imgUrl,imgLarge,getLargeOptions());
				
				imgLarge.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view2) {
						removeCustomDialog(2);
					}
				});
			}
		});
		
		
		imgXgt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Opens the style viewer for browsing only; with false the submit button
						// is hidden and no product image is changed.
						showModelPicture(false);
					}
				});

		btnAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 添加产品规格
						standardInfo = new StandardListInfo();
						mDoWork = DoWork.GETSTANDARD;
						doWork();
					}
				});
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order: delivery mode 1 needs a receiving address (a
						// receivingId of 0 counts as none), then the order needs at least one
						// product line. Modes other than 1 skip the address check.
						if (info.deliveryMode == 1 && info.receivingId==0) {// 收货
							toastMessage("请选择收货地址");
							return;
						} else if (info.listProduct.size() == 0) {
							toastMessage("请添加定制规格");
							return;
						} else {
							mDoWork = DoWork.SAVEORDER;
							doWork();
						}
					}
				});
		// The watcher ties the note field to txtNoteRule with the MAXCOUNT limit.
		edtNote.addTextChangedListener(new WordCountWatcher(edtNote,txtNoteRule, MAXCOUNT));
	}
	
	/**
	 * Draws the whole order from info. It runs after the first load and after a DELETEPRODUCT
	 * reload, and ends by refreshing the product list.
	 */
	private void bindViewByInfo(){
		imageLoader.displayImage(info.sellerUpyunPhotoUrl, imgSellerAvatar, getImageAvatarOptions(100));
		txtSellerName.setText(info.sellerReaName);
		txtSellerPhone.setText(info.sellerMobile);
		txtSubject.setText(info.subject);
		imageLoader.displayImage(info.imgUrl,imgYt,getLargeOptions());
		txtTotalAmount.setText(GeneralUtil.doubleDeal(info.orderAmount));
		edtNote.setText(info.remark);//买家留言
		// Mode 0 shows the pickup box, mode 1 the delivery box with the saved address. Any other
		// value shows the delivery box without writing the address.
		switch(info.deliveryMode){
		case 0://自提
			txtHold.setBackgroundColor(getResources().getColor(R.color.yellew_b));
			txtHold.setTextColor(getResources().getColor(R.color.white));
			txtDelivery.setBackgroundColor(Color.TRANSPARENT);
			txtDelivery.setTextColor(getResources().getColor(R.color.black));
			boxHold.setVisibility(View.VISIBLE);
			boxDelivery.setVisibility(View.GONE);
			break;
		case 1://收货
			txtHold.setBackgroundColor(Color.TRANSPARENT);
			txtHold.setTextColor(getResources().getColor(R.color.black));
			txtDelivery.setBackgroundColor(getResources().getColor(R.color.yellew_b));
			txtDelivery.setTextColor(getResources().getColor(R.color.white));
			boxHold.setVisibility(View.GONE);
			boxDelivery.setVisibility(View.VISIBLE);
			// A receivingId of -1 is the value retAddress_Select stores when no consignee id comes
			// back, so no address text is written then.
			if(info.receivingId != -1){
				txtDeliveryAddress.setText(info.contactName+"  "+info.contactMobile+"\n"+info.contactAddress);
			}
			break;
		default:
			txtHold.setBackgroundColor(Color.TRANSPARENT);
			txtHold.setTextColor(getResources().getColor(R.color.black));
			txtDelivery.setBackgroundColor(getResources().getColor(R.color.yellew_b));
			txtDelivery.setTextColor(getResources().getColor(R.color.white));
			boxHold.setVisibility(View.GONE);
			boxDelivery.setVisibility(View.VISIBLE);
			break;
		}
		
		// The listener is set on every bind and replaces the earlier one. It dials the number
		// shown at click time, and does nothing when that text is blank.
		txtSellerPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!StrUtil.isEmpty(txtSellerPhone.getText().toString().trim())){					
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +txtSellerPhone.getText().toString().trim())); 
				startActivity(intent);
				}
			}
		});
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void doWork(){
		// The progress dialog opens before every request; each reply handler calls
		// updateProgressDialog first.
		showProgressDialog("...");
		
		// get() supplies the request's MessageBag, and update() reads the reply from item.msgBag;
		// isOk picks between an error tip and the success path.
		HttpItem item = new HttpItem();
		
		switch(mDoWork){
		case DATALOAD:
			item.callback = new HttpCallback(){

				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk){
						tipMessage(item.msgBag);
					} else {
						info= (OrderConfirmInfo)item.msgBag.item;
						// Status 10, 11 or 12 shows the cancelled notice and leaves the screen;
						// only status 2 is drawn here; any other status offers a switch to
						// OrderDetails.
						if(info.status==10 || info.status==11 || info.status==12){
							AlertDialog.Builder tipsBox = new AlertDialog.Builder(OrderConfirm.this); 
							tipsBox.setTitle("提示"); 
							tipsBox.setMessage("该订单已被取消!"); 
							tipsBox.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		            	    	public void onClick(DialogInterface dialog, int which) {
		            	    		back();
		            	    	}
		            	    }); 
							tipsBox.show();
						}else if(info.status==2){
							bindViewByInfo();
						}else{
							AlertDialog.Builder tipsBox = new AlertDialog.Builder(OrderConfirm.this); 
							tipsBox.setTitle("提示"); 
							tipsBox.setMessage("该订单已选定模板，是否查看订单详情?"); 
							tipsBox.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		            	    	public void onClick(DialogInterface dialog, int which) {
		            	    		// The details screen gets the same customOrderId, and this
		            	    		// screen finishes so back navigation skips it.
		            	    		Intent intent = new Intent(OrderConfirm.this,OrderDetails.class);
		            	    		intent.putExtra("customOrderId", customOrderId);
		            	    		startActivity(intent);
		            	    		finish();		            	    		
		            	    	}
		            	    }); 
							
							tipsBox.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		            	    	public void onClick(DialogInterface dialog, int which) {
		            	    		back();
		            	    	}
		            	    });
							tipsBox.show();
						}
					}
				}

				@Override
				public MessageBag get() {
					return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().getOrderInfo(customOrderId);
				}
				
			};
			mHttpQueue.download(item);
			break;
		case GETSTANDARD:
			//获取商品规格
			item.callback = new HttpCallback(){

				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk){
						tipMessage(item.msgBag);
					} else {
						// The new standard list replaces the placeholder set by btnAdd before the
						// product dialog reads it.
						standardInfo = null;
						standardInfo = (StandardListInfo)item.msgBag.item;
						showProductStandardDialog();
					}
				}

				@Override
				public MessageBag get() {
					return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().getStandardList(info.sellerConfigId);
				}
				
			};
			mHttpQueue.download(item);
			break;
		case SAVEORDER:
			//提交订单
			item.callback = new HttpCallback(){

				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk){
						tipMessage(item.msgBag);
					} else {
						// The reply item's text becomes the order ID for payment. This screen
						// finishes right away, so the ORDER_CONFIRM_PAY result cannot come back
						// here through onActivityResult.
						Intent it=new Intent(OrderConfirm.this, OrderPay.class);
						it.putExtra("customOrderId", item.msgBag.item.toString());
						it.putExtra("from", 1);
						startActivityForResult(it,General.ORDER_CONFIRM_PAY);
						finish();
					}
				}

				@Override
				public MessageBag get() {
					// The order goes out with its current product lines, the chosen receiving id
					// and the note text read when the request is built.
					return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().saveOrderNew(customOrderId,info.listProduct,info.receivingId,edtNote.getText().toString());
				}
				
			};
			mHttpQueue.download(item);
			break;
		case CALCULATE:
			//金额计算
			item.callback = new HttpCallback(){
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk){
						// On failure the total keeps its old value and the pending delete is
						// dropped.
						tipMessage(item.msgBag);
						isDelete = false;
					} else {
						// A successful reply carries the new total amount for totalQuantity. When
						// isDelete is set, the row at deletePosition is removed only here, so a
						// failed request keeps the row and clears the flag.
						totalAmount = (Double)item.msgBag.item;
						txtTotalAmount.setText(GeneralUtil.doubleDeal(totalAmount));
						if(isDelete){
							info.listProduct.remove(deletePosition);
							adapter.notifyDataSetChanged();
							isDelete = false;
						}
					}
				}
				@Override
				public MessageBag get() {
					// Only the order id and the summed quantity are sent; per-line quantities are
					// not part of this request.
					return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().calculateAmount(customOrderId,totalQuantity);
				}
				
			};
			mHttpQueue.download(item);
			break;
		case DELETEPRODUCT:
			item.callback = new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk){
						tipMessage(item.msgBag);
					} else {
						// Reloads the full order and redraws it, replacing any unsaved changes in
						// info.
						info = (OrderConfirmInfo)item.msgBag.item;
						bindViewByInfo();
					}
					
				}
				
				@Override
				public MessageBag get() {
					return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().getOrderInfo(customOrderId);
				}
			};
			mHttpQueue.download(item);
			break;
		case GETDATA:
			item.callback = new HttpCallback(){

				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk){
						tipMessage(item.msgBag);
					} else {
						// The change flow binds whatever order comes back, without the status
						// checks done for DATALOAD.
						info= (OrderConfirmInfo)item.msgBag.item;
						bindViewByInfo();
					}
				}

				@Override
				public MessageBag get() {
					return com.syvatix.aphone.baseapp.dao.custom.OrderConfirm.getInstance().getOrderInfoToChange(customOrderId);
				}
				
			};
			mHttpQueue.download(item);
			break;
		}
	}
	
	
	
	/**
	 * Opens the style picture viewer as dialog 2. With isSelect true it is opened from the product
	 * dialog and its submit button copies the choice into imgModel; with false it only browses.
	 */
	private void showModelPicture(boolean isSelect) {
		int viewSourceId = R.layout.customorder_gallery_item;
		LayoutInflater mInflater = LayoutInflater.from(OrderConfirm.this);
		// 自定义Dialog的View
		View dialogView = mInflater.inflate(viewSourceId, null);
		int height = DensityUtil.px2dip(displayHeight)-25;

		final TouchImageView imgLarge = (TouchImageView) dialogView
				.findViewById(R.id.id_content);
		final MyHorizontalScrollView mHorizontalScrollView = (MyHorizontalScrollView) dialogView
				.findViewById(R.id.id_horizontalScrollView);
		Button btnSubmit = (Button) dialogView.findViewById(R.id.btn_submit);
		if (isSelect) {
			btnSubmit.setVisibility(View.VISIBLE);
		} else {
			btnSubmit.setVisibility(View.GONE);
		}

		List<PictureInfo> listModel = new ArrayList<PictureInfo>();
		// Builds one viewer entry per model picture and flags it isSelect when some product line
		// already uses that picture id as its cpId. For example, lines with cpId values A and C
		// flag the first and third pictures of A, B, C.
		for (int i = 0; i < info.listModelPicture.size(); i++) {
			PictureInfo pictureInfo = new PictureInfo();
			if (info.listProduct.size() != 0) {
				for (int j = 0; j < info.listProduct.size(); j++) {
					if (info.listProduct.get(j).cpId.equals(info.listModelPicture.get(i).id)) {
						pictureInfo.isSelect = true;
					}
				}
			}
			pictureInfo.imgUrl = info.listModelPicture.get(i).imgUrl;
			// Adding at index i keeps listModel in the same order as info.listModelPicture, so a
			// strip position indexes both lists.
			listModel.add(i, pictureInfo);
		}
		// Final copy for the strip's click listener.
		final List<PictureInfo> listModel2 = listModel;
		HorizontalScrollViewAdapter mAdapter = new HorizontalScrollViewAdapter(
				OrderConfirm.this, listModel);
		// The first picture is taken as the current choice as soon as the viewer opens. Just
		// opening the viewer from the product dialog is enough to fill modelUrl and pass the style
		// check. An empty picture list opens no viewer.
		if (listModel.size() == 0) {
			return;
		}
		selectPosition = 0;
		imageLoader.displayImage(listModel.get(selectPosition).imgUrl,imgLarge,getLargeOptions());
		modelUrl = listModel.get(selectPosition).imgUrl;
		customPictureId = info.listModelPicture.get(selectPosition).id;
		mHorizontalScrollView
				.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
					public void onClick(View view, int position) {
						selectPosition = position;
						imgLarge.resetZoom();
						// A tap resets the zoom, shows the tapped picture and records its url and
						// id at once, before the submit button is pressed.
						imageLoader.displayImage(listModel2.get(position).imgUrl,imgLarge,imageOptions);
						view.setBackgroundColor(Color.parseColor("#ff0000"));
						modelUrl = listModel2.get(position).imgUrl;
						customPictureId = info.listModelPicture.get(position).id;
					}
				});

		// Tapping the large image closes the viewer but keeps the choice already recorded.
		imgLarge.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view2) {
						removeCustomDialog(2);
					}
		});
		
		// 添加mHorizontalScrollView的adapter
		mHorizontalScrollView.initDatas(mAdapter);
		// 自定义的弹出框

		showDialog(2,dialogView, height, 0 , true, true, false,true);
		// The listener is set after the dialog is shown. Submit closes the viewer and draws the
		// picture at selectPosition into the product dialog's image.
		btnSubmit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						removeCustomDialog(2);;
						imageLoader.displayImage(info.listModelPicture.get(selectPosition).imgUrl,imgModel,getLargeOptions());
					}
				});

	}
	
	/**
	 * Builds the add-product dialog as dialog 1 from the standardInfo reply. Its grids and
	 * quantity buttons feed materialId, sizeId and quantity, and the OK button checks them, finds
	 * the matching quote, rejects duplicates and appends a new line before asking for a new total.
	 */
	private void showProductStandardDialog(){
		// The style choice is cleared each time the dialog opens, which makes the OK check force a
		// new pick. materialId and sizeId are cleared as well.
		modelUrl = "";
		customPictureId = "";
		materialId = "";
		sizeId = "";
		View diaView = LayoutInflater.from(OrderConfirm.this).inflate(R.layout.product_imgdialog_show, null);
		// The dialog is shown before the checks below, so an early return leaves it open.
		showDialog(1,diaView, 400, 0 , true, true, false,true);
		// The bottom button bar and split line of the shared layout are hidden here.
		LinearLayout boxButtom = (LinearLayout)diaView.findViewById(R.id.box_buttom);
		boxButtom.setVisibility(View.GONE);
		View view = diaView.findViewById(R.id.txt_spline);
		view.setVisibility(View.GONE);
		
		ImageView imgCeanl = (ImageView) diaView.findViewById(R.id.img_ceanl);
		imgCeanl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeCustomDialog(1);;
			}
		});
		
		ImageButton btnMinus = (ImageButton) diaView.findViewById(R.id.btn_minus);
		ImageButton btnPlus = (ImageButton) diaView.findViewById(R.id.btn_plus);
		final TextView txtEdtQuantity = (TextView) diaView.findViewById(R.id.edt_count);
		// quantity is a field and is not reset, so the dialog opens with the count left from the
		// last time it was used.
		txtEdtQuantity.setText(Integer.toString(quantity));
		imgModel = (ImageView) diaView.findViewById(R.id.dia_productimg);
		TextView txtPrice = (TextView) diaView.findViewById(R.id.dia_price);
		txtPrice.setVisibility(View.GONE);
		TextView txtStock = (TextView) diaView.findViewById(R.id.dia_count);
		txtStock.setVisibility(View.GONE);
		TextView txtStander = (TextView) diaView.findViewById(R.id.dia_colorandsize);
		txtStander.setVisibility(View.GONE);
		
		boxSize = (LinearLayout)diaView.findViewById(R.id.box_size);
		txtSize = (TextView)diaView.findViewById(R.id.txt_size);
		gvMaterial = (MyGridView)diaView.findViewById(R.id.gridview);
		boxColor = (LinearLayout)diaView.findViewById(R.id.box_color);
		txtColor = (TextView)diaView.findViewById(R.id.txt_color);
		gvSize = (MyGridView)diaView.findViewById(R.id.gridview2);
		
		// With no quote rows nothing can be priced, so the method returns before the grids and
		// buttons get adapters or listeners; only the close icon is wired.
		if(standardInfo.standardQuoteList.size()==0){
			toastMessage("该商品规格已经失效！");
			return;
		}
		
		// One standard shows only the box its type picks (0 for boxSize, 1 for boxColor) under
		// that standard's name. Two standards show both, with the first name on boxSize and the
		// second on boxColor.
		if(standardInfo.standardInfoList.size()>0){
			if(standardInfo.standardInfoList.size()==1){
				if(standardInfo.standardInfoList.get(0).type == 0){
					boxSize.setVisibility(View.VISIBLE);
					txtSize.setText(standardInfo.standardInfoList.get(0).name);
				}else{
					boxSize.setVisibility(View.GONE);
				}
				if(standardInfo.standardInfoList.get(0).type==1){
					boxColor.setVisibility(View.VISIBLE);
					txtColor.setText(standardInfo.standardInfoList.get(0).name);
				}else{
					boxColor.setVisibility(View.GONE);
				}
			}
			if(standardInfo.standardInfoList.size()==2){
				boxSize.setVisibility(View.VISIBLE);
				txtSize.setText(standardInfo.standardInfoList.get(0).name);
				boxColor.setVisibility(View.VISIBLE);
				txtColor.setText(standardInfo.standardInfoList.get(1).name);
			}
		}
		// A single material is picked in advance, so the buyer need not tap it and the OK check
		// for it passes.
		if(standardInfo.standardMaterialList.size()==1){
			standardInfo.standardMaterialList.get(0).isOnClick = true;
			materialId = standardInfo.standardMaterialList.get(0).id;
			materialName = standardInfo.standardMaterialList.get(0).psName;
		}
		
		// The material grid lists standardMaterialList and the size grid lists standardSizeList;
		// the click handlers below index those same lists by position.
		materialAdapter = new MaterialAdapter(OrderConfirm.this, standardInfo.standardMaterialList);
		sizeAdapter = new SizeAdapter(OrderConfirm.this, standardInfo.standardSizeList);
		gvMaterial.setAdapter(materialAdapter);
		gvSize.setAdapter(sizeAdapter);
		
		
		btnMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Steps by 2 with a floor of 2: from 6, two minus taps give 4 then 2, and a third
				// tap does nothing.
				if(quantity!=2){
					quantity-=2;
					txtEdtQuantity.setText(Integer.toString(quantity));
				}
			}
		});
		
		btnPlus.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// Plus has no upper limit; from 2 it gives 4, 6, 8.
				quantity+=2;
				txtEdtQuantity.setText(Integer.toString(quantity));
			}
		});
		// 选择模板
		imgModel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the viewer in pick mode; its first picture becomes the choice at once, and
				// submit draws the picked picture here.
				showModelPicture(true);
			}
		});
		
		gvMaterial.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// 切换选中状态
				standardInfo.standardMaterialList.get(position).isOnClick = !standardInfo.standardMaterialList.get(position).isOnClick;
				if (standardInfo.standardMaterialList.get(position).isOnClick) {
					materialId =standardInfo.standardMaterialList.get(position).id;
					materialName = standardInfo.standardMaterialList.get(position).psName;
				} else {
					materialId = "";
				}

				for (int i = 0; i < standardInfo.standardMaterialList.size(); i++) {
					if (i != position) {
						standardInfo.standardMaterialList.get(i).isOnClick = false;
					}
				}
				materialAdapter.notifyDataSetChanged();
			}

		});
		
		gvSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 切换选中状态
					standardInfo.standardSizeList.get(position).isOnClick = !standardInfo.standardSizeList.get(position).isOnClick;

					if (standardInfo.standardSizeList.get(position).isOnClick) {
						sizeId = standardInfo.standardSizeList.get(position).id;
						sizeName = standardInfo.standardSizeList.get(position).psName;
					} else {
						sizeId = "";
					}

					for (int i = 0; i < standardInfo.standardSizeList.size(); i++) {
						if (i != position) {
							standardInfo.standardSizeList.get(i).isOnClick = false;
						}
					}
					sizeAdapter.notifyDataSetChanged();
			}
		});
		
		Button btnOK = (Button) diaView.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A style must be chosen first. The standard checks then follow the dialog layout:
				// a single standard needs the choice its type names, and two standards need both,
				// with material checked before size.
				if(StrUtil.isEmpty(modelUrl)){
					toastMessage("请先选择定制款式");
					return;
				}else{
					if (standardInfo.standardInfoList.size() > 0) {
						if (standardInfo.standardInfoList.size() == 1) {
							if (standardInfo.standardInfoList.get(0).type == 0&& StrUtil.isEmpty(materialId)) {
								toastMessage("请选择" + standardInfo.standardInfoList.get(0).name);
								return;
							}
							if (standardInfo.standardInfoList.get(0).type == 1&& StrUtil.isEmpty(sizeId)) {
								toastMessage("请选择" + standardInfo.standardInfoList.get(0).name);
								return;
							}
						}
						if (standardInfo.standardInfoList.size() == 2) {
							if (StrUtil.isEmpty(materialId)) {
								toastMessage("请选择"+ standardInfo.standardInfoList.get(0).name);
								return;
							}
							if (StrUtil.isEmpty(sizeId)) {
								toastMessage("请选择"+ standardInfo.standardInfoList.get(1).name);
								return;
							}
						}
					}
					// When several quote rows match, the last match wins. If none match, csqId
					// stays empty.
					csqId = "";
					// A quote row matches when its psqColorId equals materialId and its psqSizeId
					// equals sizeId. An id with no standard behind it stays as cleared at dialog
					// open, so the row's matching id must equal that too.
					for(int j2=0;j2<standardInfo.standardQuoteList.size();j2++){
						if(materialId.equals(standardInfo.standardQuoteList.get(j2).psqColorId)
								&&sizeId.equals(standardInfo.standardQuoteList.get(j2).psqSizeId)){
							csqId = standardInfo.standardQuoteList.get(j2).id;
						}
					}
					
					// A line is a duplicate only when both the quote id and the picture id match.
					// The same picture with another standard, or the same standard with another
					// picture, is accepted.
					if(info.listProduct.size()!=0){
						for(int i=0;i<info.listProduct.size();i++){
							if(csqId.equals(info.listProduct.get(i).csqId)&&customPictureId.equals(info.listProduct.get(i).cpId)){
								toastMessage("你已经选了该型号!");
								return;
							}
						}
					}
					productInfo = new ModelProductInfo();
					productInfo.imgProductUrl = modelUrl;
					// The quantity is read back from the field, which always shows the current
					// value of quantity.
					productInfo.quantity = Integer.parseInt(txtEdtQuantity.getText().toString());
					productInfo.csqId = csqId;
					productInfo.cpId = customPictureId;
					// With names "面料" and "尺寸" it gives "面料:棉;尺寸:L". One standard gives its
					// own choice alone (type 0 from the material grid, 1 from the size grid); none,
					// no label.
					if (standardInfo.standardInfoList.size() == 1) {
						StandardInfo standard = standardInfo.standardInfoList.get(0);
						productInfo.standardStr = standard.name + ":" + (standard.type == 0 ? materialName : sizeName);
					} else if (standardInfo.standardInfoList.size() == 2) {
						productInfo.standardStr = standardInfo.standardInfoList.get(0).name + ":"+materialName
																				+";"+standardInfo.standardInfoList.get(1).name
																				+":"+sizeName;
					}
					info.listProduct.add(productInfo);
					adapter.notifyDataSetChanged();
					// Summed over every line including the new one: lines of 2 and 4 plus a new
					// line of 6 give 12.
					totalQuantity = 0;
					for(int i=0;i<info.listProduct.size();i++){
						totalQuantity += info.listProduct.get(i).quantity;
					}
					// The dialog closes before the total request, and the new line is already
					// listed before the reply arrives.
					removeCustomDialog(1);;
					mDoWork = DoWork.CALCULATE;
					doWork();
				}
			}
		});
	
	}
	
	/**面料适配器**/
	class MaterialAdapter extends BaseAdapter {
		/**
		 * Grid adapter for the material list; items are StandardSizeList objects as the model
		 * defines them.
		 */
		Context context;
		private List<StandardSizeList> _list;
		private LayoutInflater mInflater;
		public MaterialAdapter(Context context, List<StandardSizeList> list){
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this._list = list;
		}
		
		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Callers never use getItem or getItemId; the click handlers read the list directly by
			// position.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			Holder holder = null;
			// Reuses a recycled cell's Holder from its tag and inflates a new cell only when none
			// is passed in.
			if(convertView==null){
				convertView= mInflater.inflate(R.layout.proudect_gridview_item, null);
				holder = new Holder();
				holder.boxItem = (LinearLayout) convertView.findViewById(R.id.box_item);
				holder.txtName = (TextView)convertView.findViewById(R.id.txt_name);
				
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			StandardSizeList materialModel= (StandardSizeList)_list.get(position);
			holder.txtName.setText(materialModel.psName);
			// Cells that cannot be selected are drawn dark with white text whatever isOnClick
			// says; selectable cells show red when chosen and grey text otherwise.
			if(materialModel.isCanSelect){
				holder.boxItem.setBackgroundResource(R.drawable.corners_2_stroke_4);
				if(materialModel.isOnClick){
					holder.boxItem.setBackgroundColor(getResources().getColor(R.color.red));
					holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
				}else{
					holder.boxItem.setBackgroundResource(R.drawable.corners_2_stroke_4);
					holder.txtName.setTextColor(Color.parseColor("#A3A3A3"));
				}
			}else{
				holder.boxItem.setBackgroundColor(getResources().getColor(R.color.anhei));
				holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
			}
			return convertView;
		}
		
		public final class Holder{
			public LinearLayout boxItem;
			public TextView txtName;
		}
	}
	
	/**尺寸适配器**/
	class SizeAdapter extends BaseAdapter {
		/**
		 * Grid adapter for the size list; items are StandardColorList objects as the model defines
		 * them.
		 */
		Context context;
		private List<StandardColorList> _list;
		private LayoutInflater mInflater;
		public SizeAdapter(Context context, List<StandardColorList> list){
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this._list = list;
		}
		
		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// As with the material grid, the click handlers index the list directly, so these
			// stubs are not used for lookups.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			Holder holder = null;
			if(convertView==null){
				convertView= mInflater.inflate(R.layout.proudect_gridview_item, null);
				holder = new Holder();
				holder.boxItem = (LinearLayout) convertView.findViewById(R.id.box_item);
				holder.txtName = (TextView)convertView.findViewById(R.id.txt_name);
				
				convertView.setTag(holder);
			}else{
				holder = (Holder)convertView.getTag();
			}
			StandardColorList sizeModel= (StandardColorList)_list.get(position);
			holder.txtName.setText(sizeModel.psName);
			// Same drawing rule as the material grid: unselectable cells are dark, chosen cells
			// red, others grey.
			if(sizeModel.isCanSelect){
				if(sizeModel.isOnClick){
					holder.boxItem.setBackgroundColor(getResources().getColor(R.color.red));
					holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
				}else{
					holder.boxItem.setBackgroundResource(R.drawable.corners_2_stroke_4);
					holder.txtName.setTextColor(Color.parseColor("#A3A3A3"));
				}
			}else{
				holder.boxItem.setBackgroundColor(getResources().getColor(R.color.anhei));
				holder.txtName.setTextColor(Color.parseColor("#FFFFFF"));
			}
			return convertView;
		}
		
		public final class Holder{
			public LinearLayout boxItem;
			public TextView txtName;
		}
	}
	
	/**
	 * Rows for info.listProduct with minus, plus and delete controls. Each control changes the
	 * list or the pending delete, recomputes totalQuantity and asks the server for a new total.
	 */
	private class ProductAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		public ProductAdapter(Context context){
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return info.listProduct.size();
		}

		@Override
		public Object getItem(int position) {
			return info.listProduct.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = inflater.inflate(R.layout.custom_confirm_list_item, null);
				holder = new ViewHolder();
				holder.imgProduct = (ImageView)convertView.findViewById(R.id.img_product);
				holder.imgMinus = (ImageView)convertView.findViewById(R.id.img_minus);
				holder.imgPlus = (ImageView)convertView.findViewById(R.id.img_plus);
				holder.txtQuantity = (TextView)convertView.findViewById(R.id.txt_editquantity);
				holder.txtStandard = (TextView)convertView.findViewById(R.id.txt_attar);
				holder.txtDelete = (TextView)convertView.findViewById(R.id.txt_delete);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// Listeners are set again on each bind, so position and item always refer to the row
			// this view now shows.
			final ModelProductInfo item = info.listProduct.get(position);
			imageLoader.displayImage(item.imgProductUrl, holder.imgProduct, getLargeOptions());
			holder.txtQuantity.setText(Integer.toString(item.quantity));
			holder.txtStandard.setText(item.standardStr);
			holder.txtDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					for(int i=0;i<info.listProduct.size();i++){
						totalQuantity += info.listProduct.get(i).quantity;
					}
					totalQuantity = totalQuantity - item.quantity;
				}
			});
			holder.imgMinus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Row quantities move by 2 with a floor of 2, like the dialog counter. Lines
					// of 4 and 6, after minus on the first, give 2 and 6 and a total of 8.
					if(item.quantity!=2){
						info.listProduct.get(position).quantity = item.quantity-2;
						adapter.notifyDataSetChanged();
						totalQuantity = 0;
						for(int i=0;i<info.listProduct.size();i++){
							totalQuantity += info.listProduct.get(i).quantity;
						}
						mDoWork = DoWork.CALCULATE;
						doWork();						
					}
				}
			});
			holder.imgPlus.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The line is changed at once and the total is asked for afterwards, so the
					// list shows the new count before the reply.
					info.listProduct.get(position).quantity = item.quantity+2;
					adapter.notifyDataSetChanged();
					totalQuantity = 0;
					for(int i=0;i<info.listProduct.size();i++){
						totalQuantity += info.listProduct.get(i).quantity;
					}
					mDoWork = DoWork.CALCULATE;
					doWork();					
				}
			});
			// This listener replaces the one set above. The row stays in the list until the
			// CALCULATE reply succeeds. Lines of 2, 4 and 6 with the middle one deleted send a
			// total of 8.
			holder.txtDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					totalQuantity = 0;
					isDelete = true;
					deletePosition = position;
					for(int i=0;i<info.listProduct.size();i++){
						if(i!=position)
							totalQuantity += info.listProduct.get(i).quantity;
					}
					mDoWork = DoWork.CALCULATE;
					doWork();
				}
			});
			return convertView;
		}
		class ViewHolder {
			ImageView imgProduct;
			ImageView imgMinus;
			ImageView imgPlus;
			TextView txtQuantity;
			TextView txtStandard;
			TextView txtDelete;

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// Both handled requests act only on RESULT_OK; a cancelled address pick or payment changes
		// nothing here.
		super.onActivityResult(requestCode, resultCode, data);
		// The payment screen's status is handed back to this screen's caller.
		if(resultCode==RESULT_OK){
			switch(requestCode){
				case General.CONSIGNEE_SELECT:
					retAddress_Select(data);
					break;
				case General.ORDER_CONFIRM_PAY:
					// A missing status extra is passed on as 0.
					int status = data.getIntExtra("status", 0);
					Intent it=new Intent();
					it.putExtra("status", status);
					setResult(RESULT_OK,it);
					back();
					break;
			}
		}
	}
	
	/**
	 * Copies the chosen consignee into info so SAVEORDER sends its id, then shows it in the same
	 * name, phone and address form bindViewByInfo uses.
	 */
	private void retAddress_Select(Intent data){
		// With no id in the reply the receivingId becomes -1, which bindViewByInfo treats as no
		// address to show.
		info.receivingId = data.getLongExtra("consigneeId", -1);
		info.contactAddress = data.getStringExtra("consigneeAddress");
		info.contactName = data.getStringExtra("consigneeName");
		info.contactMobile = data.getStringExtra("consigneeMobile");
		txtDeliveryAddress.setText(info.contactName+"  "+info.contactMobile+"\n"+info.contactAddress);
	}
}
