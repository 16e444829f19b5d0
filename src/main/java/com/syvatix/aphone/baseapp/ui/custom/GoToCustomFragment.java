/*
 * Shows a short list of custom orders and a tip text, both loaded in the background, and opens
 * other screens from its buttons and rows. onCreateView builds the view, then initView wires a
 * ScrollOverListView inside a PullDownView to CustomAdapter and calls doWork, which queues two
 * HttpItem requests on mHttpQueue. The list result replaces the contents of customOrderinfo, the
 * same list object CustomAdapter reads, and the tip result fills txtDescription. A row click reads
 * customOrderinfo by position and passes that row's customOrderId to the detail screen.
 */
package com.syvatix.aphone.baseapp.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.custom.CustomMoreList;
import com.syvatix.aphone.baseapp.activity.custom.IWantWeaving;
import com.syvatix.aphone.baseapp.activity.custom.ShowDetailInfo;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.dao.custom.CustomOrderDao;
import com.syvatix.aphone.baseapp.model.custom.CustomList;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.ui.ThreadFragment;

import java.util.ArrayList;
import java.util.List;

public class GoToCustomFragment  extends ThreadFragment{
	public CustomAdapter customAdapter;
	/**
	 * Shared by reference with customAdapter and the row click handler; the list request's
	 * update() refills it in place, so it must not be reassigned once the adapter is built.
	 */
	private List<CustomList> customOrderinfo;
	private ScrollOverListView scroListview; 
	private ImageButton imgWydz;
	private RelativeLayout boxMore;
	private PullDownView listview;    //上下拉
	private AbScrollView abScrollView;
	public TextView  txtDescription;	
	/**
	 * Selects what doWork runs; only INIT queues requests, and GETTIPS does nothing.
	 */
	public enum DoWork {
		INIT,GETTIPS
		
	}
	private View view;
	private DoWork doWork;


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//加载数据
		super.onCreateView(inflater, container, savedInstanceState);
		
		view = inflater.inflate(R.layout.gotocustomview, container, false);


		// Runs before initView, whose queued requests later lead getView to use imageLoader.
		createImageLoaderInstance();
        initView();
        // Must come after initView, because it sets a listener on scroListview, which initView
        // assigns.
        setListener();
        
