package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 全部评论 of a product or dynamic, under the count ("commentCount") that its details page hands it.
 */
public class CommentList extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		findViewById(R.id.comment_list_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		((TextView) findViewById(R.id.comment_list_txttitle)).setText("全部评论(" + getIntent().getIntExtra("commentCount", 0) + ")");
	}
}
