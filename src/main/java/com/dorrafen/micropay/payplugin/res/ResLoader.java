package com.dorrafen.micropay.payplugin.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.dorrafen.micropay.sdk.res.sdk_customprogressdialog;
import com.dorrafen.micropay.sdk.res.sdk_havepwd_paycheck_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_havepwd_selectcard_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_launcher_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_payok_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step1_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step2_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step3_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_supported_bank_item_layout;
import com.dorrafen.micropay.sdk.res.sdk_supportedbank_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_userprotocol_view_layout;
import com.syvatix.aphone.baseapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own resources. Its code asks for them by ids of unrelated app resources (layouts,
 * animations as colours, raw files and plain numbers as sizes), which are only keys here: each
 * layout id gives its sdk_*_layout view; colours, sizes and drawables are plain placeholders. The
 * SDK's strings stay hidden behind their ids, so getString gives none.
 */
public final class ResLoader {

	private static final int WHITE = 0xffffffff;
	private static final int DARK_TEXT = 0xff212121;
	private static final int ACCENT = 0xff1976d2;

	/**
	 * Static: each pay activity sets it in onCreate, and layouts are made in the activity that set
	 * it last.
	 */
	private static Context context;

	private static final Map<String, Bitmap> managedPics = new HashMap<String, Bitmap>();

	private ResLoader() {
	}

	/** The context that layouts are made in: the activity showing the pages. */
	public static void setContext(Context c) {
		context = c;
	}

	/**
	 * Each call makes a new view; an id with no case gives null, which leaves a page or dialog
	 * empty.
	 */
	public static Object getLayout(int id) {
		switch (id) {
		case R.layout.abs__action_menu_layout: return new sdk_launcher_view_layout().createView(context);
		case R.layout.abs__action_mode_close_item: return new sdk_step1_view_layout().createView(context);
		case R.layout.abs__activity_chooser_view: return new sdk_step2_view_layout().createView(context);
		case R.layout.abs__activity_chooser_view_list_item: return new sdk_step3_view_layout().createView(context);
		case R.layout.abs__action_mode_bar: return new sdk_payok_view_layout().createView(context);
		case R.layout.abs__action_menu_item_layout: return new sdk_havepwd_selectcard_view_layout().createView(context);
		case R.layout.abs__action_bar_title_item: return new sdk_havepwd_paycheck_view_layout().createView(context);
		case R.layout.abs__list_menu_item_icon: return new sdk_supportedbank_view_layout().createView(context);
		case R.layout.abs__list_menu_item_checkbox: return new sdk_supported_bank_item_layout().createView(context);
		case R.layout.abs__list_menu_item_radio: return new sdk_userprotocol_view_layout().createView(context);
		case R.layout.abs__action_bar_tab_bar_view: return new sdk_customprogressdialog().createView(context);
		default: return null;
		}
	}

	/**
	 * Ids not listed get DARK_TEXT; several ids share one colour.
	 */
	public static int getColor(int id) {
		switch (id) {
		case R.anim.push_right_in: return WHITE; // rows, and the text of coloured buttons
		case R.anim.fade_in: return ACCENT; // texts on light rows, pay buttons, debit cards
		case R.anim.push_top_out2: return ACCENT; // next buttons
		case R.anim.dialog_bottom_in: return 0xff263238; // title bars under white titles
		case R.anim.head_out: return 0xff424242; // the progress dialog
		case R.anim.push_top_in: return 0xffef6c00; // credit cards
		case R.anim.push_top_out:
		case R.anim.push_top_in2: return 0xfff2f2f2; // page backgrounds
		case R.anim.slide_in_from_left: return 0xff616161; // the verify code button
		case R.anim.slide_in_from_right: return 0xffcccccc; // dividers, field borders
		case R.anim.slide_out_to_left: return 0xffe3f2fd; // the order block
		case R.anim.slide_out_to_right: return 0xff757575; // hints, limits
		case R.anim.push_bottom_out: return 0xffd32f2f; // error messages
		default: return DARK_TEXT; // entered and other texts
		}
	}

