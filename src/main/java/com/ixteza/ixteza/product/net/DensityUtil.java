package com.ixteza.ixteza.product.net;

import android.content.Context;

/**
 * Converts dp to pixels for the device's screen density.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}
}
