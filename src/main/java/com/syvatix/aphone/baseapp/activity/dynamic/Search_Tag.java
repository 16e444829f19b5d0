package com.syvatix.aphone.baseapp.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * 搜索: the market's search box opens it for a key search ("isKeySearch" true), its sort box for a
 * tag search; what is entered is searched in Search_List.
 */
public class Search_Tag extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_tag);
		findViewById(R.id.search_tag_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Defaults to true, so an intent without the extra opens a key search.
		final boolean isKeySearch = getIntent().getBooleanExtra("isKeySearch", true);
		if (!isKeySearch) {
			((TextView) findViewById(R.id.search_tag_txttitle)).setText("标签搜索");
		}
		final EditText edtSearch = (EditText) findViewById(R.id.search_tag_edtsearch);
		findViewById(R.id.search_tag_btnsearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Search_List searches by tag for type 1 and by key for any other type.
				Intent intent = new Intent(Search_Tag.this, Search_List.class);
				// 2 asks Search_List for a key search and 1 for a tag search.
				intent.putExtra("type", isKeySearch ? 2 : 1);
				// The text is trimmed and sent even when it is empty.
				intent.putExtra("keyOrTag", edtSearch.getText().toString().trim());
				startActivity(intent);
			}
		});
	}
}
