/*
 * On creation, loads one page of activities and shows them through ActivityAdapter. doWork opens a
 * progress dialog and queues one HttpItem. The item's get() fetches the page and its update()
 * closes the dialog, then either shows the error or appends the results to the list that the
 * adapter shares.
 */
package com.syvatix.aphone.baseapp.activity.activityarea;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.activityarea.ActivityList;
import com.syvatix.aphone.baseapp.model.activityarea.ActivityIndexInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专区, opened from the market's activity box: the lotteries, then the carve-outs, of
 * ActivityList.getIndexMoreActivity (one page).
 */
public class Activity_Index extends ThreadActivity {

	/**
	 * The adapter holds this same list. Rows are only ever added to it, so each successful load
	 * appends after the rows already shown.
	 */
	private List<Object> listActivity = new ArrayList<Object>();
	private ActivityAdapter adapter;
	/**
	 * Sent as the page size. onCreate is the only caller of doWork here, so only one page is
	 * requested.
	 */
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		findViewById(R.id.activity_index_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		createImageLoaderInstance();
		adapter = new ActivityAdapter(this, listActivity);
		((ListView) findViewById(R.id.activity_index_listactivity)).setAdapter(adapter);
		doWork();
	}

	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();
				// On failure the list stays as it was and only the message is shown.
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					ActivityIndexInfo info = (ActivityIndexInfo) item.msgBag.item;
					// Lotteries are added first, so they take the top rows and the carve-outs
					// follow them.
					listActivity.addAll(info.listLottery);
					listActivity.addAll(info.listCarveOut);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public MessageBag get() {
				return ActivityList.getInstance().getIndexMoreActivity(pageSize, displayWidth);
			}
		};
		mHttpQueue.download(item);
	}
}
