// Stand-in for the Gensee live-class SDK's OnChatListener, which no registry serves: the chat events the app handles.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {
    void onMute(boolean isMute);

    void onChatWithPerson(ChatMsg msg);

    void onChatWithPublic(ChatMsg msg);

    void onChatcensor(String from, String text);

    void onRoomMute(boolean isMute);

    void onReconnection();

    void onPublish(boolean isPublishing);
}
