/*
 * Saves the font size picked in FontSizeDialog: maps the checked radio button to a size, commits
 * it under "size", asks ProjectContentActivity to apply it, then dismisses the dialog.
 */
package com.ixteza.ixteza.product;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

class FontSizeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final FontSizeDialog fontSizeDialog;

	FontSizeChangeListener(FontSizeDialog fontSizeDialog) {
		this.fontSizeDialog = fontSizeDialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
		// 14 stays when no listed button is checked, for example when getCheckedRadioButtonId
		// returns -1.
		int checkedSizeId = 14;
		switch (checkedRadioButtonId) {
		case R.id.radio_size1:
			checkedSizeId = 20;
			break;
		case R.id.radio_size2:
			checkedSizeId = 18;
			break;
		case R.id.radio_size3:
			checkedSizeId = 16;
			break;
		case R.id.radio_size4:
			checkedSizeId = 12;
			break;
		}
		SharedPreferences.Editor editor = fontSizeDialog.preferences.edit();
		editor.putInt("size", checkedSizeId);
		// commit() writes synchronously, so the new size is stored before applyFontSize runs.
		editor.commit();
		ProjectContentActivity.applyFontSize();
		fontSizeDialog.dialog.dismiss();
	}
}
