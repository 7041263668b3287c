// Stand-in for the push SDK's file helper.
package cn.jpush.android.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
	/** A resource URL becomes its file name in the message's directory. */
	public static String convertPath(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** Writes data to path (relative paths under the app's files dir); false on failure. */
	public static boolean saveFile(String path, byte[] data, Context context) {
		File file = new File(path);
		if (!file.isAbsolute())
			file = new File(context.getFilesDir(), path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
			return true;
		} catch (IOException e) {
			Log.w("JPush", "save failed: " + file, e);
			return false;
		}
	}
}