		return view;
	}
	
	private void initView() {
		this.boxMore = (RelativeLayout) view.findViewById(R.id.box_more);
		this.listview = (PullDownView) view.findViewById(R.id.listview);
		this.imgWydz = (ImageButton) view.findViewById(R.id.img_wydz);
		this.abScrollView = (AbScrollView) view.findViewById(R.id.abScrollView);
		this.txtDescription  = (TextView) view.findViewById(R.id.txt_description);
		
		//定制列表
        customOrderinfo = new ArrayList <CustomList>();
        // The adapter keeps this exact list object, so later clear and addAll calls on
        // customOrderinfo are what it shows.
        customAdapter=new CustomAdapter(getActivity(),customOrderinfo);
 

        //列表页面，下滑不开启
        scroListview = listview.getListView();
        // All three paging gestures are turned off; the list is loaded once by doWork, not by
        // pulling or scrolling.
        listview.enablePullDown(false);     //下拉刷新
        listview.enableAutoFetchMore(false, 0);   //自动更新
        listview.enableLoadMore(false);           //上拉更多
        scroListview.setDivider(null); // 去掉分割线
        abScrollView.SetListView(scroListview);
        scroListview.setAdapter(customAdapter);
		scroListview.setIsMaster();
		mHttpQueue = HttpQueue.getInstance();
		
		// doWork switches on this field, so it must be set before the call.
		this.doWork = DoWork.INIT;
		doWork();
	}
	
	private void setListener() {
		
		/**
		 * 更多的点击事件
		 */
		boxMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
			    it.setClass(getActivity(), CustomMoreList.class);
			    startActivity(it);
			}
		});
		/**
		 *  我要织点什么
		 */
		imgWydz.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				
				Intent it=new Intent();
				it.setClass(getActivity(), IWantWeaving.class);
				startActivity(it);
					
			}
		});

		/**
		 *   显示定制详情
		 */
		scroListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    			Intent it=new Intent();
    			it.setClass(getActivity(), ShowDetailInfo.class);
    			// position indexes customOrderinfo directly, since the adapter's getItem always
    			// returns null.
    			it.putExtra("customOrderId", customOrderinfo.get(position).customOrderId);
    			startActivity(it);
    		}
    	});
		
	}

	@Override
	public void doWork() {
		// One dialog covers both requests; each callback's update() calls updateProgressDialog
		// when its result arrives.
		showProgressDialog("处理进程...");
		switch (this.doWork) {
			case INIT:
				HttpItem item = new HttpItem(); // 加载定制列表
				item.callback = new HttpCallback() {
					public void update() {
						updateProgressDialog();
						// On failure the list keeps its old rows and only the message is shown.
						if (item.msgBag.isOk== false) {
							tipMessage(item.msgBag.message);
						} else {
							// Clearing before addAll replaces the rows instead of appending, so
							// running INIT again does not duplicate them.
							customOrderinfo.clear();
							customOrderinfo.addAll(item.msgBag.list);
							customAdapter.notifyDataSetChanged();
							listview.notifyDidDataLoad(true);									
						}
					}
					
					public MessageBag get() {
						MessageBag mb ;
						mb = new CustomOrderDao().customShowList(0,2);
						return mb;
				}};
				
				HttpItem item1 = new HttpItem(); // 加载提示说明
				item1.callback = new HttpCallback() {
					public void update() {
						updateProgressDialog();
						if (item1.msgBag.isOk== false) {
							// Unlike the list request, this passes the whole MessageBag to
							// tipMessage, not just its message.
							tipMessage(item1.msgBag);
						} else {
							// The tip text is the toString() of msgBag.item.
							txtDescription.setText(item1.msgBag.item.toString());								
						}
					}
					
					public MessageBag get() {
						MessageBag mb ;
						mb = new Base().getTips(2);
						return mb;
				}};

				// Nothing here makes one request wait for the other; each update() touches only
				// its own views.
				mHttpQueue.download(item);
				mHttpQueue.download(item1);
				break;

			case GETTIPS:
				break;

			default:
				break;
		}
		
	}

	/**
	 *    列表显示
	 */
	public class CustomAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private List<CustomList> _list;
		Context context;
       
		public CustomAdapter(Context context,List<CustomList> orderList) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this._list = orderList;
		}

		@Override
		public int getCount() {
            // The count follows the shared list, so it stays zero until the list request succeeds.
            return _list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Always null; the click handler reads customOrderinfo instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled: a row is inflated and its views cached in a Holder tag only when
			// convertView is null; otherwise the cached Holder is reused.
			if (convertView==null) {
				convertView=mInflater.inflate(R.layout.gotocustomview_item,null);
				holder = new Holder();     // 创建holder
				holder.imgDetailsphoto = (ImageView) convertView.findViewById(R.id.img_detailsphoto); 
				holder.imgShowimg1=(ImageView) convertView.findViewById(R.id.img_showimg1);
				holder.imgShowimg2=(ImageView) convertView.findViewById(R.id.img_showimg2);   
				holder.imgShowimg3=(ImageView) convertView.findViewById(R.id.img_showimg3); 
				holder.txtName=(TextView) convertView.findViewById(R.id.txt_name);  
				holder.txtTime=(TextView) convertView.findViewById(R.id.txt_time);  

                convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
		
			// Each row reads up to the first three entries of pictureList; a missing entry shows
			// no picture in its slot.
			final CustomList oredList=_list.get(position);     // 订单列表

            // The avatar uses getImageAvatarOptions(100), while the three pictures below use
            // imageOptions.
            imageLoader.displayImage(oredList.upyunUrl, holder.imgDetailsphoto, getImageAvatarOptions(100));   
            holder.txtName.setText(oredList.realName); 
            holder.txtTime.setText(oredList.timeStr); 
            //加载服务器上的图片
            imageLoader.displayImage(oredList.pictureList.size() > 0 ? oredList.pictureList.get(0).imgUrl : null, holder.imgShowimg1, imageOptions);  
    		imageLoader.displayImage(oredList.pictureList.size() > 1 ? oredList.pictureList.get(1).imgUrl : null, holder.imgShowimg2, imageOptions);  
    		imageLoader.displayImage(oredList.pictureList.size() > 2 ? oredList.pictureList.get(2).imgUrl : null, holder.imgShowimg3, imageOptions);  

			return convertView;        
		}

		/**
		 *    列表项 控件
		 */
		public final class Holder {
	        /**
	         * Filled once per inflated row in getView and read back from the tag on each reuse.
	         */
	        public ImageView imgDetailsphoto;
			public  ImageView imgShowimg1;
	        public  ImageView imgShowimg2;
	        public  ImageView imgShowimg3;
	        public  TextView txtName;     //名字
	        public  TextView txtTime;     //时间
	    
	    } 
	}
	

}
