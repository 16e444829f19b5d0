/*
 * Shows a side-menu page that loads two lists into one adapter, one after the other: pages from
 * getActivityLotteryMineList, then pages from getActivityCarveOutMineList. mDoWork selects which
 * list the next request reads, and page counts the pages already fetched from it. doWork queues a
 * job whose update() appends the rows. It then either switches to the second list, resets page and
 * loads again at once, or tells pvActivity whether more remain.
 */
package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.activityarea.ActivityAdapter;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.activityarea.ActivityList;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动: a page of the side menu (LeftSlidingMenuFragment), with the button that opens the menu.
 * It lists the user's lotteries page by page, then the user's carve-outs page by page, with the
 * rows of Activity_Index.
 */
public class MyActivityFragment extends ThreadFragment {

	/**
	 * The two lists, in the order they are loaded.
	 */
	private enum DoWork {
		LOTTERY, CARVEOUT
	}

	private DoWork mDoWork;
	private PullDownView pvActivity;
	private List<Object> listActivity;
	private ActivityAdapter adapter;
	/**
	 * Zero-based page of the current list, advanced only after a successful load.
	 */
	private int page;
	private int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_activity_fragment, container, false);
		view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity.openOrClose();
			}
		});
		createImageLoaderInstance();
		pvActivity = (PullDownView) view.findViewById(R.id.circle_dynamic_pulllist);
		pvActivity.enablePullDown(false);
		pvActivity.enableAutoFetchMore(true, 0);
		listActivity = new ArrayList<Object>();
		adapter = new ActivityAdapter((BaseActivity) getActivity(), listActivity);
		pvActivity.getListView().setAdapter(adapter);
		pvActivity.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				doWork();
			}
		});
		// Each new view starts again from the first lottery page.
		mDoWork = DoWork.LOTTERY;
		page = 0;
		doWork();
		return view;
	}

	@Override
	public void doWork() {
		showProgressDialog("进程处理中...");
		// Captured because update() may change mDoWork. The job then both fetches and judges the
		// list it was queued for.
		final DoWork work = mDoWork;
		HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					pvActivity.notifyDidError(false);
					tipMessage(item.msgBag);
				} else {
					// On failure page stays the same, so the next load-more requests that page
					// again.
					page++;
					listActivity.addAll(item.msgBag.list);
					adapter.notifyDataSetChanged();
					// A page shorter than pageSize is the last: after the last lotteries come the
					// carve-outs.
					if (item.msgBag.list.size() < pageSize && work == DoWork.LOTTERY) {
						mDoWork = DoWork.CARVEOUT;
						page = 0;
						doWork();
					} else {
						// With pageSize 10, a carve-out page of 7 rows tells the list no more
						// remain. A full lottery page of 10 keeps loading lotteries, and if the
						// next lottery page is empty (0 < 10) the switch to carve-outs happens.
						pvActivity.notifyDidLoadMore(item.msgBag.list.size() < pageSize);
					}
				}
			}

			@Override
			public MessageBag get() {
				// page is read when the job runs. The lottery request also passes displayWidth;
				// the carve-out request does not.
				if (work == DoWork.LOTTERY) {
					return ActivityList.getInstance().getActivityLotteryMineList(page, pageSize, displayWidth);
				}
				return ActivityList.getInstance().getActivityCarveOutMineList(page, pageSize);
			}
		};
		mHttpQueue.download(item);
	}
}
