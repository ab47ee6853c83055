// Stand-in for the Gensee live-class SDK's OnPlayListener, which no registry serves: the room events the app handles.
package com.gensee.player;

import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.routine.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onJoin(int code);

    void onLeave(int code);

    void onErr(int code);

    void onCaching(boolean isCaching);

    void onVideoSize(int width, int height, boolean isPortrait);

    void onAudioLevel(int level);

    void onLiveInfo(LiveInfo info);

    void onDocSwitch(int docId, String docName);

    void onInvite(int id, boolean isInvite);

    void onVideoBegin();

    void onVideoEnd();

    void onPublish(boolean isPublishing);

    void onReconnecting();

    void onCameraNotify(int code);

    void onMicNotify(int code);

    void onGetUserInfo(UserInfo[] users);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onRosterTotal(int total);

    void onSubject(String subject);

    void onPublicMsg(BroadCastMsg msg);

    void onFileShare(int status, String fileName, String userName);

    void onFileShareDl(int status, String fileName, String userName);

    void onGotoPay(PayInfo info);

    void onIdcList(List<PingEntity> list);

    void onModuleFocus(int module);

    void onScreenStatus(boolean isAutoOn);

    void onVideoDataNotify();

    void onLiveText(String language, String text);

    void onThirdVote(String choice);

    void onLottery(int time, String userName);

    void onRedBagTip(RewardResult result);

    void onRewordEnable(boolean isOpen, boolean isAnchor);

    void onRollcall(int seconds);

    void onPageSize(int width, int height, int showType);
}
