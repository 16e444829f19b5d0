/*
 * Shows a list of image URIs in a full-screen dialog, as a swipeable pager with pinch-zoom pages.
 * The constructor builds the dialog view once. SetImages or AddImage append URIs and refresh the
 * pager and the indicator dots, and showDialog(index) opens the dialog at a page. The page
 * listener keeps current_index in step with the visible page. The save button copies that image's
 * disk-cache file to a new file and asks the media scanner to index it. Tapping a page closes the
 * dialog with the same id 2 that showDialog opened.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.customview.ExtendedViewPager;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TouchImageViewing {
	/**
	 * Exactly three dot containers, filled in from the layout by InitDialog.
	 */
	private LinearLayout[] boxPointViews = new LinearLayout[3];
	private BaseActivity mActivity;
	private View dialogView;
	private ExtendedViewPager pager;
	private ImagePagerAdapter adapter;
	private List<String> imagePaths;
	/**
	 * Index of the page shown. Both showDialog and onPageSelected set it, and saveIamge uses it to
	 * pick the image.
	 */
	private int current_index = 0;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private int height;
	private ImageButton btnUpload;

	public TouchImageViewing(BaseActivity mActivity) {
		this.mActivity = mActivity;
		this.imagePaths = new ArrayList<String>();
		this.imageLoader = mActivity.imageLoader;
		this.options = mActivity.getLargeOptions();
		// The dialog height in dip, minus 25. For example, if px2dip gives 640, the height is 615.
		this.height = DensityUtil.px2dip(mActivity.displayHeight) - 25;
		InitDialog();
	}

	/**
	 * Empties the list only. The dots and pager refresh on the next SetImages or AddImage call.
	 */
	public void ClearImages() {
		this.imagePaths.clear();
	}

	/**
	 * Appends rather than replaces, so callers that want a fresh set call ClearImages first.
	 */
	public void SetImages(String[] imagePaths) {
		for (String item : imagePaths) {
			this.imagePaths.add(item);
		}
		pointNotifyDataSetChanged();
		adapter.notifyDataSetChanged();
	}

	public void AddImage(String imagePath) {
		this.imagePaths.add(imagePath);
		pointNotifyDataSetChanged();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The pager moves to the page before the dialog opens. Dialog id 2 matches the
	 * removeCustomDialog(2) call in each page's click handler.
	 */
	public void showDialog(int index) {
		current_index = index;
		pager.setCurrentItem(index);
		mActivity.showDialog(2, dialogView,
				height, 0, true, true, false, true);
	}

	// 初始化标识点
	private void pointNotifyDataSetChanged() {
		// Hides all three dots first so that a smaller set leaves no stale dots. With 5 images
		// dots 0 to 2 show, and with 2 images only dots 0 and 1 show.
		for (LinearLayout item : this.boxPointViews) {
			item.setVisibility(View.GONE);
		}
		// Only three indicator dots exist, so images past the third get no dot.
		for (int i = 0; i < Math.min(imagePaths.size(), boxPointViews.length); i++) {
			this.boxPointViews[i].setVisibility(View.VISIBLE);
		}
	}

	private void InitDialog() {
		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		dialogView = mInflater.inflate(R.layout.dynamic_detacils_dialog, null);

		this.boxPointViews[0] = (LinearLayout) dialogView
				.findViewById(R.id.box_img1);
		this.boxPointViews[1] = (LinearLayout) dialogView
				.findViewById(R.id.box_img2);
		this.boxPointViews[2] = (LinearLayout) dialogView
				.findViewById(R.id.box_img3);

		pager = (ExtendedViewPager) dialogView.findViewById(R.id.guidePages2);
		btnUpload = (ImageButton) dialogView.findViewById(R.id.btnload);

		adapter = new ImagePagerAdapter();
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// 设置事件
		pager.setOnPageChangeListener((new GuidePageChangeListener()));
		btnUpload.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveIamge();
			}
		});
	}

	private void saveIamge() {
		// Reads the image loader's disk-cache file for the current URI rather than downloading it
		// again.
		File imgFile = imageLoader.getDiscCache().get(
				imagePaths.get(current_index));
		String ImgCreateFile = AddPhoto.getFilename();
		try {
			int byteread = 0;
			InputStream inStream = new FileInputStream(imgFile);
			FileOutputStream fileOutputStream = new FileOutputStream(ImgCreateFile);
			byte[] buffer = new byte[1024];
			// Copies the file in 1024-byte chunks until read() returns -1.
			while ((byteread = inStream.read(buffer)) != -1) {
				fileOutputStream.write(buffer, 0, byteread);
			}
			inStream.close();
			fileOutputStream.close();
			// The toast and the scan broadcast run only when the copy succeeds. Any exception is
			// printed and nothing is shown.
			mActivity.toastMessage("图片已成功保存到相册");
			// ACTION_MEDIA_SCANNER_SCAN_FILE with the new file's URI asks the media scanner to
			// index it, so it appears in the gallery.
			Intent intent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(new File(ImgCreateFile));
			intent.setData(uri);
			mActivity.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 导航页被滑动的时候，做相应的处理
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int pos) {
			// Dots exist only for pages 0 to 2. On later pages none is highlighted, but
			// current_index still follows the page.
			current_index = pos;
			// Highlights the selected dot yellow and resets the rest to black; like the dot setup,
			// only the first three images have dots.
			for (int i = 0; i < Math.min(imagePaths.size(), boxPointViews.length); i++) {
				if (pos == i) {
					boxPointViews[i]
							.setBackgroundResource(R.color.yellow_viewpage);
				} else {
					boxPointViews[i].setBackgroundResource(R.color.black);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key returned by instantiateItem, so identity comparison
			// matches each page to its view.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// A new zoomable view is created for each page, and the image loader fills it
			// asynchronously from the URI.
			TouchImageView imageView = new TouchImageView(view.getContext());
			imageLoader.displayImage(imagePaths.get(position), imageView,
					options);
			view.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT,
					ViewPager.LayoutParams.MATCH_PARENT);
			
			imageView.setOnClickListener(new android.view.View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mActivity.removeCustomDialog(2);
						}
					});
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
			// notifyDataSetChanged, so newly added images appear.
			return POSITION_NONE;
		}
	}
}
