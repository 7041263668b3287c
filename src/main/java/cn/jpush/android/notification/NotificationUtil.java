/*
 * Builds, shows and cancels status-bar notifications for incoming push messages. showNotification
 * moves work off the service's main thread. dispatchNotification then loads remote content and
 * downloads a large icon or a big picture. After that it either broadcasts the message or calls
 * displayNotification. displayNotification derives a numeric id from the message id with
 * generateId and takes one of two paths: a style-builder path that builds from a NotificationStyle
 * and sends a click intent plus a shown broadcast, or a custom path built by buildNotification,
 * optionally after an icon download. The static pendingIds queue and the strings table are shared
 * by every method.
 */
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.jpush.android.ApplicationHolder;
import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.util.AndroidUtils;
import cn.jpush.android.util.FileUtils;
import cn.jpush.android.util.HttpDownloader;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.PathUtils;
import cn.jpush.android.util.PreferenceReader;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.service.ServiceHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.Adler32;

/**
 * Static-only helper; all state lives in the two static fields below, and every key, action,
 * category and service name it uses is read from the strings table by index.
 */
public final class NotificationUtil {
    // Shared by the threads that show notifications.
    private static Queue<Integer> pendingIds = new ConcurrentLinkedQueue<Integer>();
    /**
     * Thirty-eight entries, filled once in the static initializer before any method can run; each
     * index is a fixed key, so indexes must not be shuffled.
     */
    private static final String[] strings;

    /**
     * Maps a message icon style to a drawable: 0 gives email, 2 a star, 3 gallery, and 1 or any
     * unknown value gives share. -1 looks up the app's own resource by reflection and falls back
     * to the star.
     */
    private static int getIconRes(int style) {
        switch (style) {
        case 0:
            return android.R.drawable.sym_action_email;
        case 1:
        default:
            return android.R.drawable.ic_menu_share;
        case 2:
            return android.R.drawable.star_big_on;
        case 3:
            return android.R.drawable.ic_menu_gallery;
        case -1:
            // look up the app's own icon resource, falling back to a built-in one
            int res = 0;
            Map<String, Integer> icon = findResIds(strings[28],
                    new String[] { strings[29] });
            try {
                // When the name is absent the map returns null and unboxing it into an int throws.
                // The catch leaves res at 0, which selects the fallback below.
                res = icon.get(strings[29]);
            } catch (Exception e) {
                Logger.error();
            }

            if (res > 0)
                return res;
            else
                return android.R.drawable.star_big_on;
        }
    }

    /**
     * Returns an Adler-32 checksum of the key's bytes (platform default charset), cast to int.
     * Checksums above Integer.MAX_VALUE wrap negative and are folded back with abs. A null or
     * empty key yields 0, which putExtras and the cancel logic treat as "no id".
     */
    public static int generateId(String key, int offset) {
        if (TextUtils.isEmpty(key)) {
            Logger.debug();
            return 0;
        }
        Adler32 adler = new Adler32();
        adler.update(key.getBytes());
        int id = (int) adler.getValue();
        if (id < 0)
            id = Math.abs(id);

        // The offset gives one key several distinct ids; offset 0 keeps the checksum, and offset 1
        // adds 13889152 (checksum 100 becomes 13889252). A sum that overflows negative is folded
        // again. cancelByKey relies on offsets 0 and 1.
        id += 13889152 * offset;
        if (id < 0)
            return Math.abs(id);
        else
            return id;
    }


