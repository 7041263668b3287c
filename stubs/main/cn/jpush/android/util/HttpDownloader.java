// Stand-in for the push SDK's downloader, over HttpURLConnection.
package cn.jpush.android.util;

import cn.jpush.android.ApplicationHolder;
import cn.jpush.android.notification.DownloadCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpDownloader {
	/**
	 * GETs url, trying up to tries times with retryDelay ms between tries and a timeout of
	 * timeoutSeconds; the body on 200, null otherwise.
	 */
	public static byte[] download(String url, int tries, long retryDelay, int timeoutSeconds) {
		for (int i = 0; i < tries; i++) {
			if (i > 0) {
				try {
					Thread.sleep(retryDelay);
				} catch (InterruptedException e) {
					return null;
				}
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(timeoutSeconds * 1000);
				conn.setReadTimeout(timeoutSeconds * 1000);
				try {
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
						continue;
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int n;
					while ((n = in.read(buf)) > 0)
						out.write(buf, 0, n);
					return out.toByteArray();
				} finally {
					conn.disconnect();
				}
			} catch (IOException e) {
				Logger.warn("JPush", "download failed: " + url + " " + e);
			}
		}
		return null;
	}

	/** Downloads url into the file savePath on a new thread, then tells the callback. */
	public static void downloadToFile(final String url, final String savePath,
			final DownloadCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data = download(url, 5, 5000L, 4);
				boolean saved = data != null
						&& FileUtils.saveFile(savePath, data, ApplicationHolder.appContext);
				callback.onFinished(saved ? savePath : null);
			}
		}).start();
	}
}
