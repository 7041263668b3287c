// Stand-in for the push SDK's path helper: where a message's files are kept.
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public final class PathUtils {
	/** The message's download directory (created), ending with a separator. */
	public static String getDownloadDir(Context context, String messageId) {
		File dir = new File(context.getFilesDir(), "push" + File.separator + messageId);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	/** The same directory as a file URL, for a page that shows the message. */
	public static String getDisplayPath(Context context, String messageId) {
		return "file://" + getDownloadDir(context, messageId);
	}
}
