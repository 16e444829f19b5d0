/*
 * Supplies one square thumbnail for each PictureInfo in the list it was given. getCount and
 * getItem read that list, and getView builds or reuses an ImageView and hands the picture's imgUrl
 * to the shared ImageLoader with the activity's large-picture options.
 */
package com.syvatix.aphone.baseapp.activity.circlemarket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.model.custom.PictureInfo;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The thumbnails of a picture viewer's MyHorizontalScrollView, one for each picture.
 */
public class HorizontalScrollViewAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	/**
	 * The caller's list itself is kept, not a copy, so later changes to it show once the container
	 * redraws.
	 */
	private List<PictureInfo> pictures;

	public HorizontalScrollViewAdapter(BaseActivity activity, List<PictureInfo> pictures) {
		this.mActivity = activity;
		this.pictures = pictures;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public Object getItem(int position) {
		return pictures.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// A recycled view already has its size, crop and padding, so only a new one is set up: 80
		// dp square through DensityUtil.dip2px, with 4 px padding on every side.
		if (imageView == null) {
			int size = DensityUtil.dip2px(80);
			imageView = new ImageView(mActivity);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(4, 4, 4, 4);
		}
		// This runs for new and recycled views alike, so a reused thumbnail always gets the
		// picture of its new position.
		ImageLoader.getInstance().displayImage(pictures.get(position).imgUrl, imageView, mActivity.getLargeOptions());
		return imageView;
	}
}
