/*
 * Confirm button of the nickname dialog: takes the typed name as authorName and, when it is not
 * empty, saves it under "authorName" and posts the comment text captured when the dialog was
 * built.
 */
package com.ixteza.ixteza.product;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

class NameConfirmListener implements DialogInterface.OnClickListener {
	final CommentSubmitListener parent;
	private final EditText inputField;
	private final String inputText;

	NameConfirmListener(CommentSubmitListener parent, EditText inputField,
			String inputText) {
		this.parent = parent;
		this.inputField = inputField;
		this.inputText = inputText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Editable enterName = inputField.getText();
		parent.activity.authorName = enterName.toString();
		// An empty name only shows a toast; authorName is left empty and nothing is posted.
		if (TextUtils.isEmpty(parent.activity.authorName)) {
			Toast.makeText(parent.activity, "用户名不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			parent.activity.prefsEditor.putString("authorName",
					parent.activity.authorName);
			parent.activity.prefsEditor.commit();
			parent.activity.postComment(inputText);
		}
	}
}
