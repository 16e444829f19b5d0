/*
 * Lets the user edit the story text and up to three images of one custom order, loading the
 * current story and submitting changes through the shared HttpQueue. onCreate binds views,
 * attaches listeners and then runs the INIT job, whose callback fills the text box and image slots
 * from the MyImageStory returned by Order.GetStroy. An image tap records a slot in imgPos before
 * AddPhoto starts picking. The result comes back through onActivityResult, cropPhoto and
 * setPicture, and loadImage or delPicture then edit myImageStory and the three ImageViews using
 * that slot. Submit copies the trimmed text into myImageStory and runs the COMMENT job, which
 * sends it with the update flag and closes the screen with RESULT_OK on success.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.activity.common.IPhotoUpdatePage;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.model.custom.MyImageStory;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.WordCountWatcher;

public class OrderStory  extends ThreadActivity implements IPhotoActivity, IPhotoUpdatePage{
	
	private static final int MAXCOUNT = 300;
	
	private EditText edtContent;
	private TextView txtRule;
	private Button btnSubmit;
	private TextView txtGoComment;
	
	private ImageButton btnReturn;
	
	/**
	 * Selects which request doWork issues; it is assigned just before each doWork call.
	 */
	private DoWork doWork;

	private ImageButton btnAddimg;
	/**
	 * Three fixed slots; image i of myImageStory is shown in imageView[i].
	 */
	private ImageView[] imageView = new ImageView[3];
	private Boolean sell = false;
	private int size = 0;// service image size
	private Boolean update = true;// whether to update image
	private int imageCount = 0; //screen image size
	/**
	 * 0 means the add button was tapped and the image is appended; 1 to 3 name the tapped slot,
	 * one-based, so its array index is imgPos - 1.
	 */
	private int imgPos = 0;
	
	/**
	 * Holds only the order id from the intent until INIT succeeds, when it is replaced by the
	 * object returned from the server.
	 */
	private MyImageStory myImageStory = new MyImageStory();
	
	private boolean isConmment = false;
	public enum DoWork {
		/** 页面数据加载 */
		INIT,
		/** 提交故事 */
		COMMENT
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_order_story);
		
		createImageLoaderInstance();
		
		// 加载编辑控件
		initView();
		// 设置监听
		setListener();
		// 初始化数据
		initData();
	}
	
	private void initView()
	{
		btnReturn = (ImageButton) findViewById(R.id.cos_btnreturn);
		edtContent = (EditText) findViewById(R.id.cos_edtcontent); 
		txtRule = (TextView) findViewById(R.id.cos_txtrule);
		btnSubmit = (Button) findViewById(R.id.cos_btnsubmit);
		btnAddimg = (ImageButton)findViewById(R.id.btn_addimg);
		imageView[0] =(ImageView) findViewById(R.id.story_img1);
		imageView[1] =(ImageView) findViewById(R.id.story_img2);
		imageView[2] =(ImageView) findViewById(R.id.story_img3);
		
		txtGoComment = (TextView) findViewById(R.id.txt_gocomment);
	}
	
	private void setListener()
	{
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				back();
			}
		});
		
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				myImageStory.story = edtContent.getText().toString().trim();
				doWork=DoWork.COMMENT;
				doWork();
			}
		});
		
		txtGoComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(OrderStory.this,OrderComment.class);
				it.putExtra("customOrderId", myImageStory.customOrderId);
	    		startActivity(it);
	    		overridePendingTransition(R.anim.push_right_in,
	    				R.anim.push_left_out);
			}
		});

		
		imageView[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgPos = 1;
				AddPhoto.take(OrderStory.this, false);
			}
		});

		imageView[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgPos = 2;
				AddPhoto.take(OrderStory.this, false);
			}
		});
		
		imageView[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgPos = 3;
				AddPhoto.take(OrderStory.this, false);
			}
		});

		btnAddimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgPos = 0;
				AddPhoto.take(OrderStory.this, true);
			}            
		});
		edtContent.addTextChangedListener(new WordCountWatcher(edtContent,txtRule,MAXCOUNT));
	}
	
	private void initData()
	{
		// When this extra is true, the INIT callback hides the link to the comment screen.
		isConmment = getIntent().getBooleanExtra("idComment",false);
		myImageStory.customOrderId = getIntent().getStringExtra("customOrderId");
		this.mHttpQueue = HttpQueue.getInstance();
		this.doWork = DoWork.INIT;
		doWork();	
	}
	
	@Override
	public void doWork()
	{
		
		showProgressDialog("");
		
		switch (doWork) {
			case INIT: {
				final HttpItem item_load1 = new HttpItem();
				item_load1.callback = new HttpCallback() {

					@Override
					public void update() {
						updateProgressDialog();
						if (!item_load1.msgBag.isOk) {
							tipMessage(item_load1.msgBag);
						} else {
							myImageStory = (MyImageStory) item_load1.msgBag.item;
							// With server images present, the count comes from them and update is
							// false; otherwise size stays 0 and update is true. update is passed
							// unchanged to Order.stroy on submit.
							if(myImageStory.imgProduct!=null){
								size = myImageStory.getImgCount();
								update = false;
							}else{
								update = true;
							}
							if(isConmment){
								txtGoComment.setVisibility(View.GONE);
							}
							// Bounded by both size and the three slots, so a server story with
							// five images shows only the first three.
							for(int i = 0;i<size&&i<3;i++){
								imageLoader.displayImage(myImageStory.getImg(i), imageView[i],getLargeOptions());
								imageView[i].setVisibility(View.VISIBLE);
							}
							edtContent.setText(myImageStory.story);
							// Three or more images fill every slot, so the add button is hidden.
							if(size>2){
								btnAddimg.setVisibility(View.GONE);
							}
							imageCount = size;
						}

					}

					@Override
					public MessageBag get() {
						return Order.getInstance().GetStroy(myImageStory.customOrderId);
					}
				};
				this.mHttpQueue.download(item_load1);
				break;
			}
			case COMMENT: {
				final HttpItem item_load = new HttpItem();
				item_load.callback = new HttpCallback() {
					public void update() {
						updateProgressDialog();
						if (!item_load.msgBag.isOk) {
							tipMessage(item_load.msgBag);
						} else {
							setResult(RESULT_OK);
							back();
						}
					}

					public MessageBag get() {
						return Order.getInstance().stroy(myImageStory,update);
					}
				};
				this.mHttpQueue.download(item_load);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class is only told about successful results. REQUEST_CAMERA and REQUEST_PICTURE
		// go through cropping, and PICTURE_SELECT delivers the final picture.
		if (resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				case AddPhoto.REQUEST_CAMERA:
				case AddPhoto.REQUEST_PICTURE:
					cropPhoto(data, requestCode);
					break;
				case AddPhoto.PICTURE_SELECT:
					setPicture(data);
					break;
			}
		}
	}

	@Override
	public void cropPhoto(Intent data, int requestCode) {
		 AddPhoto.GetImage(this, data, requestCode,0);
	}

	@Override
	public void setPicture(Intent data) {
		if (data != null) {
			loadImage(data);
		}
	}
	
	private void loadImage(Intent intent)
	{
		// index is the count before this pick. When appending it is also the slot the new image
		// goes into; for example, with one image the new one lands in imageView[1].
		int index = myImageStory.getImgCount();
		switch (imgPos) {
			case 0:
				if(index >= 3){
					btnAddimg.setVisibility(View.GONE);
				}
				myImageStory.addImage(intent.getStringExtra("imagePath"));
				imageView[index].setVisibility(View.VISIBLE);
				imageLoader.displayImage("file://"+intent.getStringExtra("imagePath"), imageView[index],imageOptions);
				imageCount++;
				break;
			// Replacing needs the tapped slot to already hold an image: tapping slot 2 (imgPos 2)
			// requires at least two images, otherwise the pick is dropped and the method returns
			// early.
			case 1: {
				if(index >= 1){
					addImage(intent);
				}else{
					return;
				}
				break;
			}
			case 2: {
				if(index >= 2){
					addImage(intent);
				}else{
					return;
				}
				break;
			}
			case 3: {
				if(index >= 3){
					addImage(intent);
				}else{
					return;
				}
			   break;
			}
		}
		// Re-checked after the change so the add button disappears once a third image is appended.
		if(myImageStory.getImgCount()>2){
			btnAddimg.setVisibility(View.GONE);
		}

	}
	private void addImage(Intent intent)
	{
		myImageStory.replaceImage(imgPos-1,intent.getStringExtra("imagePath"));
		imageLoader.displayImage("file://"+myImageStory.getImg(imgPos-1), imageView[imgPos-1],getLargeOptions());
	}
	
	@Override
	public void delPicture() {
		// Deletes the image in the last tapped slot and shifts later thumbnails down by copying
		// drawables. For example, with three images and imgPos 1, the count becomes 2, views 0 and
		// 1 take the drawables of views 1 and 2, view 2 is hidden and the add button reappears.
		int pos = imgPos -1;
		myImageStory.removeImage(pos);
		// This local size shadows the field and holds the count after removal.
		int size = myImageStory.getImgCount();
		imageCount--;

		for(int i =pos;i<size;i++){
			Drawable da = imageView[i+1].getDrawable();
			imageView[i].setImageDrawable(da);
		}

		for(int i=size;i<3;i++){
			imageView[i].setVisibility(View.GONE);
		}
		if(size<3){
			btnAddimg.setVisibility(View.VISIBLE);
		}
	}

}
