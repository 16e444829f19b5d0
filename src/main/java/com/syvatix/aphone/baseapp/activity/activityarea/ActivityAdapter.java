/*
 * Binds each object of a shared list to a row and sets that row's picture, name, description and
 * click target. The row's content comes from whichever of the two info kinds the object is. The
 * adapter keeps the caller's list reference from its constructor, so the caller fills that list
 * and then calls notifyDataSetChanged.
 */
package com.syvatix.aphone.baseapp.activity.activityarea;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.user.Register_ServiceContract;
import com.syvatix.aphone.baseapp.model.activityarea.CarveOutInfo;
import com.syvatix.aphone.baseapp.model.activityarea.LotteryInfo;

import java.util.List;

/**
 * Rows of the activity lists (Activity_Index, MyActivityFragment): lotteries (LotteryInfo) and
 * carve-outs (CarveOutInfo). A lottery opens Lottery_Details, a carve-out its page
 * (Register_ServiceContract, kind 5), as the market's boxes do.
 */
public class ActivityAdapter extends BaseAdapter {
	private BaseActivity activity;
	/**
	 * Items are either LotteryInfo or are treated as CarveOutInfo. The list is the same object
	 * that the creating screen appends to.
	 */
	private List<Object> list;

	public ActivityAdapter(BaseActivity activity, List<Object> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled. An old row has every text, its picture and its click listener set
		// again below, so nothing of the item it showed before stays.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.activity_index_item, null);
		}
		Object info = list.get(position);
		// A new Intent is built on each bind and captured by the listener, so a click opens the
		// item that the row showed when it was last bound.
		final Intent intent = new Intent();
		String upyunUrl, name, description;
		if (info instanceof LotteryInfo) {
			LotteryInfo lottery = (LotteryInfo) info;
			upyunUrl = lottery.upyunUrl;
			name = lottery.name;
			description = lottery.description;
			intent.setClass(activity, Lottery_Details.class).putExtra("alId", lottery.id);
		} else {
			CarveOutInfo carveOut = (CarveOutInfo) info;
			upyunUrl = carveOut.upyunUrl;
			name = carveOut.name;
			description = carveOut.description;
			intent.setClass(activity, Register_ServiceContract.class).putExtra("kind", 5).putExtra("acoId", carveOut.id);
		}
		// This uses the activity's image loader. Activity_Index calls createImageLoaderInstance
		// before it builds this adapter.
		activity.imageLoader.displayImage(upyunUrl, (ImageView) convertView.findViewById(R.id.img_photo), activity.getLargeOptions());
		((TextView) convertView.findViewById(R.id.txt_name)).setText(name);
		((TextView) convertView.findViewById(R.id.txt_describe)).setText(description);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
