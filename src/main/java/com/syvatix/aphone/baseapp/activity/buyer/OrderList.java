/*
 * Shows the buyer's orders of one kind in a paged list and runs the actions offered on each row.
 * onCreate wires the views, then the listeners, then the data. Every network task is chosen by
 * setting mDoWork and calling doWork(), which calls a method that queues an HttpItem: its get()
 * calls Order, and its update() handles the MessageBag left in item.msgBag. Row buttons reach the
 * IOrderProcess handlers, which store the row in edit_position and edit_orderId before starting a
 * task or a child screen. Most finished actions and child results end in success(), which removes
 * or updates that row.
 */
package com.syvatix.aphone.baseapp.activity.buyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.buyer.Order;
import com.syvatix.aphone.baseapp.model.buyer.ListOrderInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.OrderUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.syvatix.aphone.baseapp.util.WordCountWatcher;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams") 
public class OrderList extends ThreadActivity{
	/**
	 * Names the task doWork() runs. doWork() reads it from mDoWork, so that field is set
	 * immediately before each doWork() call.
	 */
	private enum DoWork{dataLoad,loadMore,cancel,applyRefund,remindDelivery,applyReturn,receipt,cancelApplyRefund,cancelApplyReturn}

	/**
	 * Page size sent with every list request, both on the first load and on each load-more.
	 */
	private static final int PAGESIZE=10;
	/**
	 * Request codes for startActivityForResult. onActivityResult treats REQUEST_RECEIPTANDEVALUATE
	 * apart from the others, and REQUEST_COMMENT is also reused as the id of the apply-reason
	 * dialog.
	 */
	private static final int REQUEST_WAITPAY = 1; 
	private static final int REQUEST_COMMENT = 2; 
	private static final int REQUEST_ORDERINFO = 3; 
	private static final int REQUEST_RECEIPTANDEVALUATE = 4; 

	private Activity mActivity; 
	private ImageButton btnReturn;
	private TextView txtTitle;
	private View boxEmpty;
	private TextView txtEmpty;
	private PullDownView pdvOrder;
	private ScrollOverListView slvOrder;
	private OrderAdapter adapter;
	/**
	 * Rows shown by OrderAdapter. Positions from the list view and from row buttons index straight
	 * into it.
	 */
	private List<ListOrderInfo> list;
	private DoWork mDoWork;

	/**
	 * Taken from the "orderKind" extra, or 0 if absent. It picks the title and is sent with every
	 * page request.
	 */
	private int orderKind;
	/**
	 * Row and order id that the pending action works on, both -1 until a row is chosen. success()
	 * uses edit_position, and the task methods send edit_orderId.
	 */
	private int edit_position=-1;
	private long edit_orderId=-1;
	/**
	 * Reason typed in the apply-reason dialog. It is cleared each time the dialog opens and sent
	 * by applyRefund() and applyReturn().
	 */
	private String applyReason="";
	private long checkOrderId=-1;//最后一条记录，下拉数据用
	/**
	 * Last paging flag from the server. It is passed back to pdvOrder after loads and after
	 * success(), so the footer stays in step.
	 */
	private boolean isNoMore=true;