    // build notification locally
    public static Notification buildNotification(Context context,
            int notificationId, Intent intent, PushMessage pushMessage,
            boolean useDefaultIcon, boolean isCustomLayout) {

        // -1 means no icon chosen yet; it survives only if the package lookup is skipped or fails,
        // and then getIconRes picks one. An app icon of 0 is kept as is.
        int smallIconId = -1;

        if (useDefaultIcon) {
            Logger.debug();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 256);
                smallIconId = info.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logException();
            }
        }

        if (smallIconId < 0) {
            smallIconId = getIconRes(pushMessage.iconStyle);
        }

        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.icon = smallIconId;
        notification.tickerText = pushMessage.notificationContent;

        // The message flag is translated by getNotificationFlags, so 1 auto-cancels, 2 cannot be
        // cleared, and anything else only shows lights.
        notification.flags = getNotificationFlags(pushMessage.notificationFlag);

        // Message value 0 selects all defaults, 1 sound, 2 vibrate, and 3 or any other value
        // lights.
        switch (pushMessage.notificationDefaults) {
        case 0:
            notification.defaults = Notification.DEFAULT_ALL;
            break;
        case 1:
            notification.defaults = Notification.DEFAULT_SOUND;
            break;
        case 2:
            notification.defaults = Notification.DEFAULT_VIBRATE;
            break;
        case 3:
            notification.defaults = Notification.DEFAULT_LIGHTS;
            break;
        default:
            notification.defaults = Notification.DEFAULT_LIGHTS;
            break;
        }

        // For notification messages the choice above is discarded: sound plus vibrate is forced,
        // and everything is cleared during the configured silence time.
        if (pushMessage.isNotification) {
            // set both sound and vibrate
            notification.defaults = (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

            if (AndroidUtils.isSilenceTime(context))
                notification.defaults = 0;
        }

        // Action messages go to a broadcast receiver and others open an activity. Using
        // notificationId as the request code keeps one PendingIntent per notification, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is reused.
        PendingIntent contentIntent = null;
        if (isCustomLayout)
            contentIntent = PendingIntent.getBroadcast(context, notificationId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        else
            contentIntent = PendingIntent.getActivity(context, notificationId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // A big picture replaces the normal content with a RemoteViews showing the decoded bitmap
        // in an app-provided layout found by reflection. A failed decode, a missing view or layout
        // id, or any exception returns null, so the caller shows nothing.
        if (!StringUtils.isEmpty(pushMessage.bigPicturePath)) {
            try {
                Bitmap bitmap = BitmapFactory
                        .decodeFile(pushMessage.bigPicturePath);
                if (bitmap != null) {
                    Map<String, Integer> ids = findResIds(strings[30],
                            new String[] { strings[32] });
                    Integer viewId = ids.get(strings[32]);
                    ids = findResIds(strings[31], new String[] { strings[33] });
                    Integer layoutId = ids.get(strings[33]);

                    if (viewId != null && viewId > 0 && layoutId != null
                            && layoutId > 0) {
                        RemoteViews contentView = new RemoteViews(context
                                .getPackageName(), layoutId);
                        contentView.setImageViewBitmap(viewId, bitmap);
                        notification.contentView = contentView;
                        notification.contentIntent = contentIntent;
                    } else {
                        Logger.warn();
                        return null;
                    }
                } else {
                    Logger.warn();
                    return null;
                }

            } catch (Exception e) {
                Logger.logStackTrace();
                return null;
            }
        } else {
            notification.setLatestEventInfo(context, pushMessage.notificationTitle,
                    pushMessage.notificationContent, contentIntent);
        }

        return notification;
    }

    /**
     * Reads ids from the app's generated resource class by reflection. Nested classes are scanned
     * for the first whose name contains the type name, and each requested static int field is
     * copied into the map. Any failure is logged and returns whatever was collected, possibly an
     * empty map, so callers must expect missing keys. An empty type or name list throws instead.
     */
    public static HashMap<String, Integer> findResIds(String resourceTypeName,
            String[] resourceNames) {

        if (StringUtils.isEmpty(resourceTypeName) || resourceNames == null
                || resourceNames.length == 0)
            throw new NullPointerException(strings[19]);

        HashMap<String, Integer> result = new HashMap<String, Integer>();
        try {
            // try to get class with app's package name
            Class<?> R = Class.forName(ApplicationHolder.appContext.getPackageName()
                    + strings[20]);

            Class<?>[] innerClasses = R.getDeclaredClasses();

            for (int i = 0; i < innerClasses.length; i++) {

                if (innerClasses[i].getName().contains(resourceTypeName)) {

                    Field field = null;
                    for (String name : resourceNames) {
                        field = innerClasses[i].getDeclaredField(name);
                        // The fields are static, so the object passed to getInt is ignored. A
                        // missing name throws NoSuchFieldException, ending the whole lookup with
                        // the earlier names kept.
                        result.put(name, field.getInt(name));
                    }

                    // Only the first matching nested class is read, even if later names would also
                    // match.
                    break;
                }
            }
        } catch (Exception e) {
            Logger.logStackTrace();
        }

        return result;
    }

    /**
     * Cancels queued ids until poll returns null; ids offered by other threads during the loop are
     * cancelled too.
     */
    public static void cancelQueued(Context appContext) {
        while (true) {
            Integer id = pendingIds.poll();
            if (id == null) {
                return;
            } else {
                cancelNotification(appContext, id);
            }
        }
    }

    /**
     * A null context falls back to the application context held by ApplicationHolder.
     */
    public static void cancelNotification(Context appContext,
            int notificationId) {
        new StringBuilder(strings[18]).append(notificationId).toString();
        Logger.debug();

        if (appContext == null)
            appContext = ApplicationHolder.appContext;

        ((NotificationManager) appContext
                .getSystemService(strings[4])).cancel(notificationId);
    }

    /**
     * Calls from the thread recorded as the service's main thread are handed to a new DispatchTask
     * thread, because dispatchNotification performs blocking downloads. Calls from other threads
     * run inline.
     */
    public static void showNotification(Context context, PushMessage pushMessage) {

        if (Thread.currentThread().getId() == PushService.mainThreadId) {
            Logger.info();
            new Thread(new DispatchTask(context, pushMessage)).start();
        } else {
            dispatchNotification(context, pushMessage);
        }

    }

    /**
     * The id uses offset 0, so cancelPrimary and cancelByKey with the same message id remove it.
     * The style path needs both isNotification and useStyleBuilder; otherwise the custom path
     * runs.
     */
    public static void displayNotification(Context context,
            PushMessage pushMessage, boolean useDefaultIcon,
            boolean useDefaultSound) {

        Logger.verbose();

        int notificationId = generateId(pushMessage.messageId, 0);

        if (pushMessage.isNotification && pushMessage.useStyleBuilder) {
            displayStyleNotification(context, pushMessage, notificationId);
        } else {
            displayCustomNotification(context, pushMessage, notificationId,
                    useDefaultIcon, useDefaultSound);
        }
    }

    private static void displayStyleNotification(Context context,
            PushMessage pushMessage, int notificationId) {

        NotificationManager nm = (android.app.NotificationManager) context
                .getSystemService(strings[4]);

        // Only NotificationMessage instances are handled here; others return without showing or
        // broadcasting anything.
        if (!(pushMessage instanceof NotificationMessage))
            return;
        
        // The message's content field becomes the title and its title field the ticker; the title
        // is the one extra always put into the map.
        String title = pushMessage.notificationContent;
        String ticker = pushMessage.notificationTitle;
        String contentText = pushMessage.extrasText;
        String packageName = StringUtils.isEmpty(pushMessage.targetPackage) ? context
                .getPackageName() : pushMessage.targetPackage;

        Map<String, String> extras = new HashMap<String, String>();
        extras.put(strings[5], title);
        if (!TextUtils.isEmpty(ticker))
            extras.put(strings[8], ticker);
        if (!StringUtils.isEmpty(contentText))
            extras.put(strings[7], contentText);

        // With no title nothing is shown, but listeners still get the broadcast with id 0, which
        // putExtras omits, and no style name.
        if (StringUtils.isEmpty(title)) {
            // display nothing, but send showing broadcast
            broadcastNotificationIntent(context, extras, 0, "",
                    packageName, pushMessage);
            return;
        }

        NotificationStyle style = NotificationStyles
                .getStyle(pushMessage.builderId);

        String styleName = style.getName();
        Notification notification = style.buildNotification(title, extras);
        // A style that builds nothing ends the call before the queue, report or broadcast steps.
        if (notification == null || StringUtils.isEmpty(title)) {
            Logger.warn(strings[3], strings[13]);
            return;
        }

        // handle click event
        PendingIntent contentIntent = null;
        // Non-rich messages get a broadcast click intent. When PushReceiver is declared, a random
        // UUID is appended to the action, so each PendingIntent stays distinct despite request
        // code 0. Otherwise an implicit broadcast is addressed by package category. Rich messages
        // open the activity from AndroidUtils instead.
        if (!pushMessage.isRichPush()) {
            Intent clickIntent = null;
            if (AndroidUtils.hasReceiver(context, PushReceiver.class
                    .getCanonicalName())) {
                clickIntent = new Intent(strings[6]
                        + UUID.randomUUID().toString());
                clickIntent.setClass(context, PushReceiver.class);
            } else {
                Logger.info();
                clickIntent = new Intent(strings[14]);

                clickIntent.addCategory(packageName);
            }

            putExtras(clickIntent, extras, notificationId);
            clickIntent.putExtra(strings[5], title);
            clickIntent.putExtra(strings[12], packageName);

            // save style name to intent
            if (!StringUtils.isEmpty(styleName))
                clickIntent.putExtra(strings[0], styleName);

            contentIntent = PendingIntent.getBroadcast(context, 0, clickIntent,
                    0);
        } else {
            contentIntent = PendingIntent.getActivity(context, notificationId,
                    AndroidUtils.getActivityIntent(context, pushMessage, false),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notification.contentIntent = contentIntent;

        // Only built-in styles get the message flags and a sound-plus-vibrate default when the
        // style set none. Custom styles keep their own, though silence time still clears defaults
        // for both.
        if (!NotificationStyles.isCustomStyle(pushMessage.builderId)) {
            // set notification flags
            notification.flags = getNotificationFlags(pushMessage.notificationFlag);

            if (notification.defaults == 0)
                notification.defaults = (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        }

        if (AndroidUtils.isSilenceTime(context))
            notification.defaults = 0;

        // display notification
        nm.notify(notificationId, notification);

        // cancel the oldest one
        if (!pendingIds.contains(notificationId))
            pendingIds.offer(notificationId);

        // The limit comes from a preference; the default Integer.MAX_VALUE disables trimming. Only
        // the head is removed per display, so an over-full queue shrinks by at most one each call.
        if (pendingIds.size() > PreferenceReader.getInt(context,
                strings[1], Integer.MAX_VALUE)) {
            try {
                Integer id = pendingIds.poll();
                // 0 is a invalid value for NotificationId.
                if (id != 0)
                    nm.cancel(id);
            } catch (Exception e) {
                Logger.error();
            }
        }

        ServiceHelper.reportAction(pushMessage.messageId, 1018, context);

        // Sent after display with the real id, unlike the empty-title case above.
        broadcastNotificationIntent(context, extras, notificationId, styleName,
                packageName, pushMessage);
    }

    /**
     * Messages without actions open an activity; messages with actions send a broadcast carrying
     * the whole message. buildNotification is told which case applies through its last argument.
     */
    private static void displayCustomNotification(Context appContext,
            PushMessage pushMessage, int notificationId,
            boolean useDefaultIcon, boolean useDefaultSound) {

        NotificationManager nm = (android.app.NotificationManager) appContext
                .getSystemService(strings[4]);

        Notification nf = null;
        Intent intent = null;
        if (pushMessage.actions == null || pushMessage.actions.size() <= 0) {
            intent = AndroidUtils.getActivityIntent(appContext, pushMessage, useDefaultSound);
            nf = buildNotification(appContext, notificationId, intent, pushMessage,
                    useDefaultIcon, false);
        } else {
            intent = new Intent();
            intent.putExtra(strings[9], pushMessage);
            intent.setAction(strings[10]);
            intent.addCategory(strings[11]);
            nf = buildNotification(appContext, notificationId, intent, pushMessage,
                    useDefaultIcon, true);
        }

        if (pushMessage instanceof NotificationMessage)
            ((NotificationMessage) pushMessage).rawContent.length();

        // Null comes from buildNotification when a big picture could not be shown, and then
        // nothing is displayed or reported.
        if (nf == null) {
            Logger.warn();
            return;
        }

        // When the message has an icon URL and default icons are off, the notification, manager
        // and id are handed to the download callback. The report call in the other branch is not
        // made here.
        if (!useDefaultIcon && !TextUtils.isEmpty(pushMessage.iconUrl)) {
            // download the icon first; the handler posts the notification afterwards
            NotificationHandler handler = new NotificationHandler(appContext
                    .getMainLooper(), nf, nm);

            String savePath = appContext.getFilesDir().getAbsolutePath()
                    + strings[2];

            DownloadCallback callback = new DownloadCallback(handler,
                    notificationId, pushMessage);
            HttpDownloader.downloadToFile(pushMessage.iconUrl, savePath, callback);
        } else {
            ServiceHelper.reportAction(pushMessage.messageId, 1018,
                    appContext);
            nm.notify(notificationId, nf);
        }

    }

    /**
     * Cancels the ids for both offset 0 and offset 1 of the key, covering either way an id may
     * have been generated.
     */
    public static void cancelByKey(Context context, String key) {
        new StringBuilder(strings[36]).append(key).toString();
        Logger.debug();
        if (context == null)
            context = ApplicationHolder.appContext;

        NotificationManager nm = (NotificationManager) context
                .getSystemService(strings[4]);

        int base = generateId(key, 0);
        nm.cancel(base);

        // also cancel the id generated with offset 1
        base = generateId(key, 1);
        nm.cancel(base);
    }

    /**
     * Only the offset-0 id is cancelled; staggeredCount does not affect the result.
     */
    public static void cancelPrimary(Context context, String key,
            int staggeredCount) {
        new StringBuilder(strings[35]).append(key).toString();
        Logger.debug();
        if (context == null)
            context = ApplicationHolder.appContext;

        NotificationManager nm = (NotificationManager) context
                .getSystemService(strings[4]);

        int base = generateId(key, 0);
        nm.cancel(base);
    }

    /**
     * Announces a shown or skipped notification to listeners in the target package. The broadcast
     * needs a permission built from the package name plus a fixed suffix. Rich messages also carry
     * their URL and a combined list of resource paths.
     */
    private static void broadcastNotificationIntent(Context context,
            Map<String, String> extras, int notificationId, String styleName,
            String packageName, PushMessage pushMessage) {
        Logger.debug(strings[3], strings[27]);

        Intent intent = new Intent(strings[21]);
        putExtras(intent, extras, notificationId);
        if (!StringUtils.isEmpty(styleName))
            intent.putExtra(strings[0], styleName);
        if (pushMessage.isRichPush() && pushMessage instanceof NotificationMessage) {
            NotificationMessage nm = (NotificationMessage) pushMessage;
            if (nm.richUrl.startsWith(strings[26])) {
                // Assigning back to the message changes richUrl for every later use of this
                // object, not only for this intent.
                nm.richUrl = nm.richUrl.replaceFirst(strings[26], "");
            }
            intent.putExtra(strings[25], nm.richUrl);
            if (nm.richResources != null && nm.richResources.size() > 0) {
                StringBuilder sb = new StringBuilder();
                String path = PathUtils.getDisplayPath(context, pushMessage.messageId);
                for (String f : nm.richResources) {
                    // Entries with a given prefix are converted by FileUtils before being joined
                    // after the per-message display directory.
                    if (f.startsWith(strings[24])) {
                        f = FileUtils.convertPath(f);
                    }
                    if (StringUtils.isEmpty(sb.toString())) {
                        sb.append(path).append(f);
                    } else {
                        sb.append("").append(path).append(f);
                    }
                }
                intent.putExtra(strings[22], sb.toString());
            }
        }
        intent.addCategory(packageName);
        context.sendBroadcast(intent, packageName + strings[23]);
    }

    /**
     * Copies every string extra; an id of 0 is left out, so receivers see no id extra for skipped
     * notifications.
     */
    private static void putExtras(Intent intent, Map<String, String> extras,
            int notificationId) {
        for (String key : extras.keySet()) {
            intent.putExtra(key, extras.get(key));
        }

        if (notificationId != 0) {
            intent.putExtra(strings[37], notificationId);
        }
    }

    /**
     * convert the message's notification flag to Notification flags.
     */
    private static int getNotificationFlags(int flags) {

        // Message flag 1 maps to auto-cancel and 2 to no-clear; 0 and any other value fall through
        // to show-lights.
        switch (flags) {
        case 1:
            return Notification.FLAG_AUTO_CANCEL;
        case 2:
            return Notification.FLAG_NO_CLEAR;
        }

        return Notification.FLAG_SHOW_LIGHTS;
    }
    
    /**
     * Content stored behind a URL is fetched first, and a failed fetch drops the message. A large
     * icon type of 0 or more downloads the icon and broadcasts the message instead of displaying
     * it. Otherwise a big picture is fetched and the message is shown. A null result from either
     * download stops everything.
     */
    public static void dispatchNotification(Context context, PushMessage msg) {
        if (!StringUtils.isEmpty(msg.contentUrl) && !msg.contentLoaded) {
            PushMessage rtnMsg = PushMessage.loadContent(context, msg);
            if (rtnMsg == null) {
                Logger.error();
                msg = null;
            }else{
                rtnMsg.contentLoaded = true;
            }
        }
        if (msg == null)
            return;
        
        if (msg.largeIconType >= 0) {//large icon
            PushMessage rtnMsg = downloadLargeIcon(context, msg);
            if(rtnMsg != null) {
                Intent intent=new Intent();
                intent.setAction(strings[17]);
                intent.putExtra(strings[9], msg);
                context.sendBroadcast(intent);
            }
            
        }else {//big picture
            PushMessage rtnMsg = downloadBigPicture(context, msg);
            if(rtnMsg != null) {
                NotificationUtil.displayNotification(context, msg, false, false);
            }
        }
    }
    /**
     * Returns the message unchanged when there is no URL or it was already downloaded. Otherwise
     * the file is saved under the per-message download directory, named by the URL's trailing
     * part, and the flag is set so later calls skip it. Any failure returns null.
     */
    private static PushMessage downloadBigPicture(Context context, PushMessage msg) {
        if (!StringUtils.isEmpty(msg.bigPictureUrl) && !msg.bigPictureDownloaded) {
            Logger.info();
            byte[] result = HttpDownloader.download(msg.bigPictureUrl, 5, 5000L, 4);
            if (result != null) {
                try {
                    int lindex = msg.bigPictureUrl.lastIndexOf("");
                    String suffix = msg.bigPictureUrl.substring(lindex + 1);
                    String path = PathUtils.getDownloadDir(context, msg.messageId) + suffix;
                    if (isPlainFileName(suffix)
                            && FileUtils.saveFile(path, result, context)) {
                        msg.bigPicturePath = path;
                        msg.bigPictureDownloaded = true;
                        new StringBuilder(strings[16]).append(path).toString();
                        Logger.verbose();
                    }else {
                        Logger.error();
                        msg = null;
                    }
                } catch (Exception e) {
                    Logger.logException();
                    msg = null;
                }
            } else {
                new StringBuilder(strings[15]).append(msg.bigPictureUrl).toString();
                Logger.warn();
                msg = null;
            }

        }
        
        return msg;
    }

    /**
     * Rejects ".", "..", and names containing '/', '\\' or NUL, so appending the name to a
     * directory path cannot leave that directory; "a/b.png" fails, while "b.png" passes.
     */
    private static boolean isPlainFileName(String name) {
        return !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0;
    }

    /**
     * Works like downloadBigPicture but stores largeIconPath and sets no downloaded flag, so each
     * call with a URL downloads again; no URL returns the message untouched.
     */
    private static PushMessage downloadLargeIcon(Context context, PushMessage msg) {
        if (!StringUtils.isEmpty(msg.largeIconUrl)) {
            Logger.info();
            byte[] result = HttpDownloader.download(msg.largeIconUrl, 5, 5000L, 4);
            if (result != null) {
                try {
                    int lindex = msg.largeIconUrl.lastIndexOf("");
                    String suffix = msg.largeIconUrl.substring(lindex + 1);
                    String path = PathUtils.getDownloadDir(context, msg.messageId) + suffix;
                    if (isPlainFileName(suffix)
                            && FileUtils.saveFile(path, result, context)) {
                        msg.largeIconPath = path;
                        new StringBuilder(strings[16]).append(path).toString();
                        Logger.verbose();
                    }else {
                        Logger.error();
                        msg = null;
                    }
                } catch (Exception e) {
                    Logger.logException();
                    msg = null;
                }
            } else {
                new StringBuilder(strings[34]).append(msg.largeIconPath).toString();
                Logger.warn();
                msg = null;
            }

        }
        
        return msg;
    }

    static {
        // Each entry is made by XOR-ing every character of the source text with 42, 126, 87, 67 or
        // 42 chosen by position modulo 5, then interned so equal entries share one instance.
        String[] string = new String[38];
        String encryped = "";
        for (int dec = 0; dec < string.length; dec++) {
            char[] decrypt = encryped.toCharArray();
            for (int pos = 0; pos < decrypt.length; pos++) {
                switch (pos % 5) {
                case 0:
                    decrypt[pos] ^= 42;
                    break;
                case 1:
                    decrypt[pos] ^= 126;
                    break;
                case 2:
                    decrypt[pos] ^= 87;
                    break;
                case 3:
                    decrypt[pos] ^= 67;
                    break;
                default:
                    decrypt[pos] ^= 42;
                    break;
                }
            }
            string[dec] = new String(decrypt).intern();
        }
        strings = string;
    }
    
}
