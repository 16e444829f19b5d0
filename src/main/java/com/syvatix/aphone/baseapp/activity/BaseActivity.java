package com.syvatix.aphone.baseapp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * What every screen shares: it registers with ActivityTaskManager under its class name, knows the
 * display size, shows progress, tips, toasts and its own dialogs, loads images, and goes back.
 */
public class BaseActivity extends FragmentActivity {
	public int displayWidth;
	public int displayHeight;
	protected ProgressDialog progressDialog;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;
	private final SparseArray<Dialog> customDialogs = new SparseArray<Dialog>();
	private boolean backToBottom = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keyed by class name, so two open instances of one class share a key.
		ActivityTaskManager.getInstance().putActivity(getClass().getName(), this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
	}

	@Override
	protected void onDestroy() {
		ActivityTaskManager.getInstance().forgetActivity(getClass().getName(), this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	/** Leaves the screen, sliding it out to the right, or down after setBackDirectionToBottom(). */
	public void back() {
		// overridePendingTransition must follow finish directly to replace the exit animation.
		finish();
		if (backToBottom) {
			// 0 means no enter animation for the screen underneath.
			overridePendingTransition(0, R.anim.push_bottom_out);
		} else {
			overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		}
	}

	public void setBackDirectionToBottom() {
		backToBottom = true;
	}

	public void showProgressDialog(String message) {
		// Made once and reused, so a later message replaces the one shown.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.setMessage(message);
		// A dialog shown on a finishing activity can fail for lack of a window, so it is not shown
		// then.
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	/** The work that showProgressDialog announced is done: the dialog goes. */
	public void updateProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** Shows a failed request's message. */
	public void tipMessage(MessageBag msgBag) {
		tipMessage(msgBag.message);
	}

	public void tipMessage(String message) {
		tipMessage(message, null);
	}

	public void tipMessage(String message, DialogInterface.OnClickListener listener) {
		// The same guard as in showProgressDialog: no dialog on a screen that is going.
		if (isFinishing()) {
			return;
		}
		// A null listener just closes the dialog on 确定.
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", listener).show();
	}

	/** Asks before an action: the listener runs on 确定, nothing on 取消. */
	public void tipConfirmMessage(String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).show();
	}

	public void toastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a view in a dialog kept under an id until removeCustomDialog(id): height and margin in
	 * dp (0 height wraps the view), at the bottom of the screen or in its middle.
	 */
	public void showDialog(int id, View view, int height, int margin, boolean cancelable, boolean canceledOnTouchOutside,
			boolean fullScreen, boolean atBottom) {
		// Only one dialog per id: any earlier one under this id is dismissed first.
		removeCustomDialog(id);
		Dialog dialog = new Dialog(this);
		// This comes before setContentView, as Android requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		int marginPx = dp(margin);
		// The width is the display less a margin on each side: 1080 px wide with 20 dp at density
		// 3 gives 1080 − 120 = 960 px.
		params.width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : displayWidth - 2 * marginPx;
		// fullScreen overrides both height and margin.
		params.height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : (height > 0 ? dp(height) : ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = atBottom ? Gravity.BOTTOM : Gravity.CENTER;
		window.setAttributes(params);
		customDialogs.put(id, dialog);
		dialog.show();
	}

	public void removeCustomDialog(int id) {
		Dialog dialog = customDialogs.get(id);
		if (dialog != null) {
			customDialogs.remove(id);
			dialog.dismiss();
		}
	}

	private int dp(int value) {
		// Truncates: 15 dp at density 1.5 is 22.5, so 22 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/** Gets the image loader ready, with the default display options in imageOptions. */
	public void createImageLoaderInstance() {
		imageLoader = ImageLoader.getInstance();
		// The loader is shared with APPProxy's init; this check keeps it from being set up twice.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		imageOptions = options().build();
	}

	/** Display options for avatars: corners rounded by the given radius. */
	public DisplayImageOptions getImageAvatarOptions(int radius) {
		// The radius is in px, as RoundedBitmapDisplayer takes it.
		return options().displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	/** Display options for large pictures. */
	public DisplayImageOptions getLargeOptions() {
		// Honours the EXIF orientation of photos.
		return options().considerExifParams(true).build();
	}

	private static DisplayImageOptions.Builder options() {
		// Every option set starts here: one placeholder for loading, empty URI and failure, cached
		// in memory and on disk.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.placeholder_image)
				.showImageForEmptyUri(R.drawable.placeholder_image).showImageOnFail(R.drawable.placeholder_image)
				.cacheInMemory(true).cacheOnDisk(true);
	}
}
