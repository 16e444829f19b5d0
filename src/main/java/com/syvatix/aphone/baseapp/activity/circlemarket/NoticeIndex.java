package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.common.constant.General;
import com.syvatix.aphone.baseapp.ui.CircleMarketFragment;
import com.syvatix.aphone.baseapp.ui.LeftSlidingMenuFragment;
import com.syvatix.aphone.baseapp.ui.custom.HomeFragment;

/**
 * 消息中心: one entry for each kind of notice (General.NOTICE_TYPE_*), each opening NoticeList for
 * its "noticeType".
 */
public class NoticeIndex extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_index);
		findViewById(R.id.notice_index_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Five buttons, one for each notice type.
		setNoticeType(R.id.notice_index_btnannouncement, General.NOTICE_TYPE_ANNOUNCEMENT);
		setNoticeType(R.id.notice_index_btnrecommend, General.NOTICE_TYPE_RECOMMEND);
		setNoticeType(R.id.notice_index_btntransaction, General.NOTICE_TYPE_TRANSACTION);
		setNoticeType(R.id.notice_index_btnsocial, General.NOTICE_TYPE_SOCIAL);
		setNoticeType(R.id.notice_index_btnnewgoods, General.NOTICE_TYPE_NEWGOODS);
	}

	/**
	 * Sends one button to NoticeList for a single type; the final noticeType is captured by the
	 * listener.
	 */
	private void setNoticeType(int viewId, final int noticeType) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NoticeIndex.this, NoticeList.class);
				intent.putExtra("noticeType", noticeType);
				startActivity(intent);
			}
		});
	}

	/**
	 * NoticeList has loaded the notices of a type. The app keeps one count of unread notices, not
	 * one for each type: it goes back to 0, and the notice badges of the menu, the market and the
	 * custom home go.
	 */
	public static void clearBadge(int noticeType) {
		// noticeType is not read: every type clears the same three badges.
		LeftSlidingMenuFragment.clearBadge();
		CircleMarketFragment.clearBadge();
		HomeFragment.clearBadge();
	}
}
