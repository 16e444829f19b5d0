/*
 * Feeds a pager one ImageView per URL in the array. instantiateItem creates a center-cropped view,
 * starts the shared ImageLoader on it with the activity's large-picture options and adds it to the
 * container at full size. destroyItem removes it again.
 */
package com.syvatix.aphone.baseapp.activity.dynamic.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The pictures of a product or dynamic, one page each, in the pager at the top of its details
 * page.
 */
public class ImagePagerAdapter extends PagerAdapter {
	private String[] imageUrls;
	private BaseActivity mActivity;

	public ImagePagerAdapter(String[] imageUrls, BaseActivity activity) {
		this.imageUrls = imageUrls;
		this.mActivity = activity;
	}

	@Override
	public int getCount() {
		// The page count is the array's length; the array is held, not copied.
		return imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mActivity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(imageUrls[position], imageView, mActivity.getLargeOptions());
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Returning the view makes it the page's key, which isViewFromObject compares against and
		// destroyItem removes.
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
