package com.syvatix.aphone.baseapp.activity.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.StandInServer;
import com.syvatix.aphone.baseapp.activity.common.CropImageActivity;
import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

/** What the custom-order screens' tests share: starting a screen, reading what it shows. */
public class CustomScreens {
	/** Three pictures of a custom order, as the replies give them (original, effect, object). */
	public static final String PICTURES = "[{\"imgUrl\":\"http://img/o.jpg\",\"type\":1},{\"imgUrl\":\"http://img/e.jpg\",\"type\":4},"
			+ "{\"imgUrl\":\"http://img/b.jpg\",\"type\":5}]";

	/**
	 * The server is idled after setup so the requests a screen sends as it starts are answered
	 * before the caller reads it.
	 */
	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		StandInServer.idle();
		return activity;
	}

	/** The rows a list shows, its header and footer rows left out. */
	public static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		// Each row is made fresh by the adapter with no recycled view, so it is not the view
		// attached to the list.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	/** Taps "加载更多" at the end of a paged list. */
	public static void more(PullDownView list) {
		ListView rows = list.getListView();
		// The footer is the last adapter position, and its first child is the "加载更多" entry. The
		// test fails if that entry is not visible.
		View footer = ((ViewGroup) rows.getAdapter().getView(rows.getCount() - 1, null, rows)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		StandInServer.idle();
	}

	/** A reply's list of items, each made from its number (from first on, count of them). */
	public static String items(int first, int count, IntFunction<String> item) {
		StringBuilder json = new StringBuilder("[");
		for (int i = first; i < first + count; i++) {
			// A comma goes before every item but the first. A count of 0 gives "[]".
			json.append(i > first ? "," : "").append(item.apply(i));
		}
		return json.append("]").toString();
	}

	/** The screen started last for a result, which must be the given one; what it was handed. */
	public static Intent forResult(Activity activity, Class<?> screen) {
		// The next activity started for a result is taken off Robolectric's queue, so each call
		// sees a later one.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The picture host's settings for custom pictures, as the app keeps them, and its reply to an upload. */
	public static void pictureHost(StandInServer server, String storedPath) throws Exception {
		UpYun.valueOf(new JSONArray("[{\"key\":\"custom\",\"domainName\":\"http://pic.yzd\",\"formEncryption\":\"k\","
				+ "\"bucket\":\"yzd-custom\"}]"));
		server.ok("/yzd-custom", "{\"url\":\"" + storedPath + "\"}");
	}

	/**
	 * After the album was chosen in AddPhoto's menu: the user picks the picture, which goes to be
	 * cropped, and the crop screen hands it back.
	 */
	public static void pickFromAlbum(Activity activity, File picture) throws Exception {
		// The picture gets three bytes so the file is not empty.
		Files.write(picture.toPath(), new byte[] { 1, 2, 3 });
		Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = forResult(activity, CropImageActivity.class);
		assertEquals(picture.getPath(), crop.getStringExtra("FILE"));
		// The crop screen is handed the path under "FILE" and gives it back under "imagePath".
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("imagePath", picture.getPath()));
	}

	/** The last tip shown (an AlertDialog, progress dialogs left out). */
	public static AlertDialog lastTip() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			// ProgressDialog is an AlertDialog, so it has to be left out explicitly.
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) {
				return (AlertDialog) shown.get(i);
			}
		}
		return null;
	}

	/** The message of the last tip shown, "" when none. */
	public static String tip() {
		AlertDialog dialog = lastTip();
		return dialog == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	/** Presses 确定 on the last tip. */
	public static void confirm() {
		// This fails with a NullPointerException when no tip has been shown.
		lastTip().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server is idled because confirming may send a request.
		StandInServer.idle();
	}
}
