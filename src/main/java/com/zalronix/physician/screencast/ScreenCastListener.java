package com.zalronix.physician.screencast;

/**
 * 投屏状态回调。what: 1 搜索成功, 2 授权错误, 3 搜索失败, 10 连接成功 (info 为 String),
 * 11 连接断开, 12 连接失败, 20 播放开始, 21 播放暂停, 23 播放结束,
 * 25 播放进度 (info 为 long[]{总时长, 当前进度})。
 */
public interface ScreenCastListener {
    void onStateChanged(int what, Object info);

    void onError(String msg);
}
