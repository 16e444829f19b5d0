/*
 * Shows the shipment tracking for one product order. The order id comes from the launching Intent,
 * and a single LOGISTICSQUERY job is queued on the HttpQueue when the screen opens. That job's
 * callback fills in the company name, the tracking number and a timeline list. The activity and
 * its adapter hold the same ArrayList, so the callback refreshes the rows by changing that list
 * and notifying the adapter. doWork() therefore has to run after initView() has created the list,
 * the adapter and the queue.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.common.Logistics;
import com.syvatix.aphone.baseapp.model.common.LogisticsQueryList;
import com.syvatix.aphone.baseapp.model.common.LogisticsQuerys;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

public class LogisticsQuery extends ThreadActivity {
	private ListView listView;
	private TextView txtLogisticsCompany, txtTime;
	private long productOrderId;// 产品订单ID
	private LogisticsQuerys logisticsQuerys;// 物流信息和列表
	private List<LogisticsQueryList> logisticsQueryList;
	public LogisticsQueryAdapter logisticsQueryAdapter;
	// HTTP相关
	public enum DoWork {
		LOGISTICSQUERY
	} // 工作的类型枚举（可以根据业务，追加自已的类型）

	/**
	 * Selects which branch doWork() runs. initView() sets it to LOGISTICSQUERY just before calling
	 * doWork().
	 */
	private DoWork doWork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logisticsquery);
		initView();
		setListen();
	}

	private void initView() {
		this.listView = (ListView) this.findViewById(R.id.listview);
		this.txtLogisticsCompany = (TextView) this
				.findViewById(R.id.txt_logisticsCompany);
		this.txtTime = (TextView) this.findViewById(R.id.txt_time);
		this.findViewById(R.id.btn_return).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						back();
					}
				});
		// If the launching Intent has no "productOrderId" extra, the id is -1, and -1 is passed to
		// the query unchanged.
		this.productOrderId = this.getIntent().getLongExtra("productOrderId",
				-1);
		// The adapter keeps this exact list instance. Replacing the field with a new list would
		// leave the adapter showing the old one, so the callback uses clear() and addAll()
		// instead.
		logisticsQueryList = new ArrayList<LogisticsQueryList>();
		logisticsQueryAdapter = new LogisticsQueryAdapter(this,
				logisticsQueryList);
		listView.setAdapter(logisticsQueryAdapter);
		listView.setDivider(null); // 设置分割处系统默认为null
		// HTTP
		mHttpQueue = HttpQueue.getInstance();
		doWork = DoWork.LOGISTICSQUERY;
		this.doWork();
	}

	private void setListen() {

	}

	@Override
	public void doWork() {
		// The switch has one case; any other value does nothing.
		switch (doWork) {
		case LOGISTICSQUERY: {
			this.showProgressDialog("处理进程...");
			final HttpItem item = new HttpItem();
			// get() supplies the MessageBag for the order, and update() reads item.msgBag
			// afterwards. update() expects msgBag to be filled in by then.
			item.callback = new HttpCallback() {
				/**
				 * 刷新UI
				 */
				@Override
				public void update() {
					updateProgressDialog();
					// On failure the old rows, company and number stay as they were, and only the
					// error is shown.
					if (!item.msgBag.isOk) {
						// 展示异常信息
						tipMessage(item.msgBag);
					} else {
						logisticsQueryList.clear();
						// The empty view is attached only after a successful reply, so the
						// placeholder cannot appear while the request is still loading.
						listView.setEmptyView(findViewById(R.id.empty_null));
						// The cast assumes a successful reply always carries a LogisticsQuerys in
						// msgBag.item.
						logisticsQuerys = (LogisticsQuerys) item.msgBag.item;
						logisticsQueryList.addAll(logisticsQuerys.logisticsInfoList);
						logisticsQueryAdapter.notifyDataSetChanged();
						txtLogisticsCompany.setText(logisticsQuerys.logisticsCompany);
						txtTime.setText("物流编号："+logisticsQuerys.logisticsNumber);
					}
				}

				@Override
				public MessageBag get() {
					return new Logistics().getLogisticsInfo(productOrderId);
				}
			};
			mHttpQueue.download(item);
		}
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	public class LogisticsQueryAdapter extends BaseAdapter {
		private Context context;
		private List<LogisticsQueryList> list;

		public LogisticsQueryAdapter(Context context,
				List<LogisticsQueryList> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders; only getCount and getView are used to
			// build the rows.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// 初始化一个holder进行添加控件
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.logisricsquery_item, parent, false);
				holder.date = (TextView) convertView
						.findViewById(R.id.txt_date_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.txt_date_content);
				holder.line = convertView.findViewById(R.id.v_line);
				holder.imgNow = (ImageView) convertView
						.findViewById(R.id.img_now);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			LogisticsQueryList logisticsQueryList = list.get(position);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.line
					.getLayoutParams();
			holder.date.setText(logisticsQueryList.time);

			// The connector line spans from the top of rl_title to the bottom of the content text,
			// so its height follows how many lines the content wraps to.
			params.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.txt_date_content);
			holder.line.setLayoutParams(params);

			holder.content.setText(logisticsQueryList.content);
			// 第一项图片为亮色
			if (position == 0) {
				holder.imgNow.setBackgroundResource(R.drawable.wlxqhd);
				holder.date.setTextColor(Color.parseColor("#FFA500"));
				holder.content.setTextColor(Color.parseColor("#FFA500"));
			} else {
				holder.imgNow.setBackgroundResource(R.drawable.wlxqbd);
				holder.date.setTextColor(Color.parseColor("#949494"));
				holder.content.setTextColor(Color.parseColor("#949494"));
			}

			return convertView;
		}

		public class ViewHolder {
			TextView date, content;
			View line;
			ImageView imgNow;
		}
	}
}
