package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * What every page shown inside a screen shares: the display size, and its screen's progress,
 * tips, toasts, dialogs and image loading.
 */
public class BaseFragment extends Fragment {
	protected int displayWidth;
	protected int displayHeight;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions imageOptions;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The size is read on attach, so displayWidth and displayHeight are 0 before that.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
	}

	private BaseActivity host() {
		// The page must sit in a BaseActivity; any other host throws ClassCastException. After
		// detach getActivity() is null.
		return (BaseActivity) getActivity();
	}

	protected void back() {
		host().back();
	}

	/** Shows the page in the main screen's content frame and closes the side menu. */
	public void switchFragment(Fragment fragment) {
		((MainActivity) getActivity()).switchContentF(fragment);
	}

	/**
	 * The manager for the pages that this page holds. The support library of this build (r7) has no
	 * nested pages, so they are kept by the screen's own manager.
	 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}

	public void createImageLoaderInstance() {
		host().createImageLoaderInstance();
		// imageLoader and imageOptions stay null until this runs, so a list must call it before
		// its first row is drawn.
		imageLoader = ImageLoader.getInstance();
		imageOptions = host().getLargeOptions();
	}

	public DisplayImageOptions getImageAvatarOptions(int radius) {
		return host().getImageAvatarOptions(radius);
	}

	public DisplayImageOptions getLargeOptions() {
		return host().getLargeOptions();
	}

	public void showProgressDialog(String message) {
		host().showProgressDialog(message);
	}

	public void updateProgressDialog() {
		// Results arrive after an async job, when the page may already be detached. In that case
		// the call is skipped.
		if (getActivity() != null) {
			host().updateProgressDialog();
		}
	}

	public void tipMessage(MessageBag msgBag) {
		if (getActivity() != null) {
			host().tipMessage(msgBag);
		}
	}

	public void tipMessage(String message) {
		if (getActivity() != null) {
			host().tipMessage(message);
		}
	}

	public void tipConfirmMessage(String message, DialogInterface.OnClickListener listener) {
		host().tipConfirmMessage(message, listener);
	}

	public void toastMessage(String message) {
		host().toastMessage(message);
	}

	public void showDialog(int id, View view, int height, int margin, boolean cancelable, boolean canceledOnTouchOutside,
			boolean fullScreen, boolean atBottom) {
		host().showDialog(id, view, height, margin, cancelable, canceledOnTouchOutside, fullScreen, atBottom);
	}

	public void removeCustomDialog(int id) {
		host().removeCustomDialog(id);
	}
}
