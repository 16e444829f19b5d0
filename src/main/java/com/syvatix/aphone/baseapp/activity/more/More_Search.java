package com.syvatix.aphone.baseapp.activity.more;

import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.ui.SearchResultFragment;

/**
 * The products of a market or shop plate: SearchResultFragment lists them in the order of the
 * plate's "tabType" (0 newest, 1 best selling), from the shop of "sellerId" when one is handed.
 * The fragment reads what to search from the static fields below: the plates search no key, tag
 * or category.
 */
public class More_Search extends BaseActivity {
	/** 1: by tag, 2: by key, any other: by category. */
	public static int type = -1;
	public static String tag = "";
	public static String key = "";
	public static int sort = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_search);
		findViewById(R.id.more_search_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// 发布商品: the list checks that the user is a normal seller before the product page opens.
		findViewById(R.id.more_search_btnadd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the fragment added into more_search_boxcontent in onCreate.
				SearchResultFragment fragment = (SearchResultFragment) getSupportFragmentManager()
						.findFragmentById(R.id.more_search_boxcontent);
				fragment.mDoWork = SearchResultFragment.DoWork.CHECKSELLERSTATSU;
				fragment.doWork();
			}
		});
		// The static fields outlive the screen. They are reset on every creation so a previous
		// search's tag or key never reaches the fragment.
		type = -1;
		tag = "";
		key = "";
		// -1 when no "tabType" is handed.
		sort = getIntent().getIntExtra("tabType", -1);

		// Only on first creation; after a restore the fragment manager brings the fragment back
		// with its arguments, and adding another would stack a second list.
		if (savedInstanceState == null) {
			Bundle args = new Bundle();
			args.putInt("type", type);
			args.putInt("sort", sort);
			// 0 when no "sellerId" is handed.
			args.putLong("sellerId", getIntent().getLongExtra("sellerId", 0));
			SearchResultFragment fragment = new SearchResultFragment();
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(R.id.more_search_boxcontent, fragment).commit();
		}
	}
}
