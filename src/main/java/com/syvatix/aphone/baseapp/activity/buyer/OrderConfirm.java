package com.syvatix.aphone.baseapp.activity.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.util.StrUtil;

/**
 * 确认订单 of a product order that a product page has just created: it shows the seller
 * ("SELLER_NAME"), the product (its JSON in "PRODUCT"), the quantity and standard chosen and the
 * consignee ("CONSIGNEE_*", absent when the server gave none). The experience and special-sale
 * pages order one and hand no quantity.
 */
public class OrderConfirm extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyer_order_confirm);
		findViewById(R.id.buyer_order_confirm_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Without a "quantity" extra the count shows as 1, as on the single-item pages.
		Intent intent = getIntent();
		// "PRODUCT" must be present and valid JSON, since the lines below read it without a check.
		JSONObject product = JSON.parseObject(intent.getStringExtra("PRODUCT"));
		((TextView) findViewById(R.id.buyer_order_confirm_txtseller)).setText("卖家: " + intent.getStringExtra("SELLER_NAME"));
		((TextView) findViewById(R.id.buyer_order_confirm_txtproduct)).setText("商品: " + product.getString("name"));
		// An empty unit or standard is left out. For example, quantity 2, unit "斤" and standard
		// "大" give "数量: 2斤  大".
		String unit = product.getString("unitName");
		String standard = intent.getStringExtra("standardDescription");
		((TextView) findViewById(R.id.buyer_order_confirm_txtquantity)).setText("数量: " + intent.getIntExtra("quantity", 1)
				+ (StrUtil.isEmpty(unit) ? "" : unit) + (StrUtil.isEmpty(standard) ? "" : "  " + standard));
		// Only the name is checked. The other consignee extras are expected to come with it, or
		// "null" is shown in their place.
		if (intent.hasExtra("CONSIGNEE_NAME")) {
			((TextView) findViewById(R.id.buyer_order_confirm_txtconsignee)).setText("收货人: " + intent.getStringExtra("CONSIGNEE_NAME") + "  "
					+ intent.getStringExtra("CONSIGNEE_MOBILE") + "\n" + intent.getStringExtra("CONSIGNEE_REGION") + " "
					+ intent.getStringExtra("CONSIGNEE_ADDRESS"));
		}
	}
}
