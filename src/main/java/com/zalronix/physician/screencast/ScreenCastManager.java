/*
 * Wraps the LelinkSourceSDK singleton for casting media to a receiving device. initSdk installs
 * the SDK's browse, connect and play listeners, and each of these turns an SDK callback into a
 * numeric state for the single ScreenCastListener. The other methods pass commands straight to the
 * same singleton. setListener must come before any SDK callback fires, because every callback
 * calls the listener without a null check. initSdk must run before browse, connect or startPlay,
 * or their results are not reported.
 */
package com.zalronix.physician.screencast;

import android.content.Context;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏管理：把乐联投屏 SDK 的搜索、连接和播放回调换成 ScreenCastListener 的状态码
 * (1 搜索成功, 3 搜索失败, 10 连接成功, 11 连接断开, 20/21/23 播放开始/暂停/结束, 25 进度)。
 */
public class ScreenCastManager {
    /**
     * These codes match the numbers documented in ScreenCastListener; 2 (authorization error) and
     * 12 (connection failed) are never sent from here.
     */
    private static final int STATE_SEARCH_SUCCESS = 1;
    private static final int STATE_SEARCH_FAILED = 3;
    private static final int STATE_CONNECTED = 10;
    private static final int STATE_DISCONNECTED = 11;
    private static final int STATE_PLAY_START = 20;
    private static final int STATE_PLAY_PAUSE = 21;
    private static final int STATE_PLAY_END = 23;
    private static final int STATE_PLAY_POSITION = 25;

    private ScreenCastListener listener;
    /**
     * Starts empty, so getBrowseInfos returns a list, not null, before the first successful
     * browse.
     */
    private List<LelinkServiceInfo> browseInfos = new ArrayList<>();

    public ScreenCastManager(Context context) {
    }

    public void setListener(ScreenCastListener listener) {
        this.listener = listener;
    }

    public void initSdk(Context context) {
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        sdk.setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                // Only a successful browse replaces the cached device list. A failed one keeps the
                // previous list, but the callback's list still goes to the listener with code 3.
                if (resultCode == BROWSE_SUCCESS) {
                    browseInfos = list;
                }
                listener.onStateChanged(resultCode == BROWSE_SUCCESS ? STATE_SEARCH_SUCCESS : STATE_SEARCH_FAILED, list);
            }
        });
        sdk.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo serviceInfo, int extra) {
                // Code 10 carries a String made of a "connected" label followed by the device
                // name.
                listener.onStateChanged(STATE_CONNECTED, "已连接" + serviceInfo.getName());
            }

            @Override
            public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
                // The SDK's what and extra are dropped; the listener only learns that the link
                // ended.
                listener.onStateChanged(STATE_DISCONNECTED, null);
            }
        });
        sdk.setPlayListener(new ILelinkPlayerListener() {
            @Override
            public void onStart() {
                listener.onStateChanged(STATE_PLAY_START, null);
            }

            @Override
            public void onPause() {
                listener.onStateChanged(STATE_PLAY_PAUSE, null);
            }

            @Override
            public void onCompletion() {
                listener.onStateChanged(STATE_PLAY_END, null);
            }

            @Override
            public void onError(int what, int extra) {
                // Play errors go to onError, not to onStateChanged; only what appears in the
                // message, and extra is discarded.
                listener.onError("投屏播放出错:" + what);
            }

            @Override
            public void onPositionUpdate(long duration, long position) {
                // Example: duration 600 and position 120 reach the listener as long[]{600, 120},
                // with the total first.
                listener.onStateChanged(STATE_PLAY_POSITION, new long[]{duration, position});
            }
        });
    }

    public void browse(int type) {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    public List<LelinkServiceInfo> getBrowseInfos() {
        return browseInfos;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return LelinkSourceSDK.getInstance().getConnectInfos();
    }

    public void connect(LelinkServiceInfo info) {
        LelinkSourceSDK.getInstance().connect(info);
    }

    public void setSelectInfo(LelinkServiceInfo info) {
    }

    public void startPlay(String url, int mediaType) {
        LelinkSourceSDK.getInstance().startPlayMedia(url, mediaType, false);
    }

    public void pause() {
        LelinkSourceSDK.getInstance().pause();
    }

    public void resume() {
        LelinkSourceSDK.getInstance().resume();
    }

    public void seekTo(int position) {
        LelinkSourceSDK.getInstance().seekTo(position);
    }
}
