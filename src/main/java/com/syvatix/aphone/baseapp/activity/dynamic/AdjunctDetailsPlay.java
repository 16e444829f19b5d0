/*
 * Loads the "url" extra of its Intent into the layout's WebView once, in onCreate, and wires a
 * return button that calls back(). No WebView settings are changed here.
 */
package com.syvatix.aphone.baseapp.activity.dynamic;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * A product's attachment: the page at its "url".
 */
public class AdjunctDetailsPlay extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjunct_details_play);
		findViewById(R.id.adjunct_details_play_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		((WebView) findViewById(R.id.adjunct_details_play_webview)).loadUrl(getIntent().getStringExtra("url"));
	}
}
