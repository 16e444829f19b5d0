/*
 * Regroups an EditText's text in fours after each edit by stripping its spaces and rebuilding it.
 */
package com.dorrafen.micropay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a card number in fours as they are typed: "6222 0212 3456".
 */
public class CardNumberFormatWatcher implements TextWatcher {

	private final EditText editText;

	public CardNumberFormatWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			// A space goes before indices 4, 8, 12 and so on, so typing a fifth digit turns
			// "62220" into "6222 0".
			if (i > 0 && i % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(digits.charAt(i));
		}
		// setText fires afterTextChanged again; on that pass the text is already grouped, so this
		// check ends the loop.
		if (!grouped.toString().equals(s.toString())) {
			editText.setText(grouped);
			editText.setSelection(grouped.length());
		}
	}
}
