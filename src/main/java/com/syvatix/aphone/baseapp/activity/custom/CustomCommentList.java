/*
 * Shows the comments on one custom order, loads them in pages, posts new comments or replies
 * through a bottom dialog, and deletes the user's own comments through a popup. Each action sets
 * the doWork field and then calls doWork(), which builds an HttpItem whose get() calls
 * CustomOrderDao and whose update() applies the result to the lists and views. detailsList backs
 * the adapter, and tmpDetailsList holds one page that has been fetched but is not yet shown. A row
 * tap stores the reply target in creatorRealName, creatorID and replyCommentId, and both the add
 * and the delete requests read these fields.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.PullDownView.OnPullDownListener;
import com.syvatix.aphone.baseapp.dao.custom.CustomOrderDao;
import com.syvatix.aphone.baseapp.model.custom.CommentCustomInfo;
import com.syvatix.aphone.baseapp.model.custom.CusterCommentBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomCommentList extends ThreadActivity{
	/**
	 * Picks which request doWork() sends; it must be assigned before each doWork() call.
	 */
	public enum DoWork{ INIT,ADDCOMMENT,MORECOMMENT,REFRESH,DELECTCOMMENT}
	private DoWork doWork;
	private PullDownView lstComment;
	private ListView listview;
	private DetailsAdapter detailsAdapter;
	private EditText edtComment;
	private Button btnSend;
	private TextView txtComments;
	private ImageView imgAddcomment;
	private List<CommentCustomInfo> detailsList;
	private Dialog mCommentDialog;
	private DisplayImageOptions displayImageOptions;
	private LinearLayout boxIsshow;
	private long orderId=-1;
	private PopupWindow popWindow;
	private int position;
	private Button btnDelect;
	private Button btnCenacl;
	private String creatorRealName="";
	private long creatorID=-1;
	/**
	 * Empty means a top-level comment; a row tap sets it to that comment's id, which is also the
	 * id sent for deletion.
	 */
	private String replyCommentId="";
	private String newCommentContent="";
	private String txtComment="";
	private long userId=-1;
	private long comments;
	private long productId;
	private boolean type=false;
	private String customOrderId="";
	
	/**
	 * Comments already fetched but not yet shown: each load-more shows these and fetches the next
	 * page into this list, so the display stays one page behind the server.
	 */
	private List<CommentCustomInfo> tmpDetailsList;
	
	boolean isNoMore=false;
	
	/**
	 * The first request asks for page 0 with firstPageSize items, twice pageSize, and its update
	 * then sets page to 2.
	 */
	private int page=0;
	private int pageSize=10;
	private int firstPageSize=20;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commentlist);
		createImageLoaderInstance();
		//初始化界面变量			
		initView();  
		//初始化监听				
		setListen();
	}
	
	
	private void initView() {
		
		txtComments= (TextView) findViewById(R.id.txt_comments);
		
		lstComment=(PullDownView) findViewById(R.id.details_listview);
		    imgAddcomment=(ImageView) findViewById(R.id.img_addcomment);
		    // Automatic fetching and pull-to-refresh are both turned off, so more comments load
		    // only through the view's load-more callback.
		    lstComment.enableAutoFetchMore(false, 0);
	        lstComment.enablePullDown(false);
	        
		listview = lstComment.getListView();
			detailsList=new ArrayList<CommentCustomInfo>();
			tmpDetailsList=new ArrayList<CommentCustomInfo>();
			detailsAdapter=new DetailsAdapter(CustomCommentList.this, detailsList);
			listview.setAdapter(detailsAdapter);
		boxIsshow=(LinearLayout) findViewById(R.id.box_isshow);
		listview.setDivider(null);
	   
		// Kept so that onResume can tell when a different user has logged in.
		userId=UserInfo.getUserID();
		Intent it=getIntent();
		productId = it.getLongExtra("productId",-1);
		orderId = it.getLongExtra("orderId",-1);
		type=it.getBooleanExtra("type", false);
		// The count is read as an int extra and shown as given.
		comments=it.getIntExtra("commentCount",0);
		txtComments.setText("（"+comments+"条）");
		findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		
		// Every list, create and delete request is keyed by this id.
		customOrderId=getIntent().getStringExtra("customOrderId");
		
		// The queue is set before the first doWork(), because each case posts its item to it.
		mHttpQueue=HttpQueue.getInstance();
		doWork=DoWork.INIT;
		doWork();
	}
	private void setListen()
	{
		imgAddcomment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A user id of 0 is treated as not logged in, so the login screen opens instead of
				// the dialog.
				if (UserInfo.getUserID()==0) {
					Intent intent=new Intent(CustomCommentList.this, LoginActivity.class);
					startActivity(intent);
				}else {
					// Clearing the reply target makes the next comment top-level: create() then
					// receives an empty replyCommentId and creatorID -1.
					creatorRealName="";
					creatorID=-1;
					replyCommentId="";
					showCommentDialog();
				}
				
			}
		});
		
		lstComment.setOnPullDownListener(new OnPullDownListener() {
			
			@Override
			public void onRefresh() {
				
			}
			
			@Override
			public void onLoadMore() {
				doWork = DoWork.MORECOMMENT;
				doWork();
			}
		});
		
	}
	private void showCommentDialog() {
		
		// The dialog and its views are built once and reused, so btnSend and edtComment exist only
		// after the first call.
		if (mCommentDialog==null) {
			LayoutInflater mInflater = LayoutInflater.from(this);
			View dialogView = mInflater.inflate(R.layout.details_addmemment_dialog, null);
            mCommentDialog = new Dialog(this, R.style.Dialog_Comment);//创建dialog		
            setCommentLayoutParams(mCommentDialog,Gravity.BOTTOM);
            mCommentDialog.setContentView(dialogView,
    				new LinearLayout.LayoutParams(displayWidth,
    						LinearLayout.LayoutParams.WRAP_CONTENT));
            btnSend=(Button) dialogView.findViewById(R.id.btn_send);
            edtComment=(EditText) dialogView.findViewById(R.id.edt_comment);
        }
        
		   btnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty field disables the button instead of sending; the text watcher below
				// re-enables it once non-blank text is typed.
				if (edtComment.getText().toString().equals("")) {
					btnSend.setClickable(false);
				}else {
					// The text is copied before dismissal because the ADDCOMMENT request and the
					// locally built row both read txtComment later.
					txtComment=edtComment.getText().toString();
					mCommentDialog.dismiss();
					doWork=DoWork.ADDCOMMENT;
					doWork();
				}
			}
		});
		   if (!creatorRealName.equals("")) {
			   edtComment.setHint("@"+creatorRealName);
			}else {
				edtComment.setHint("");
			}
		   
		   edtComment.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clickability and background follow the trimmed length, so text made only of
				// spaces keeps the button grey and disabled.
				if (edtComment.getText().toString().trim().length()>0) {
					btnSend.setClickable(true);
					btnSend.setBackgroundResource(R.drawable.btn_xxwidth);
				}else {
					btnSend.setClickable(false);
					btnSend.setBackgroundResource(R.color.yzm_gray);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		   if (!creatorRealName.equals("")) {
			   edtComment.setHint("@"+creatorRealName);
			}else {
				edtComment.setHint("");
			}
		   mCommentDialog.show();
	}
	
	
	private void setCommentLayoutParams(Dialog dialog, int gravity)
	{
		// Android requires requestWindowFeature before setContentView, which is why
		// showCommentDialog calls this method first.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		win.setGravity(gravity);
		lp.width = displayWidth;
		// The window spans the full display width, is 100dp tall at the given gravity, and opens
		// with the soft keyboard visible.
		lp.height = DensityUtil.dip2px(100);
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		win.setAttributes(lp);
		win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		win.setWindowAnimations(R.style.Dialog_Animation);
		dialog.setCanceledOnTouchOutside(true);

	}
	
	/**
	 * The popup is built once and reused; position records the row that a later delete removes
	 * from detailsList.
	 */
	private void makePopupWindow(View parent, int position) {
		if (popWindow==null) {
			LayoutInflater mLyInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View mLyLayout = mLyInflater.inflate(R.layout.dynamic_comment_list_popwindow, null);
			btnDelect=(Button) mLyLayout.findViewById(R.id.btn_delect);
			btnCenacl=(Button) mLyLayout.findViewById(R.id.btn_cancel);
			btnDelect.setOnClickListener(btnCommentDelete_OnClick);
			btnCenacl.setOnClickListener(btnCommentCancel_OnClick);
			
			popWindow = new PopupWindow(mLyLayout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT); 
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(false);
		 // 设置PopupWindow弹出窗体的位置
		popWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.position=position;
	} 

	private OnClickListener btnCommentDelete_OnClick = new OnClickListener() {
		// Only the dismiss is guarded by the null check; the delete request is sent in every case.
		public void onClick(View paramView) {
			if (popWindow != null)
				popWindow.dismiss();
				
				doWork = DoWork.DELECTCOMMENT;
				doWork();
		}
	};
	
	private OnClickListener btnCommentCancel_OnClick = new OnClickListener() {
		public void onClick(View paramView) {
			if (popWindow != null)
				popWindow.dismiss();
		}
	};

 




	/**
	 * The adapter holds the same list object as detailsList, so changes made in doWork's callbacks
	 * show after notifyDataSetChanged.
	 */
	public class DetailsAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<CommentCustomInfo> _list;

		public DetailsAdapter(Context context, List<CommentCustomInfo> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are read straight from _list, and the item and id lookups return fixed values.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Recycled rows reuse their Holder from the view tag, so every field is set again
			// below for the current item.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.dynamic_details_indexlist, null);

				holder = new Holder();
				holder.imgDetailsPhoto = (ImageView) convertView.findViewById(R.id.img_detailsphoto);
				holder.txtDynamicName = (TextView) convertView.findViewById(R.id.txt_dynamicname);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
				holder.txtDyTime = (TextView) convertView.findViewById(R.id.txt_dynamictime);
				
				holder.boxComment = (LinearLayout) convertView.findViewById(R.id.box_comment);
				
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			final CommentCustomInfo commentInfo = _list.get(position);
			// A creatorId of -1 marks a deleted user: the row shows only a notice with the
			// placeholder avatar, and it takes no taps.
			if(commentInfo.creatorId == -1){
				holder.txtContent.setText("该用户已被删除");
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				holder.txtDynamicName.setText("");
				holder.txtDyTime.setText("");
				holder.boxComment.setOnClickListener(null);
			}
			else{
				// The placeholder is set first so that a recycled row does not keep showing the
				// previous author's avatar while the new one loads.
				holder.imgDetailsPhoto.setImageResource(R.drawable.com_ico_43);
				imageLoader.displayImage(commentInfo.creatorUpyunPhotoUrl.toString(), holder.imgDetailsPhoto,getImageAvatarOptions(100));
				holder.txtDynamicName.setText(commentInfo.creatorRealName);

					holder.txtContent.setText(commentInfo.content);	
				
				
				holder.txtDyTime.setText(commentInfo.createTime);
				
				// The reply fields are stored before branching, so a tap on the user's own comment
				// gives the delete step its id, while a tap on someone else's comment opens a
				// reply addressed to that author.
				holder.boxComment.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (UserInfo.getUserID()==0) {
							Intent intent=new Intent(CustomCommentList.this, LoginActivity.class);
							startActivity(intent);
						}else {
							creatorRealName=_list.get(position).creatorRealName;
							creatorID=_list.get(position).creatorId;
							replyCommentId=_list.get(position).id;
							if (creatorID == userId)
								makePopupWindow(v, position);
							else
							showCommentDialog();
						}
					}
				});
				
				
			}

			return convertView;
		}

		public final class Holder {
			public ImageView imgDetailsPhoto;
			public TextView txtDynamicName;
			public TextView txtContent;
			public TextView txtDyTime;
			public LinearLayout boxComment;
		}
	}


	@Override
	public void doWork() {
		// Each case's update() calls updateProgressDialog() before it checks the result.
		showProgressDialog("处理进程...");
		switch (doWork) {
		case INIT:
			HttpItem initItem = new HttpItem();
			initItem.callback = new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					// On failure the lists are left unchanged and only the message is shown.
					if (!initItem.msgBag.isOk) {
						tipMessage(initItem.msgBag);
					} else {
						detailsList.clear();
						page=2;
						detailsList.clear();
						tmpDetailsList.clear();
						// For example, 15 results: items 0 to 9 are shown, 10 to 14 are buffered,
						// and more may follow. 8 results are all shown and isNoMore is true.
						// Exactly 10 results also take the else branch.
						if (initItem.msgBag.list.size()>pageSize) {
							for (int i = 0; i < pageSize; i++) {
								detailsList.add((CommentCustomInfo) initItem.msgBag.list.get(i));
							}
							
							for (int i = pageSize; i < Math.min(initItem.msgBag.list.size(),firstPageSize); i++) {
								tmpDetailsList.add((CommentCustomInfo) initItem.msgBag.list.get(i));
							}
							isNoMore = false;
						}else {
							detailsList.addAll(initItem.msgBag.list);
							isNoMore = true;
						}
						lstComment.notifyDidDataLoad(isNoMore);
						detailsAdapter.notifyDataSetChanged();	
						
					}
				}

				@Override
				public MessageBag get() {
					return new CustomOrderDao().customCommentList(customOrderId, 0,firstPageSize);
				}
			};
			mHttpQueue.download(initItem);
			break;
			
		case ADDCOMMENT:
			HttpItem addItem = new HttpItem();
			addItem.callback = new HttpCallback() {
			
				@Override
				public void update() {
					updateProgressDialog();
					if (!addItem.msgBag.isOk) {
						tipMessage(addItem.msgBag);
					} else {
						toastMessage("发表成功");
						edtComment.setText("");
						// The "reply @name" prefix is added only to the local row; the server gets
						// just txtComment plus replyCommentId and creatorID.
						if (!replyCommentId.equals("")) {
							newCommentContent="回复@"+creatorRealName+":"+txtComment;
						}else {
							newCommentContent=txtComment;
						}
						try {
							// The new row is built from the id and createTime the server returned
							// plus the current user's name and avatar, and it is put at the top
							// without a refetch; the constructor can throw JSONException.
							CommentCustomInfo info = new CommentCustomInfo(((CusterCommentBag)addItem.msgBag).Id, userId, UserInfo.getRealName(),UserInfo.getAvatar(),newCommentContent, ((CusterCommentBag)addItem.msgBag).createTime);
							lstComment.setVisibility(View.VISIBLE);
							detailsList.add(0, info);
							detailsAdapter.notifyDataSetChanged();	
							lstComment.notifyDidDataLoad(isNoMore);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			
				@Override
				public MessageBag get() {
					return new CustomOrderDao().create(customOrderId, txtComment, replyCommentId, creatorID);
				}
			};
			mHttpQueue.download(addItem);
			break;
		
		case MORECOMMENT:
			HttpItem moreItem = new HttpItem();
			moreItem.callback = new HttpCallback() {
			
				@Override
				public void update() {
					updateProgressDialog();
					if (!moreItem.msgBag.isOk) {
						tipMessage(moreItem.msgBag);
					} else {
						// page is raised only after a successful fetch, so the next load-more asks
						// for the following page.
						page++;
						
						// The buffered page is shown first and the new results are buffered. For
						// example, with 10 buffered and a fetch of 4: 10 are shown and 4 are
						// buffered. On the next load with a fetch of 0, the 4 are shown and
						// isNoMore becomes true.
						if (tmpDetailsList.size()>0) {
							detailsList.addAll(tmpDetailsList);
							tmpDetailsList.clear();
						}
						
						if (moreItem.msgBag.list.size()>0) {
							tmpDetailsList.addAll(moreItem.msgBag.list);
							isNoMore = false;
						}else {
							isNoMore = true;
						}
						
						lstComment.notifyDidLoadMore(isNoMore);
						detailsAdapter.notifyDataSetChanged();	
					}
				}
			
				@Override
				public MessageBag get() {
					return new CustomOrderDao().customCommentList(customOrderId, page,pageSize);
				}
			};
			mHttpQueue.download(moreItem);
			break;
		case DELECTCOMMENT:
			HttpItem deleteItem = new HttpItem();
			deleteItem.callback = new HttpCallback() {
			
				@Override
				public void update() {
					updateProgressDialog();
					if (!deleteItem.msgBag.isOk) {
						tipMessage(deleteItem.msgBag);
					} else {
						toastMessage("删除评论成功");
						// Removes the row index stored by makePopupWindow, so the list must not
						// have shifted between the tap and the server's reply.
						detailsList.remove(position);
						detailsAdapter.notifyDataSetChanged();	
						lstComment.notifyDidDataLoad(isNoMore);
						listview.setSelection(1);
					}
				}
			
				@Override
				public MessageBag get() {
					return new CustomOrderDao().delete(replyCommentId);
				}
			};
			mHttpQueue.download(deleteItem);
			break;	
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 切换用户的处理
		if(userId != UserInfo.getUserID()){
			userId = UserInfo.getUserID();
			doWork = DoWork.INIT;
			doWork();
		}
	}

}
