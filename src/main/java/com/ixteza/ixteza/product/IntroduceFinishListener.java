/*
 * Marks the introduction as seen by committing isShow as true, then opens the main screen through
 * goToMain.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class IntroduceFinishListener implements View.OnClickListener{
	final IntroduceActivity activity;
	IntroduceFinishListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prefs.edit().putBoolean("isShow", true).commit();
		activity.goToMain();
	}
}
