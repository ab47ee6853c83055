package com.zalronix.physician.screencast;

import android.content.Context;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏管理。这里没有投屏引擎：搜索找不到任何设备，通过监听回报搜索失败 (3)；
 * 连接回报连接失败 (12)；没有已连接的设备，播放控制不做任何事。
 */
public class ScreenCastManager {
    private static final int STATE_SEARCH_FAILED = 3;
    private static final int STATE_CONNECT_FAILED = 12;

    private ScreenCastListener listener;

    public ScreenCastManager(Context context) {
    }

    public void setListener(ScreenCastListener listener) {
        this.listener = listener;
    }

    public void initSdk(Context context) {
    }

    public void browse(int type) {
        if (listener != null) {
            listener.onStateChanged(STATE_SEARCH_FAILED, null);
        }
    }

    public void stopBrowse() {
    }

    public List<LelinkServiceInfo> getBrowseInfos() {
        return new ArrayList<>();
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return new ArrayList<>();
    }

    public void connect(LelinkServiceInfo info) {
        if (listener != null) {
            listener.onStateChanged(STATE_CONNECT_FAILED, null);
        }
    }

    public void setSelectInfo(LelinkServiceInfo info) {
    }

    public void startPlay(String url, int mediaType) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }
}
