/*
 * Submits a comment on one custom order, whose id arrives as the customOrderId extra. Tapping
 * submit trims the text into content and calls doWork, which shows a progress dialog and queues
 * one request sending the id, the content and the checkbox as 1 or 0. On success the activity sets
 * RESULT_OK and goes back, so the caller can tell a comment was posted; on failure it shows the
 * message and stays open.
 */
package com.syvatix.aphone.baseapp.activity.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.custom.Order;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

/**
 * 订单-评论
 */
public class OrderComment extends ThreadActivity {

	private Activity mActivity;
	private ImageButton btnReturn;
	private CheckBox chkShow;
	private EditText edtContent;
	private Button btnSubmit;

	private String customOrderId;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_order_comment);

		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.coc_btnreturn);
		chkShow = (CheckBox) findViewById(R.id.coc_chkshow);
		edtContent = (EditText) findViewById(R.id.coc_edtcontent);
		btnSubmit = (Button) findViewById(R.id.coc_btnsubmit);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is read on each tap, so a retry after a failure sends the text as it
				// stands then.
				content = edtContent.getText().toString().trim();

				doWork();
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		customOrderId = intent.getStringExtra("customOrderId");

		mHttpQueue = HttpQueue.getInstance();
		mActivity = this;
	}

	@Override
	public void doWork() {
		showProgressDialog("");

		HttpItem item_load = new HttpItem();

		item_load.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();

				if (!item_load.msgBag.isOk) {
					tipMessage(item_load.msgBag);
				} else {
					setResult(RESULT_OK);
					back();
				}
			}

			@Override
			public MessageBag get() {
				// The checkbox is read when the request runs: checked sends 1, unchecked sends 0.
				return Order.getInstance().comment(customOrderId, content, chkShow.isChecked() ? 1 : 0);
			}
		};

		mHttpQueue.download(item_load);
	}
}
