package com.syvatix.aphone.baseapp.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 通用方法: number and date formats for display, bitmap release, soft keyboard.
 */
public class GeneralUtil {

	/**
	 * A number shown without needless decimals: 12.0 gives "12", 12.5 gives "12.5", at most two
	 * decimals.
	 */
	public static String doubleDeal(double value) {
		return format("0.##", value);
	}

	/** 四舍五入 to two decimals, half up: 12 gives "12.00", 3.456 gives "3.46". */
	public static String doubleRound(double value) {
		return format("0.00", value);
	}

	private static String format(String pattern, double value) {
		// US symbols keep '.' as the decimal separator whatever the device language.
		DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
		// DecimalFormat rounds half even by default: 0.125 would give "0.12"; half up gives
		// "0.13".
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	/** The date part of a server time ("2015-05-01"); a text that is no time is given back as is. */
	public static String getDate(String time) {
		return convert(time, "yyyy-MM-dd");
	}

	/** A server time to the minute ("2015-05-01 10:20"). */
	public static String getDateAndTime(String time) {
		return convert(time, "yyyy-MM-dd HH:mm");
	}

	private static String convert(String time, String pattern) {
		if (time == null) {
			return "";
		}
		// The server's "2015-05-01 10:20:30" (or with a 'T') is read up to what the pattern shows.
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		try {
			// The parse is lenient, so "2015-13-01" rolls over into "2016-01-01" instead of
			// failing.
			return format.format(format.parse(time.trim().replace('T', ' ')));
		} catch (ParseException e) {
			// Text that can't be parsed, "" included, comes back unchanged.
			return time;
		}
	}

	/** Frees a bitmap that is no longer shown. */
	public static void BitmapGC(Bitmap bitmap) {
		// Null and already recycled bitmaps are skipped, so a second call does nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/** 弹出软键盘 for the given field, once it is on screen. */
	public void Upkeyboard(final EditText edit) {
		// Without focusability in touch mode, requestFocus fails while the user is touching the
		// screen.
		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		// Posted so the keyboard is asked for after the focus change has been handled.
		edit.post(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) edit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(edit, 0);
			}
		});
	}
}
