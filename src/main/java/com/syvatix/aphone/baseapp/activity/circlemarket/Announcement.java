/*
 * Shows a title and a WebView that loads one URL; the intent's "title" and "url" extras supply
 * both. The return button leaves through back().
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;

/**
 * A notice's announcement: the web page at its "url", under its "title".
 */
public class Announcement extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies the return button, the title text and the WebView looked up below.
		// The URL is loaded each time the activity is created.
		setContentView(R.layout.announcement);
		findViewById(R.id.announcement_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		((TextView) findViewById(R.id.announcement_txttitle)).setText(getIntent().getStringExtra("title"));
		((WebView) findViewById(R.id.announcement_webview)).loadUrl(getIntent().getStringExtra("url"));
	}
}
