package com.dorrafen.cardbind;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.page.BasePage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a pay page waits for its verify code and puts the first run of digits
 * of the newest message into the code field. Without leave to read SMS it does nothing.
 */
final class SmsObserver extends ContentObserver {

	private final YijiPayActivity activity;

	private final EditText codeInput;

	SmsObserver(BasePage page, YijiPayActivity activity, Handler handler, EditText codeInput) {
		super(handler);
		this.activity = activity;
		this.codeInput = codeInput;
	}

	@Override
	public void onChange(boolean selfChange) {
		try {
			// Sorted by date, newest first, so the first row is the latest inbox message.
			Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, null, null, "date desc");
			if (cursor == null) {
				return;
			}
			if (cursor.moveToFirst()) {
				// find takes the first run of 4 to 8 digits; runs of 3 or fewer are skipped, and
				// of a 10-digit run only the first 8 are taken.
				Matcher code = Pattern.compile("\\d{4,8}").matcher(cursor.getString(0));
				if (code.find()) {
					codeInput.setText(code.group());
				}
			}
			cursor.close();
		} catch (SecurityException e) {
			// no leave to read SMS: the code is typed in
		}
	}
}
