/*
 * Lists the user's consignees and returns the one tapped. doWork fetches Consignee.getList through
 * mHttpQueue. On success, update stores the result in list and adds one text row per entry to the
 * ArrayAdapter. A tap reads list at the same position and puts the id, name, mobile and address
 * into the result Intent. The rows and list stay in step because both follow the same order.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.Consignee;
import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址: the custom order's confirm page opens it for a result; it lists the user's
 * consignees, and the one tapped goes back with its id, name, mobile and address.
 */
public class Consignee_Select extends ThreadActivity {
	/**
	 * This is replaced by the loaded list rather than added to; index i here is row i of the
	 * adapter.
	 */
	private List<ConsigneeInfo> list = new ArrayList<ConsigneeInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consignee_select);
		findViewById(R.id.consignee_select_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView lstConsignee = (ListView) findViewById(R.id.consignee_select_list);
		// The empty view shows whenever the adapter holds no rows: before loading, after a failed
		// load, or when the list is empty.
		lstConsignee.setEmptyView(findViewById(R.id.consignee_select_txtempty));
		lstConsignee.setAdapter(adapter);
		lstConsignee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConsigneeInfo info = list.get(position);
				Intent data = new Intent();
				data.putExtra("consigneeId", info.id);
				data.putExtra("consigneeName", info.name);
				data.putExtra("consigneeMobile", info.mobile);
				// The returned address uses the same region-plus-address text as the row.
				data.putExtra("consigneeAddress", address(info));
				setResult(RESULT_OK, data);
				back();
			}
		});
		doWork();
	}

	private static String address(ConsigneeInfo info) {
		// trim drops the joining space when a part is empty: region "" with address "Road 1" gives
		// "Road 1".
		return (info.region + " " + info.address).trim();
	}

	@Override
	public void doWork() {
		showProgressDialog("...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
					// On failure nothing is added, so a first load that fails leaves the empty
					// view showing.
					return;
				}
				list = item.msgBag.list;
				for (ConsigneeInfo info : list) {
					adapter.add(info.name + "  " + info.mobile + "\n" + address(info));
				}
			}

			@Override
			public MessageBag get() {
				return Consignee.getInstance().getList();
			}
		};
		mHttpQueue.download(item);
	}
}
