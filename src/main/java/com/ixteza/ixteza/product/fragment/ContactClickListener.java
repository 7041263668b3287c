package com.ixteza.ixteza.product.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixteza.ixteza.product.ContactActivity;
import com.ixteza.ixteza.product.R;

/**
 * Opens ContactActivity from the feedback screen, sliding in from the right.
 */
class ContactClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;

	ContactClickListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	public void onClick(View v) {
		Intent contactIntent = new Intent();
		contactIntent.setClass(fragment.getActivity(), ContactActivity.class);
		fragment.startActivity(contactIntent);
        
		// overridePendingTransition exists only from API 5 on, so older levels open it without the
		// animation.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT)
        {
			fragment.getActivity().overridePendingTransition(
            			R.anim.umeng_fb_slide_in_from_right,
                        R.anim.umeng_fb_slide_out_from_left);
        }
	}

}
