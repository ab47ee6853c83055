// Stand-in for the Gensee live-class SDK's OnQaListener, which no registry serves: the Q&A events the app handles.
package com.gensee.player;

public interface OnQaListener {
    void onQa(String a0, String a1, String a2, String a3, String a4, String a5,
              int a6, int a7, long a8, boolean a9);

    void onQaMute(boolean isMute);

    void onRoomMute(boolean isMute);
}
