package com.dorrafen.page;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.util.DialogUtil;
import com.dorrafen.micropay.util.SdkClient;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the pay flow: a view holding the layout that ResLoader gives it, which sends its
 * requests through SdkClient and hears each reply in onResponse. PageNavigator makes, shows and
 * leaves the pages.
 */
public abstract class BasePage extends LinearLayout implements View.OnClickListener {

	/**
	 * What the pages of one payment share; pageData, dataCache and dataStore are this one map.
	 */
	public static final class Data extends HashMap<String, Object> {
		/**
		 * A missing key or a value that is not a Number gives defValue: a stored "3" gives
		 * defValue, and 3.9 gives 3.
		 */
		public int get(String key, int defValue) {
			Object value = get(key);
			return value instanceof Number ? ((Number) value).intValue() : defValue;
		}

		public int getInt(String key, int defValue) {
			return get(key, defValue);
		}
	}

	private static final Gson GSON = new Gson();

	public final BaseActivity activity;

	protected final Data pageData;

	protected final Data dataCache;

	protected final Data dataStore;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public BasePage(BaseActivity activity) {
		// The layout is not made here, because a subclass's fields stay unset until its own
		// constructor goes on.
		super(activity);
		setOrientation(VERTICAL);
		this.activity = activity;
		// One map under three names: a write through any of them is seen by every page of the
		// activity.
		pageData = dataCache = dataStore = activity.pageData;
	}

	/** The page's layout: a View, or the id of a layout resource. */
	protected Object createLayout() {
		return null;
	}

	protected Object getContentLayout() {
		return createLayout();
	}

	/** Run once the page is made (its fields are set by then). */
	final void build() {
		Object layout = getContentLayout();
		// A layout id is inflated into this page and a View fills it; anything else, null
		// included, leaves the page empty.
		if (layout instanceof Integer) {
			LayoutInflater.from(activity).inflate(((Integer) layout).intValue(), this);
		} else if (layout instanceof View) {
			addView((View) layout, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		}
		// Runs after the layout is in place, so the views can be looked up.
		initViews();
	}

	protected void initViews() {
	}

	/** The page is shown again. */
	public void onShow() {
	}

	/** Another page takes this one's place. */
	public void onPause() {
	}

	/** The page is closed for good. */
	public void onFinish() {
	}

	public void onActivityResult(int requestCode, Intent data) {
	}

	@Override
	public void onClick(View v) {
	}

	public void goBack() {
		PageNavigator.back(activity);
	}

	public void finishPage() {
		// onFinish runs while the page is still current, before the page is dropped and the
		// previous one is shown.
		onFinish();
		PageNavigator.finish(activity, this);
	}

	public void sendRequest(SdkClient request) {
		sendRequest(request, false);
	}

	/** The reply comes to onResponse under the request's tag, after this call has returned. */
	public void sendRequest(final SdkClient request, boolean showProgress) {
		if (showProgress) {
			DialogUtil.showProgress(activity);
		}
		// Posted even from the main thread, so the reply never comes inside this call; the status
		// code passed is always 200.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					onResponse(200, request.tag, request.reply(), null);
				} catch (JSONException e) {
					// For a reply that cannot be read, json is null and error is set.
					onResponse(200, request.tag, null, e);
				}
			}
		});
	}

	public void loadUrl(SdkClient request) {
		sendRequest(request);
	}

	public void loadUrl(SdkClient request, boolean showProgress) {
		sendRequest(request, showProgress);
	}

	public void onResponse(int statusCode, String url, JSONObject json, Throwable error) {
		if (error != null) {
			Log.w("SdkClient", url, error);
		}
	}

	/** A reply may come without a message: then none is shown. */
	protected void showMessage(String message) {
		if (message != null) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(String message) {
		showMessage(message);
	}

	/** Shows the message of a reply that the page has no branch for. */
	protected void showError(JSONObject json) {
		showMessage(json.optString("resultMessage"));
	}

	protected void handleFailure(JSONObject json) {
		showError(json);
	}

	protected Gson jsonMapper() {
		return GSON;
	}

	protected Gson getJsonParser() {
		return GSON;
	}
}
