package com.syvatix.aphone.baseapp.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps a field within maxCount characters and shows the count as "n/maxCount".
 */
public class WordCountWatcher implements TextWatcher {

	private EditText edit;
	private TextView txtCount;
	private int maxCount;

	/**
	 * The watcher isn't added to the field here; the caller adds it.
	 */
	public WordCountWatcher(EditText edit, TextView txtCount, int maxCount) {
		this.edit = edit;
		this.txtCount = txtCount;
		this.maxCount = maxCount;
		// Shows the count for the text already in the field.
		txtCount.setText(edit.length() + "/" + maxCount);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// With maxCount 10, pasting 15 characters keeps the first 10.
		if (s.length() > maxCount) {
			// Cutting the text calls this watcher again with the shortened text.
			s.delete(maxCount, s.length());
			// The cursor goes to the end of the cut text.
			edit.setSelection(s.length());
			// The count is shown by the call that the cut sets off.
			return;
		}
		txtCount.setText(s.length() + "/" + maxCount);
	}
}
