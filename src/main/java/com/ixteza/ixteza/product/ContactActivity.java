/*
 * Lets the user see and edit the contact detail kept for feedback. onCreate creates the feedback
 * agent, fills the edit box from its stored user info and passes the back and save buttons to
 * listener classes that are given this activity.
 */
package com.ixteza.ixteza.product;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

/**
 * Contact information for the feedback tab, kept by the feedback agent under "plain".
 */
public class ContactActivity extends Activity {
	com.umeng.fb.FeedbackAgent feedbackAgent;
	EditText contactInfoEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact);
		feedbackAgent = new com.umeng.fb.FeedbackAgent(this);
		contactInfoEdit = (EditText) findViewById(R.id.contact_info_edit);
		com.umeng.fb.model.UserInfo userInfo = feedbackAgent.getUserInfo();
		// Either the user info or its contact map may be absent, for example before anything is
		// saved; the box then stays empty.
		if (userInfo != null && userInfo.getContact() != null) {
			contactInfoEdit.setText(userInfo.getContact().get("plain"));
		}
		findViewById(R.id.contact_back).setOnClickListener(new ContactBackListener(this));
		findViewById(R.id.contact_save).setOnClickListener(new ContactSubmitListener(this));
	}

	/**
	 * The transition is set right after finish so it applies to this screen's exit.
	 */
	void closeWithAnimation() {
		finish();
		overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
				R.anim.umeng_fb_slide_out_from_left);
	}
}
