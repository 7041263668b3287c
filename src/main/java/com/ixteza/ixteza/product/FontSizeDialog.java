/*
 * Shows a centered font-size picker and preselects the stored size. show() builds and sizes the
 * dialog, reads "size" from the "fontsize" preferences and checks the matching radio button. It
 * then hands changes to FontSizeChangeListener, which uses this object's preferences and dialog
 * fields.
 */
package com.ixteza.ixteza.product;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.ixteza.ixteza.product.net.DensityUtil;

public class FontSizeDialog {
	Context context;

	public FontSizeDialog(Context context) {
		this.context = context;
	}

	Dialog dialog;
	SharedPreferences preferences;

	public void show() {
		dialog = new Dialog(context, R.style.myDialogTheme);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// dpToPx turns the 330 x 280 dp box into pixels for this device's density.
		int width = DensityUtil.dpToPx(context, 330.0F);
		int height = DensityUtil.dpToPx(context, 280.0F);
		lp.width = width;
		lp.height = height;
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.activity_font_size);
		window.setAttributes(lp);
		RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.size_radio);
		preferences = context.getSharedPreferences("fontsize", Context.MODE_PRIVATE);
		int prefSize = preferences.getInt("size", 0);
		switch (prefSize) {
		case 20:
			radioGroup.check(R.id.radio_size1);
			break;
		case 18:
			radioGroup.check(R.id.radio_size2);
			break;
		case 16:
			radioGroup.check(R.id.radio_size3);
			break;
		case 12:
			radioGroup.check(R.id.radio_size4);
			break;
		// A stored 0 (the getInt default when nothing is saved) and a stored 14 both land here and
		// show the 16 option.
		default:
			radioGroup.check(R.id.radio_size3);
			break;
		}
		// Attached after check(), so preselecting does not fire the listener and close the dialog
		// at once.
		radioGroup
				.setOnCheckedChangeListener(new FontSizeChangeListener(this));
	}
}
