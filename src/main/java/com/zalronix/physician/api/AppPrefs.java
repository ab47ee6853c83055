/*
 * Reads and writes named values in the preferences file. String getters return "" for a missing
 * key. Setters use apply, so a write is visible at once and saved to disk later. Most methods open
 * the file through App.getInstance(), so they need the Application's onCreate to have run first.
 * The Context overloads let a caller supply its own context instead.
 */
package com.zalronix.physician.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.common.utils.CommonSp;
import com.zalronix.physician.App;

/**
 * The signed-in user's session and the app's stored settings, one value under one key each. The
 * file is the one CommonSp writes, so a key removed there is gone here too.
 */
public final class AppPrefs {
    private static final String AUTH_KEY = "AuthKey";
    private static final String USER_GROUP_ID = "UserGroupId";

    /**
     * Android caches the instance for each file name within the process, so opening it on every
     * call is cheap.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(CommonSp.NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(App.getInstance());
    }

    /**
     * A missing key reads as the empty string, never null, so callers can test with isEmpty or
     * equals.
     */
    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The caller chooses the answer for a first run, when nothing is stored yet.
     */
    public static boolean isAgreementAccepted(Context context, boolean defaultValue) {
        return prefs(context).getBoolean("AgreementAccepted", defaultValue);
    }

    public static void setAgreementAccepted(Context context, boolean accepted) {
        prefs(context).edit().putBoolean("AgreementAccepted", accepted).apply();
    }

    public static boolean isGuideInit(Context context, boolean defaultValue) {
        return prefs(context).getBoolean("GuideInit", defaultValue);
    }

    public static String getSplashImageUrl() {
        return get("SplashImageUrl");
    }

    public static String getSplashTargetId() {
        return get("SplashTargetId");
    }

    public static String getSplashType() {
        return get("SplashType");
    }

    public static String getSplashTableId() {
        return get("SplashTableId");
    }

    /** Signed in while a session key is stored. */
    public static boolean isLoggedIn() {
        // An empty or missing key counts as signed out, and writing "" with setAuthKey is how the
        // login-expired path signs the user out.
        return !TextUtils.isEmpty(getAuthKey());
    }

    public static String getAuthKey() {
        return get(AUTH_KEY);
    }

    public static void setAuthKey(String authKey) {
        set(AUTH_KEY, authKey);
    }

    public static String getUserGroupId() {
        return get(USER_GROUP_ID);
    }

    public static void setUserGroupId(String userGroupId) {
        set(USER_GROUP_ID, userGroupId);
    }

    public static String getMobile() {
        return get("Mobile");
    }

    public static void setMobile(String mobile) {
        set("Mobile", mobile);
    }

    public static void setUserName(String userName) {
        set("UserName", userName);
    }

    public static void setNickName(String nickName) {
        set("NickName", nickName);
    }

    public static void setHeadUrl(String headUrl) {
        set("HeadUrl", headUrl);
    }

    public static String getSiteBoFangValue() {
        return get("SiteBoFangValue");
    }

    public static void setSiteBoFangValue(String value) {
        set("SiteBoFangValue", value);
    }

    public static String getSiteBoFangProtocol() {
        return get("SiteBoFangProtocol");
    }

    public static void setSiteBoFangProtocol(String value) {
        set("SiteBoFangProtocol", value);
    }

    public static String getSiteBoFangPCDN() {
        return get("SiteBoFangPCDN");
    }

    public static void setSiteBoFangPCDN(String value) {
        set("SiteBoFangPCDN", value);
    }

    public static String getSiteDownValue() {
        return get("SiteDownValue");
    }

    public static void setSiteDownValue(String value) {
        set("SiteDownValue", value);
    }

    public static String getSiteDownProtocol() {
        return get("SiteDownProtocol");
    }

    public static void setSiteDownProtocol(String value) {
        set("SiteDownProtocol", value);
    }

    public static String getSiteDownPCDN() {
        return get("SiteDownPCDN");
    }

    public static void setSiteDownPCDN(String value) {
        set("SiteDownPCDN", value);
    }

    public static String getCloseDown() {
        return get("CloseDown");
    }

    public static void setCloseDown(String value) {
        set("CloseDown", value);
    }

    public static String getCurrentExamId() {
        return get("CurrentExamId");
    }

    public static void setCurrentExamId(String examId) {
        set("CurrentExamId", examId);
    }

    public static String getCurrentExamName() {
        return get("CurrentExamName");
    }

    public static void setCurrentExamName(String examName) {
        set("CurrentExamName", examName);
    }

    public static String getUserName() {
        return get("UserName");
    }

    public static String getNickName() {
        return get("NickName");
    }

    public static String getHeadUrl() {
        return get("HeadUrl");
    }

    /** Whether downloads may also run over mobile data. */
    public static boolean getDownloadWifi() {
        // A fresh install reads false, because nothing is stored under this key.
        return prefs().getBoolean("DownloadWifi", false);
    }

    public static void setDownloadWifi(boolean allowed) {
        prefs().edit().putBoolean("DownloadWifi", allowed).apply();
    }

    /** Downloads go to the phone's own storage unless this is set. */
    public static boolean isExternalStorage() {
        return prefs().getBoolean("ExternalStorage", false);
    }

    /** The folder of the phone's own storage that keeps the video keys. */
    public static String getInnerStorage() {
        // While the key is unset, the default is the app's private files directory, worked out
        // again on each call.
        return prefs().getString("InnerStorage", App.getInstance().getFilesDir().getAbsolutePath());
    }

    /** "1" while a lesson plays online. */
    public static void setPlayOnline(String playing) {
        set("PlayOnline", playing);
    }

    /**
     * Stored as a boolean, unlike the string flags around it, so it must be read back with
     * getBoolean.
     */
    public static void setPlaytime(boolean counting) {
        prefs().edit().putBoolean("Playtime", counting).apply();
    }

    public static void setInviteCode(String inviteCode) {
        set("InviteCode", inviteCode);
    }

    /** The PK socket's id of the opponent. */
    public static String getWebsocketId() {
        return get("WebsocketId");
    }

    public static void setWebsocketId(String websocketId) {
        set("WebsocketId", websocketId);
    }

    /** The PK socket's id of this user. */
    public static String getMyWebsocketId() {
        return get("MyWebsocketId");
    }

    public static void setMyWebsocketId(String websocketId) {
        set("MyWebsocketId", websocketId);
    }

    /**
     * A missing key reads as 0, so a caller cannot tell an unset value from a stored 0.
     */
    public static long getLong(String key) {
        return prefs().getLong(key, 0);
    }

    public static void setLongValue(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * After removal the string getters read "" for the key and getLong reads 0.
     */
    public static void removeValue(String key) {
        prefs().edit().remove(key).apply();
    }
}
