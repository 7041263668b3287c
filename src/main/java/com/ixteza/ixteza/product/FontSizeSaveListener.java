/*
 * Turns the checked radio button of FontSizeActivity into a size, stores it under "size" in the
 * activity's prefs, returns it as the "result" extra with result code 200, and finishes.
 */
package com.ixteza.ixteza.product;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

class FontSizeSaveListener implements RadioGroup.OnCheckedChangeListener {
	final FontSizeActivity activity;

	FontSizeSaveListener(FontSizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
		// 14 remains when the checked id matches none of the four buttons.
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
		Intent returnIntent = new Intent();
		returnIntent.putExtra("result", checkedSizeId);
		SharedPreferences.Editor editor = activity.prefs.edit();
		editor.putInt("size", checkedSizeId);
		editor.commit();
		activity.setResult(200, returnIntent);
		activity.finish();
	}
}
