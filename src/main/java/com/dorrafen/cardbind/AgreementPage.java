/*
 * Shows a payment agreement page, bundled as an HTML file in the app's assets, inside a WebView,
 * and returns to the previous page when the back control is tapped.
 */
package com.dorrafen.cardbind;

import android.view.View;
import android.webkit.WebView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.page.BasePage;

/**
 * 查看协议类
 */
public class AgreementPage extends BasePage {

	public AgreementPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object getContentLayout() {
		return ResLoader.getLayout(R.layout.abs__list_menu_item_radio);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		WebView webview = (WebView) findViewById(R.color.titletip);
		webview.loadUrl("file:///android_asset/yijipay-payment-agreement.html");
		findViewById(R.color.quote_text_color_blue).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		WebView webview = (WebView) findViewById(R.color.titletip);
		// Any load still in progress is stopped before leaving the page.
		webview.stopLoading();
		goBack();
	}

}
