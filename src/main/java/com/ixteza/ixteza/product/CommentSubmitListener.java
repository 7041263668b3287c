/*
 * Submits the typed comment: empty text is refused with a toast; otherwise the input panel
 * collapses, the keyboard hides, and the text goes to activity.postComment, or, when authorName is
 * empty, to a nickname dialog whose buttons NameConfirmListener and NameCancelListener handle.
 */
package com.ixteza.ixteza.product;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brasavel.sdk.InputMethodUtils;

class CommentSubmitListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSubmitListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.authorName = "游客";
		final String message = activity.commentText.getText().toString();
		// TextUtils.isEmpty is true for null and ""; whitespace-only text such as "  " passes and
		// is posted.
		if (TextUtils.isEmpty(message)) {
			Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			activity.getRealRootLayout().setVisibility(View.GONE);
			activity.getClickRootLayout().setVisibility(View.VISIBLE);
			InputMethodUtils.hide(activity);
			if (TextUtils.isEmpty(activity.authorName)) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("请注意，昵称填写后将不可修改");
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				LinearLayout nameEdit = (LinearLayout) inflater.inflate(
						R.layout.comment_name, null, false);
				builder.setView(nameEdit);
				final EditText nameField = (EditText) nameEdit
						.findViewById(R.id.nameEdit);
				// message is read before the dialog opens, so NameConfirmListener posts that text
				// even if the field changes later.
				builder.setPositiveButton("确定", new NameConfirmListener(this, nameField, message));
				builder.setNegativeButton("取消", new NameCancelListener(this));
				builder.create().show();
			} else {
				activity.postComment(message);
			}
		}
	}
}
