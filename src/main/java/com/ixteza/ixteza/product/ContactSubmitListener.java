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
			com.umeng.b.d.g comment = activity.feedbackAgent.d();
			// A null from either getter is replaced by a new object, so the contact text is always
			// written.
			if (comment == null) {
				comment = new com.umeng.b.d.g();
			}
			Map<String, String> contact = comment.d();
			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			// The contact text is stored under the key "plain".
			contact.put("plain", activity.contactInfoEdit.getEditableText()
					.toString());
			comment.a(contact);
			activity.feedbackAgent.a(comment);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when saving threw, so the screen always closes.
		activity.closeWithAnimation();
	}
}
