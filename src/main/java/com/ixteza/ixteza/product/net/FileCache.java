/*
 * File-based text cache kept in two directories taken from IxtezaApplication: the cache path, used
 * by readCache and writeCache, and the cache-list path, used by readAltCache and writeAltCache.
 * Readers return the file's text or null. They apply the age limit of the given CacheExpiry only
 * while no network is connected, and then delete a stale file instead of reading it. writeCache
 * also trims its directory by removing the oldest file once it holds more than ten, and the delete
 * helpers clear files by age or outright.
 */
package com.ixteza.ixteza.product.net;

import android.util.Log;

import com.ixteza.ixteza.product.IxtezaApplication;

import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

public class FileCache {
    /**
     * Age limits in milliseconds; the largest, 172,800,000 for two days, still fits in an int.
     */
    public static final int SHORT_EXPIRE_MS = 5 * 60 * 1000;//5分钟
    public static final int MEDIUM_EXPIRE_MS = 120 * 60 * 1000;//2小时
    public static final int ML_EXPIRE_MS = 24 * 60 * 60 * 1000;//1天
    public static final int LONG_EXPIRE_MS = 2 * 24 * 60 * 60 * 1000;//2天

    private static final String TAG = FileCache.class.getName();

    /**
     * 读取本地缓存目录下数据
     */
    public static String readCache(String fileName, CacheExpiry cacheExpiry) {
        String cacheStr = null;

        if ((fileName != null)) {
            String filePath = IxtezaApplication.getCachePath() + fileName;
            File file = new File(filePath);

            if (file.exists() && file.isFile()) {
                // Age is now minus the last-modified time; a file written 6 minutes ago under
                // SHORT gives 360000, which is above 300000, so when offline it is deleted and
                // null is returned.
                long expired = System.currentTimeMillis() - file.lastModified();
                Log.d(TAG, file.getAbsolutePath() + " expiredTime:" + expired / (60 * 1000) + "min");
                // With a network connected, every existing file is read whatever its age, leaving
                // refresh to the caller; offline, a negative age (a modification time in the
                // future) yields null without deleting the file.
                if (!NetworkChangeReceiver.isNetworkConnected(IxtezaApplication.appContext)) {
                    if (expired < 0) {
                        return null;
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_SHORT) {
                        if (expired > SHORT_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_MEDIUM) {
                        if (expired > MEDIUM_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_ML) {
                        if (expired > ML_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_LONG) {
                        if (expired > LONG_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    }
                }

                // A read failure is printed and leaves null, the same result as a missing file.
                try {
                    cacheStr = CacheUtil.readFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cacheStr;
    }

    /***
     * 写入文件
     */
    public static void writeCache(String body, String fileName) {
        // Does nothing when the cache path is null. The directory is created when missing.
        if (IxtezaApplication.getCachePath() != null) {
            File cacheDir = new File(IxtezaApplication.getCachePath());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // The path is built by plain concatenation, so the cache path must end with a
            // separator for the file to land inside cacheDir.
            File saveFile = new File(IxtezaApplication.getCachePath() + fileName);
            try {
                CacheUtil.writeFile(saveFile, body);

                // Files are keyed by modification time, so firstKey is the oldest; files sharing a
                // timestamp collapse to one key, and the later one in listing order wins.
                File[] files = cacheDir.listFiles();
                TreeMap<Long, File> fileSort = new TreeMap<Long, File>();
                for(int i =0 ; i< files.length; i++){
                    fileSort.put(new Long(files[i].lastModified()), files[i]);
                }

                // The count includes the file just written, so an eleventh file triggers removal
                // of the single oldest; at most one file is removed per write.
                if (files.length > 10) {
                    deleteRecursive(new File(fileSort.get(fileSort.firstKey()).getPath()));
                }

            } catch (IOException iOException) {
                Log.d(TAG, "write " + saveFile.getAbsolutePath() + " data failed!");
                iOException.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Same expiry rules as readCache, but reads from the cache-list directory.
     */
    public static String readAltCache(String fileName, CacheExpiry cacheExpiry) {
        String cacheStr = null;

        if ((fileName != null)) {
            String filePath = IxtezaApplication.getCacheListPath() + fileName;
            File file = new File(filePath);

            if (file.exists() && file.isFile()) {
                long expired = System.currentTimeMillis() - file.lastModified();
                Log.d(TAG, file.getAbsolutePath() + " expiredTime:" + expired / (60 * 1000) + "min");
                if (!NetworkChangeReceiver.isNetworkConnected(IxtezaApplication.appContext)) {
                    if (expired < 0) {
                        return null;
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_SHORT) {
                        if (expired > SHORT_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_MEDIUM) {
                        if (expired > MEDIUM_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_ML) {
                        if (expired > ML_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    } else if (cacheExpiry == CacheExpiry.CONFIG_CACHE_MODEL_LONG) {
                        if (expired > LONG_EXPIRE_MS) {
                            deleteRecursive(file);
                            return null;
                        }
                    }
                }

                try {
                    cacheStr = CacheUtil.readFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cacheStr;
    }

    /***
     * 写入文件
     */
    public static void writeAltCache(String body, String fileName) {
        // Writes into the cache-list directory with no file-count limit, unlike writeCache.
        if (IxtezaApplication.getCacheListPath() != null) {
            File cacheDir = new File(IxtezaApplication.getCacheListPath());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            File saveFile = new File(IxtezaApplication.getCacheListPath() + fileName);
            try {
                CacheUtil.writeFile(saveFile, body);
            } catch (IOException iOException) {
                Log.d(TAG, "write " + saveFile.getAbsolutePath() + " data failed!");
                iOException.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A plain file is deleted whatever its age; for a directory, only direct children older than
     * LONG_EXPIRE_MS are removed, through deleteRecursive.
     */
    public static void deleteExpired(File node) {
        if (node == null) return;

        if (node.isFile()) {
            node.delete();
        } else if (node.isDirectory()) {
            File[] child = node.listFiles();
            for (int i = 0; i < child.length; i++) {
                if (System.currentTimeMillis() - child[i].lastModified() > LONG_EXPIRE_MS) {
                    deleteRecursive(child[i]);
                }
            }
        }
    }

    /***
     *
     * 清空目录
     *
     * @param node
     */
    public static void deleteRecursive(File node) {
        // Deletes files at any depth but leaves every directory, including node itself, in place,
        // since delete is only called on files.
        if (node == null) return;

        if (node.isFile()) {
            node.delete();
        } else if (node.isDirectory()) {
            File[] child = node.listFiles();
            for (int i = 0; i < child.length; i++) {
                deleteRecursive(child[i]);
            }
        }
    }

    /**
     * Chooses the offline age limit in the read methods; MAX and null match no branch there, so
     * such files never expire.
     */
    public enum CacheExpiry {
        CONFIG_CACHE_MODEL_SHORT,// 5分钟
        CONFIG_CACHE_MODEL_MEDIUM,//2小时
        CONFIG_CACHE_MODEL_ML,//1天
        CONFIG_CACHE_MODEL_LONG,//2天
        CONFIG_CACHE_MODEL_MAX//无限制
    }
}
