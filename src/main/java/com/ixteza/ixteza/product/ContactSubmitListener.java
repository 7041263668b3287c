/*
 * Saves the typed contact detail into the feedback agent's user info under the key "plain", then
 * closes ContactActivity with animation.
 */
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
			com.umeng.fb.model.UserInfo userInfo = activity.feedbackAgent.getUserInfo();
			// Missing user info or a missing contact map is created fresh; an existing map keeps
			// its other keys, and only "plain" is replaced.
			if (userInfo == null) {
				userInfo = new com.umeng.fb.model.UserInfo();
			}
			Map<String, String> contact = userInfo.getContact();
			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			contact.put("plain", activity.contactInfoEdit.getEditableText()
					.toString());
			userInfo.setContact(contact);
			activity.feedbackAgent.setUserInfo(userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try, so the screen closes even when saving throws.
		activity.closeWithAnimation();
	}
}
