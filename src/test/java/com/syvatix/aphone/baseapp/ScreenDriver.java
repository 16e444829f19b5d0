package com.syvatix.aphone.baseapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvatix.aphone.baseapp.activity.shop.ShopPages;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Works a screen as a user would in the tests: what it shows, its dialogs and lists. */
public class ScreenDriver {

	/** The texts shown in the view, in order. */
	public static List<String> texts(View view) {
		return ShopPages.texts(view);
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** Lets the screen lay itself out, and runs the results of the requests that this starts. */
	public static void settle() {
		// The looper runs first, so requests started while laying out are among those whose
		// results run next.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		StandInServer.idle();
	}

	/** The latest dialog's view. */
	public static View dialog() {
		// The latest dialog even if it was dismissed; no dialog at all throws.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The latest popup window's view. */
	public static View popup() {
		// No popup shown at all throws.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the latest tip or question, or null. */
	public static String tip() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as no tip.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Answers the latest question with 确定. */
	public static void confirm() {
		// Throws when no dialog has been shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** The class name of the screen that the activity opened last, or null. */
	public static String next(Activity activity) {
		return ShopPages.nextName(activity);
	}

	public static void click(View view) {
		view.performClick();
		settle();
	}

	/** Pulls the view down from its top and lets go, as to refresh it. */
	public static void pull(View view) {
		ShopPages.pull(view);
		settle();
	}

	/** Scrolls the list to its end, as to see more. */
	public static void toEnd(ListView list) {
		// At most 30 scrolls of one list height each, ending as soon as the last row is visible.
		for (int i = 0; i < 30 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight());
		}
		settle();
	}

	/** The row of the list at the position among its laid out rows. */
	public static View row(ListView list, int position) {
		// Only laid out rows are children: with row 5 first on screen, position 7 is child 2, and
		// a row off screen gives null.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
