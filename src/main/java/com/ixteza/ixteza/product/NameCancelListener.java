/*
 * Cancel button of the nickname dialog: dismisses the dialog without saving a name or posting the
 * comment.
 */
package com.ixteza.ixteza.product;

import android.content.DialogInterface;

class NameCancelListener implements DialogInterface.OnClickListener{
	final CommentSubmitListener parent;
	NameCancelListener(CommentSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
