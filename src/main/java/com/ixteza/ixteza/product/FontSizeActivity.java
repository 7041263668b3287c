package com.ixteza.ixteza.product;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

/**
 * Text size picker as a screen: the saved size is checked, and a pick is saved and returned
 * (FontSizeSaveListener).
 */
public class FontSizeActivity extends Activity {
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_font_size);
		prefs = getSharedPreferences("fontsize", Context.MODE_PRIVATE);
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.size_radio);
		// Same mapping as FontSizeDialog.show.
		switch (prefs.getInt("size", 0)) {
		case 20:
			radioGroup.check(R.id.radio_size1);
			break;
		case 18:
			radioGroup.check(R.id.radio_size2);
			break;
		case 12:
			radioGroup.check(R.id.radio_size4);
			break;
		default:
			radioGroup.check(R.id.radio_size3);
			break;
		}
		radioGroup.setOnCheckedChangeListener(new FontSizeSaveListener(this));
	}
}
