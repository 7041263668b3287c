package com.ixteza.ixteza.product.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SendClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;

	SendClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Input that is empty after trimming is ignored. Otherwise the field is cleared, the text is
	 * passed to conversation.addUserReply, and the keyboard is hidden.
	 */
	public void onClick(View v) {
		String inputFromUser = fragment.inputField.getEditableText().toString()
				.trim();
		if (!inputFromUser.equals("")) {
			fragment.inputField.getEditableText().clear();
			fragment.conversation.addUserReply(inputFromUser);
			fragment.registerReplyListener();
			InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// getSystemService may return null; hiding the keyboard is then skipped.
			if (imm != null)
				imm.hideSoftInputFromWindow(fragment.inputField.getWindowToken(), 0);
		}
	}
}
