/*
 * Static helpers for cache files. They read or overwrite a whole file as UTF-8 text, sum the bytes
 * under a folder, delete every file below a folder while keeping its directories, and turn a byte
 * count into a short size label.
 */
package com.ixteza.ixteza.product.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Cache files: UTF-8 text reads and writes, folder size and clearing.
 */
public class CacheUtil {

	public static String readFile(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks and decodes only once at the end, so a multi-byte UTF-8
			// character split across two chunks still decodes correctly.
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			// Closed in finally, so the stream is released even when a read throws.
			in.close();
		}
	}

	public static void writeFile(File file, String text) throws IOException {
		// Without append mode, FileOutputStream truncates the file first, so the old content is
		// replaced and never extended.
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/**
	 * 删除目录及其子目录下的所有文件，目录本身都保留。全部删除成功时返回 true。
	 */
	public static boolean clearCache(String path) {
		File dir = new File(path);
		boolean success = true;
		// listFiles returns null for a missing path or a plain file, and then the method returns
		// true with nothing deleted.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					// &= keeps the loop going after a failure, so every file is still tried and a
					// single false makes the whole result false.
					success &= clearCache(child.getAbsolutePath());
				} else {
					success &= child.delete();
				}
			}
		}
		return success;
	}

	/**
	 * Bytes of all files under the folder.
	 */
	public static long getFolderSize(File folder) {
		long size = 0;
		// A missing or unreadable folder gives null here and so counts as 0 bytes. Directory
		// entries themselves add nothing, only file lengths do.
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				size += child.isDirectory() ? getFolderSize(child) : child.length();
			}
		}
		return size;
	}

	/**
	 * e.g. 0B, 12.50KB, 3.20MB, 1.05GB.
	 */
	public static String formatSize(long size) {
		DecimalFormat format = new DecimalFormat("0.00");
		// Take 1536 as a trace. It is not below 1024 but is below 1048576, so it prints as 1536 /
		// 1024.0 = 1.5, which gives "1.50KB". Exactly 1024 falls into the KB branch as "1.00KB".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return format.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return format.format(size / (1024.0 * 1024)) + "MB";
		}
		// Anything from 1073741824 upward lands here. DecimalFormat uses the default locale's
		// decimal separator.
		return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}
}
