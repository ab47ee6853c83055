package com.zalronix.physician.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.zalronix.physician.App;

import java.io.File;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the active network is Wi-Fi and connected.
     */
    public static boolean isWifiConnected(Context context) {
        return isActiveNetworkOfType(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Whether the active network is mobile data and connected.
     */
    public static boolean isMobileConnected(Context context) {
        return isActiveNetworkOfType(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isActiveNetworkOfType(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    /**
     * The folder the lesson videos are downloaded into, inside the app's external files folder.
     * Null when that storage is not available.
     */
    public static String getDownloadPath() {
        File dir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * The folder one lesson downloads into, created when missing: the folder of the lesson's
     * stored local path when it has one, else a folder named after the lesson's server id in the
     * download folder. Null when it cannot be created.
     */
    public static File getDownloadDir(Context context, String localPath, String serverId) {
        File dir;
        if (!TextUtils.isEmpty(localPath)) {
            dir = new File(localPath).getParentFile();
        } else {
            String root = getDownloadPath();
            if (root == null) {
                return null;
            }
            dir = new File(root, serverId);
        }
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir;
    }

    /**
     * The folder camera photos and compressed copies of picked images are written to, inside the
     * app's external files folder.
     */
    public static File getImageDir() {
        return App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * Free bytes on the phone's own storage (the app's files folder).
     */
    public static long getInnerFreeSpace() {
        return App.getInstance().getFilesDir().getUsableSpace();
    }

    /**
     * Free bytes on the external storage (the app's external files folder), 0 when it is not
     * available.
     */
    public static long getExternalFreeSpace() {
        File dir = App.getInstance().getExternalFilesDir(null);
        return dir == null ? 0 : dir.getUsableSpace();
    }
}