	private boolean isCommentSuccess=false;//收货后进评论页评论成功时为true，此时只更新状态而不移除该条
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);

		// Called before initData() attaches the adapter, whose getView() displays images through
		// imageLoader.
		super.createImageLoaderInstance();

		// Order matters: setListener() needs the views found by initView(), and initData() starts
		// the first load only after the listeners are attached.
		initView();
		setListener();
		initData();
	}


	private void initView(){
		btnReturn=(ImageButton)findViewById(R.id.order_list_btnreturn);
		txtTitle=(TextView)findViewById(R.id.order_list_txttitle);

		boxEmpty=findViewById(R.id.order_list_boxempty);
		txtEmpty=(TextView)findViewById(R.id.order_list_txtempty);
		pdvOrder=(PullDownView)findViewById(R.id.order_list_pdvorder);
		slvOrder=pdvOrder.getListView();

		// Pull-down is turned off and automatic fetching of more rows is turned on, so
		// onLoadMore() is the only listener callback below that does work.
		pdvOrder.enablePullDown(false);
		pdvOrder.enableAutoFetchMore(true,0);
		slvOrder.setDivider(null);
	}


	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		pdvOrder.setOnPullDownListener(new PullDownView.OnPullDownListener() {

			@Override
			public void onRefresh() {
				//do nothing
			}

			@Override
			public void onLoadMore() {
				mDoWork=DoWork.loadMore;
				doWork();
			}
		});

		slvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Stored so success() can update or remove this row when OrderDetails returns
				// RESULT_OK.
				edit_position=position;
				
				Intent intent=new Intent();
				intent.setClass(mActivity, OrderDetails.class);
				intent.putExtra("orderId", list.get(position).id);
				startActivityForResult(intent,REQUEST_ORDERINFO);
			}
		});
	}


	private void initData(){
		mActivity=this;
		// Shared queue that every task method below hands its HttpItem to.
		mHttpQueue=HttpQueue.getInstance();

		orderKind=getIntent().getIntExtra("orderKind", 0);

		String title=OrderUtil.getOrderTitleByKind(orderKind);
		txtTitle.setText(title);
		txtEmpty.setText("暂时没有"+title);
		
		list=new ArrayList<ListOrderInfo>();
		adapter=new OrderAdapter();
		slvOrder.setAdapter(adapter);
				
		// First page request: checkOrderId is still -1 here, so getList is called with -1 as the
		// last-seen id.
		mDoWork=DoWork.dataLoad;
		doWork();
	}


	@Override
	public void doWork(){
		// Shown for every task. Each update() callback calls updateProgressDialog() first when its
		// response is handled.
		showProgressDialog("");

		switch (mDoWork) {
		case dataLoad:
			dataLoad();
			break;
		case loadMore:
			loadMore();
			break;
		case cancel:
			cancel();
			break;
		case applyRefund:
			applyRefund();
			break;
		case remindDelivery:
			remindDelivery();
			break;
		case applyReturn:
			applyReturn();
			break;
		case receipt:
			receipt();
			break;
		case cancelApplyRefund:
			cancelApplyRefund();
			break;
		case cancelApplyReturn:
			cancelApplyReturn();
			break;
		default:
			break;
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branching is on the result code. Any RESULT_OK (payment, comment, details or
		// receipt-comment) ends in success(), which removes the row unless the request was
		// REQUEST_RECEIPTANDEVALUATE; in that case status is set to 4 and the row is kept.
		switch (resultCode) {
		case Activity.RESULT_OK:
			isCommentSuccess=(requestCode==REQUEST_RECEIPTANDEVALUATE);//收货后评论成功只更新状态，其余成功返回移除该条
			success();
			break;
		default:
			if(requestCode==REQUEST_RECEIPTANDEVALUATE){//收货进评论界面，返回不成功也要更新
				// isCommentSuccess is false on this path, so success() removes the row. For
				// example, after a receipt the user opens the comment screen and leaves it without
				// RESULT_OK, and the order disappears from this list.
				tipMessage("收货成功");
				success();
			}
			break;
		}
	}
	

	/**
	 * Loads the first page into list. An empty page leaves list, isNoMore and checkOrderId
	 * unchanged. The list view takes boxEmpty as its empty view only once a reply succeeds.
	 */
	private void dataLoad() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);					
				} else{
					if(item.msgBag.list.size()>0){
						list.clear();
						list.addAll(item.msgBag.list);
						isNoMore=item.msgBag.isNoMore;
						// The id of the last row becomes the cursor sent with the next page
						// request.
						checkOrderId=list.get(list.size()-1).id;
					}					
					slvOrder.setEmptyView(boxEmpty);					
					adapter.notifyDataSetChanged();					
					pdvOrder.notifyDidDataLoad(isNoMore);
				}
			}
			public MessageBag get() {
				return Order.getInstance().getList(orderKind, checkOrderId, PAGESIZE);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Appends the next page, requested with the last loaded row's id as cursor. For example, after
	 * a first page ending in order id N, getList is called with N and 10.
	 */
	private void loadMore() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {					
					list.addAll(item.msgBag.list);
					adapter.notifyDataSetChanged();
					isNoMore=item.msgBag.isNoMore;
					pdvOrder.notifyDidLoadMore(isNoMore);
					// This runs after addAll, so with an empty page it re-reads the same last id,
					// and an empty list leaves it as it was.
					if(list.size()>0){
						checkOrderId=list.get(list.size()-1).id;
					}
				}	
			}
			public MessageBag get() {
				return Order.getInstance().getList(orderKind, checkOrderId, PAGESIZE);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Cancels the order in edit_orderId. On success it shows a notice and removes the row at
	 * edit_position through success().
	 */
	private void cancel() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("取消订单操作成功");
					success();
				}
			}
			public MessageBag get() {
				return Order.getInstance().cancel(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Sends the applyReason captured when the dialog was submitted. On success the row leaves this
	 * list.
	 */
	private void applyRefund() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("申请退款操作成功");
					success();
				}
			}
			public MessageBag get() {
				return Order.getInstance().applyRefund(edit_orderId, applyReason);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Unlike the other actions, it leaves the list as it is on success: the row stays and only a
	 * notice is shown.
	 */
	private void remindDelivery() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("提醒卖家发货成功");
				}
			}
			public MessageBag get() {
				return Order.getInstance().remindDelivery(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}



	private void applyReturn() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("申请退货操作成功");
					success();
				}
			}
			public MessageBag get() {
				return Order.getInstance().applyReturn(edit_orderId, applyReason);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * On success it does not touch the list directly. successReceipt() lets the user choose
	 * between commenting and finishing, and both paths end in success().
	 */
	private void receipt() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					successReceipt();					
				}
			}
			public MessageBag get() {
				return Order.getInstance().receipt(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Withdraws the pending refund request. On success the row is removed like the other
	 * status-changing actions.
	 */
	private void cancelApplyRefund() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("取消退款申请操作成功");
					success();
				}
			}
			public MessageBag get() {
				return Order.getInstance().cancelApplyRefund(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Withdraws the pending return request. On success the row is removed through success().
	 */
	private void cancelApplyReturn() {
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					tipMessage("取消退货申请操作成功");
					success();
				}
			}
			public MessageBag get() {
				return Order.getInstance().cancelApplyReturn(edit_orderId);
			}
		};
		mHttpQueue.download(item);
	}



	/**
	 * Callbacks that row buttons reach through OrderOpreate. Each one that starts a task stores
	 * the position and order id, sets mDoWork and calls doWork(). The confirmed ones do all of
	 * this only inside the listener given to tipConfirmMessage, so nothing is stored or sent until
	 * it fires.
	 */
	private IOrderProcess orderProcess=new IOrderProcess() {

		@Override
		public void cancel(final int position) {						
			tipConfirmMessage("确实要取消当前订单吗?", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					edit_position=position;
					edit_orderId=list.get(position).id;
					mDoWork=DoWork.cancel;
					doWork();	
				}
			});
		}



		// Passes the single order id as a string under "productOrderIds" and waits for
		// REQUEST_WAITPAY. A RESULT_OK reply removes this row in success().
		@Override
		public void goPay(int position) {
			edit_position=position;
			
			//直接跳转到支付状态修改中间页
			Intent intent=new Intent();
			
			intent.putExtra("productOrderIds", Long.toString(list.get(position).id));
			intent.setClass(mActivity, ShoppingCart_GoPay.class);
			startActivityForResult(intent, REQUEST_WAITPAY);
			ActivityTaskManager.getInstance().removeActivity("activity.shoppingcart.ShoppingCart_GoPay");
		}



		@Override
		public void applyRefund(int position) {
			showApplyReasonDialog(position,"请填写退款原因",DoWork.applyRefund);
		}



		// No confirmation is asked here; the task runs at once.
		@Override
		public void remindDelivery(int position) {
			edit_position=position;
			edit_orderId=list.get(position).id;
			mDoWork=DoWork.remindDelivery;
			doWork();
		}



		@Override
		public void applyReturn(int position) {
			showApplyReasonDialog(position,"请填写退货原因",DoWork.applyReturn);			
		}



		@Override
		public void receipt(final int position) {
			tipConfirmMessage(mActivity.getString(R.string.receiving_tips), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					edit_position=position;
					edit_orderId=list.get(position).id;
					mDoWork=DoWork.receipt;
					doWork();	
				}
			});			
		}



		@Override
		public void goComment(int position) {
			edit_position=position;
			Intent intent=new Intent();
			intent.putExtra("productOrderId", list.get(position).id);
			intent.setClass(mActivity, Order_Comment.class);
			ActivityTaskManager.getInstance().removeActivity("activity.buyer.Order_Comment");
			startActivityForResult(intent, REQUEST_COMMENT);
		}



		@Override
		public void cancelApplyRefund(final int position) {
			tipConfirmMessage("确实要取消退款申请吗?", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					edit_position=position;
					edit_orderId=list.get(position).id;
					mDoWork=DoWork.cancelApplyRefund;
					doWork();	
				}
			});			
		}
		
		
		
		@Override
		public void cancelApplyReturn(final int position) {
			tipConfirmMessage("确实要取消退货申请吗?", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					edit_position=position;
					edit_orderId=list.get(position).id;
					mDoWork=DoWork.cancelApplyReturn;
					doWork();	
				}
			});		
		}


		// Shared by refund and return requests. Only the title and the DoWork to run differ. The
		// reason is read and trimmed only on submit, so an empty or blank box sends an empty
		// string.
		private void showApplyReasonDialog(final int position,String title,final DoWork work){
			View view=getLayoutInflater().inflate(R.layout.pop_order_applyreason, null);			
			// REQUEST_COMMENT doubles as the id of this custom dialog, and both buttons close it
			// with removeCustomDialog under the same id.
			showDialog(REQUEST_COMMENT, view,300,50,true,true,false,true);

			TextView txtTitle=(TextView)view.findViewById(R.id.pop_order_applyreason_txttitle);
			final EditText edtReason=(EditText)view.findViewById(R.id.pop_order_applyreason_edtreason);
			TextView txtRule=(TextView)view.findViewById(R.id.pop_order_applyreason_txtrule);
			Button btnCancel=(Button)view.findViewById(R.id.pop_order_applyreason_btncancel);
			Button btnSubmit=(Button)view.findViewById(R.id.pop_order_applyreason_btnsubmit);

			txtTitle.setText(title);

			applyReason="";			
			edtReason.addTextChangedListener(new WordCountWatcher(edtReason,txtRule, 99));

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeCustomDialog(REQUEST_COMMENT);
				}
			});

			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is closed before the task starts. The same store-and-dispatch
					// steps as the other actions then follow.
					removeCustomDialog(REQUEST_COMMENT);	
					applyReason=edtReason.getText().toString().trim();						
					edit_position=position;
					edit_orderId=list.get(position).id;
					mDoWork=work;
					doWork();
				}
			});		
		}



	};

	/**
	 * Adapter over list. getItem and getItemId return null and 0, so click handlers read list by
	 * position instead of using the adapter's item or id.
	 */
	class OrderAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			OrderHolder holder;
			// Views are looked up once per inflated row and cached in an OrderHolder tag. Recycled
			// rows reuse the holder, and each field is set again below for the current order.
			if(convertView==null){
				holder=new OrderHolder();
				convertView=LayoutInflater.from(mActivity).inflate(R.layout.order_listitem, null);

				holder.orderTime=(TextView)convertView.findViewById(R.id.order_listitem_txtordertime);
				holder.avatar=(ImageView)convertView.findViewById(R.id.order_listitem_imgavatar);
				holder.sellerName=(TextView)convertView.findViewById(R.id.order_listitem_txttradername);
				holder.delivery=(TextView)convertView.findViewById(R.id.order_listitem_txtdelivery);
				holder.boxIM=(View)convertView.findViewById(R.id.order_listitem_boxim);

				holder.imgProduct=(ImageView)convertView.findViewById(R.id.order_listitem_imgproduct);
				holder.productName=(TextView)convertView.findViewById(R.id.order_listitem_txtproductname);
				holder.standardDesc=(TextView)convertView.findViewById(R.id.order_listitem_txtstandarddesc);
				holder.quantity=(TextView)convertView.findViewById(R.id.order_listitem_txtquantity);
				holder.amount=(TextView)convertView.findViewById(R.id.order_listitem_txtamount);	

				holder.totalQuantity=(TextView)convertView.findViewById(R.id.order_listitem_txttotalquantity);	
				holder.totalAmount=(TextView)convertView.findViewById(R.id.order_listitem_txttotalamount);

				holder.btnLeft=(TextView)convertView.findViewById(R.id.order_listitem_btnleft);
				holder.btnRemind=(TextView)convertView.findViewById(R.id.order_listitem_btnremind);
				holder.btnRight=(TextView)convertView.findViewById(R.id.order_listitem_btnright);
				holder.txtRight=(TextView)convertView.findViewById(R.id.order_listitem_txtright);

				convertView.setTag(holder);
			}else{
				holder=(OrderHolder)convertView.getTag();
			}

			final ListOrderInfo info=list.get(position);

			holder.orderTime.setText(OrderUtil.getOrderTimeInfoByInfo(info));

			imageLoader.displayImage(info.upyunPhotoUrl, holder.avatar, getImageAvatarOptions(100));
			holder.sellerName.setText(info.realName);	
			holder.delivery.setText(info.deliveryInfo);
			// The chat screen gets this row's userId as a string, plus the name and photo URL
			// shown on the row.
			holder.boxIM.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.putExtra("userId", Long.toString(info.userId));
					intent.putExtra("realName", info.realName);
					intent.putExtra("photoUrl", info.upyunPhotoUrl);
					intent.setClass(mActivity, ChatActivity.class);
					startActivity(intent);
					
				}
			});
			

			imageLoader.displayImage(info.product_upyunUrl, holder.imgProduct, imageOptions);			
			holder.productName.setText(info.product_name);
			// The spec line is hidden when empty and made visible again otherwise, which matters
			// when a recycled row had it hidden.
			if(StrUtil.isEmpty(info.standard_desc)){
				holder.standardDesc.setVisibility(View.GONE);
			}else{
				holder.standardDesc.setVisibility(View.VISIBLE);
				holder.standardDesc.setText(info.standard_desc);
			}			
			holder.quantity.setText(info.product_quantity+"("+info.product_unitName+")");
			holder.amount.setText(GeneralUtil.doubleRound(info.amount));
			holder.totalQuantity.setText(Integer.toString(info.orderProductCount));
			holder.totalAmount.setText(GeneralUtil.doubleRound(info.totalAmount));

			// A new OrderOpreate is made on every bind. It is handed the four action views, the
			// row's status and its position, and its handlers call back into orderProcess.
			OrderOpreate oo=new OrderOpreate(orderProcess);
			oo.setView(holder.btnLeft,holder.btnRemind,holder.btnRight,holder.txtRight);
			oo.setListener(info.status,position);

			return convertView;
		}
	}

	/**
	 * View cache stored as each row's tag.
	 */
	static class OrderHolder{
		TextView orderTime;
		ImageView avatar;
		TextView sellerName;
		TextView delivery;
		View boxIM;

		ImageView imgProduct;
		TextView productName;		
		TextView standardDesc;
		TextView quantity;
		TextView amount;

		TextView totalQuantity;
		TextView totalAmount;

		TextView btnLeft;
		TextView btnRemind;
		TextView btnRight;
		TextView txtRight;
	}
	
	
	/**
	 * Applies the outcome of the last action to the row at edit_position. With isCommentSuccess
	 * set, status becomes 4 and the flag is reset, so the next success removes rows again;
	 * otherwise the row is removed. For example, cancelling the third of ten orders leaves nine
	 * rows, and every later position moves down by one.
	 */
	private void success(){
		if(isCommentSuccess){
			list.get(edit_position).status=4;
			isCommentSuccess=false;
		}else{
			list.remove(edit_position);
		}
		adapter.notifyDataSetChanged();	
		// Resends isNoMore so the list footer matches the paging state after the row count
		// changed.
		pdvOrder.notifyDidLoadMore(isNoMore);	
	}
	
	
	/**
	 * Shown after a successful receipt. "去评论" opens the comment screen with
	 * REQUEST_RECEIPTANDEVALUATE, and both result branches for that code reach success(). "取消"
	 * shows the receipt notice and removes the row at once.
	 */
	private void successReceipt(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
		dialog.setTitle("提示");
		dialog.setMessage(getString(R.string.comment_tips));
		dialog.setPositiveButton("去评论", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Intent intent=new Intent();
				intent.putExtra("productOrderId", list.get(edit_position).id);
				intent.setClass(mActivity, Order_Comment.class);
				ActivityTaskManager.getInstance().removeActivity("activity.buyer.Order_Comment");
				startActivityForResult(intent, REQUEST_RECEIPTANDEVALUATE);
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				tipMessage("收货成功");
				success();	
			}
		});
		dialog.show();
	}
	
	
}