	/** A size from the SDK's size keys: in px, but text sizes in dp, as the layouts set them. */
	public static int getDim(int id) {
		// Text sizes come back unscaled, e.g. 15, for the layouts to set as dp; all other sizes
		// are already in px.
		switch (id) {
		case 2131034135: return 18; // titles, amounts
		case 2131034136: return 15; // texts
		case 2131034137: return 12; // small texts
		case 2131034124:
		case 2131034158: return getDim(60, "dp"); // order block, bank row
		case R.raw.db_create:
		case 2131034129:
		case 2131034141:
		case 2131034148: return getDim(48, "dp"); // title bar, buttons, input rows
		case R.raw.db_clean:
		case R.raw.com_ico_43:
		case 2131034159:
		case 2131034160: return getDim(32, "dp"); // back button, bank icon
		case 2131034134: return getDim(5, "dp"); // corners
		default: return getDim(10, "dp"); // paddings, margins
		}
	}

	/** {@code value} in {@code unit} ("dp", "sp" or "px") as px. */
	public static int getDim(double value, String unit) {
		// Any unit other than "px" or "sp" counts as dp.
		int u = "px".equals(unit) ? TypedValue.COMPLEX_UNIT_PX
				: "sp".equals(unit) ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
		// Uses the system display metrics and rounds: 5 dp at density 1.5 is 7.5, so 8 px.
		return Math.round(TypedValue.applyDimension(u, (float) value, Resources.getSystem().getDisplayMetrics()));
	}

	public static Drawable getDrawable(int id) {
		// Ids not listed get the loading page's dot.
		switch (id) {
		case R.drawable.about_ico_01: // the back button
			return states(android.R.attr.state_pressed, shape(0xff90a4ae, 32), shape(0xff546e7a, 32));
		case R.drawable.abs__ab_bottom_transparent_dark_holo: // the save card check box
			return states(android.R.attr.state_checked, shape(ACCENT, 20), shape(0xffcccccc, 20));
		case R.drawable.abs__ab_bottom_solid_dark_holo: return shape(0xff757575, 12); // the agreement row's mark
		case R.drawable.abs__ab_solid_shadow_holo: return new ColorDrawable(0xfff2f2f2); // the loading page
		case R.drawable.abs__ab_stacked_solid_dark_holo: return shape(ACCENT, 48); // the loading page's sign
		default: return shape(0xff90caf9, 16); // the loading page's dots
		}
	}

	/** The SDK's strings are hidden behind their ids: none is given. */
	public static String getString(int id) {
		return "";
	}

	/** Keeps a bitmap shown by the SDK until cleanUpManagedPic. */
	public static void managePic(String key, Bitmap bitmap) {
		managedPics.put(key, bitmap);
	}

	public static void cleanUpManagedPic() {
		// A recycled bitmap must not be drawn again; a view still showing one needs a new bitmap.
		for (Bitmap bitmap : managedPics.values()) {
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		managedPics.clear();
	}

	/**
	 * The same as cleanUpManagedPic.
	 */
	public static void clearUp() {
		cleanUpManagedPic();
	}

	private static GradientDrawable shape(int color, int sizeDp) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		// setSize sets the intrinsic size: 20 dp at density 2 gives 40 x 40 px.
		drawable.setSize(getDim(sizeDp, "dp"), getDim(sizeDp, "dp"));
		return drawable;
	}

	private static Drawable states(int state, Drawable on, Drawable off) {
		StateListDrawable drawable = new StateListDrawable();
		// Order matters: the first matching state set wins, and the empty set matches every state,
		// so it is added last.
		drawable.addState(new int[] { state }, on);
		drawable.addState(new int[0], off);
		return drawable;
	}
}
