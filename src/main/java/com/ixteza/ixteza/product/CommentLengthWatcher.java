/*
 * Holds comment input to 140 characters. beforeTextChanged records the text as lastText;
 * afterTextChanged, when lastText is longer than 140, trims the last character and sets the text
 * again with canEdit false, so onTextChanged moves the cursor to the end meanwhile.
 */
package com.ixteza.ixteza.product;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Toast;

class CommentLengthWatcher implements TextWatcher {
	final CommentActivity activity;

	CommentLengthWatcher(CommentActivity activity) {
		this.activity = activity;
		canEdit = true;
	}

	private boolean canEdit;
	private CharSequence lastText;

	@Override
	public void afterTextChanged(Editable s) {
		try {
			if (lastText.length() > 140) {
				// While the trimmed text is set again, each change moves the cursor to the end.
				canEdit = false;
				// Drops one character from the end: a lastText of 141 characters gives delete(140,
				// 141), leaving 140.
				s.delete(lastText.length() - 1, lastText.length());
				activity.commentText.setText(s);
				canEdit = true;
				Toast.makeText(activity, "只可以输入140个字哦", Toast.LENGTH_SHORT)
						.show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		lastText = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			if (!canEdit) {
				Editable text = activity.commentText.getText();
				Selection.setSelection(text, text.length());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
