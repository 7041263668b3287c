package com.ixteza.ixteza.product;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ContactSubmitListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactSubmitListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			com.umeng.fb.model.UserInfo comment = activity.feedbackAgent.getUserInfo();
			// A null from either getter is replaced by a new object, so the contact text is always
			// written.
			if (comment == null) {
				comment = new com.umeng.fb.model.UserInfo();
			}
			Map<String, String> contact = comment.getContact();
			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			// The contact text is stored under the key "plain".
			contact.put("plain", activity.contactInfoEdit.getEditableText()
					.toString());
			comment.setContact(contact);
			activity.feedbackAgent.setUserInfo(comment);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when saving threw, so the screen always closes.
		activity.closeWithAnimation();
	}
}
