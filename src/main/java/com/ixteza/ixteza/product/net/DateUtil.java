package com.ixteza.ixteza.product.net;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in the format of the CMS's section dates.
 */
public class DateUtil {

	/**
	 * Today as yyyy-MM-dd, e.g. 2014-05-20.
	 */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}
}
