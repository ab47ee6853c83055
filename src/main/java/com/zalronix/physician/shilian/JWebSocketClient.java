/*
 * Keeps one WebSocket connection for the whole process and turns each text message it receives
 * into a local broadcast with action "com.pk" and the text under the extra "message". getInstance
 * creates and connects the client lazily, using double-checked locking. It makes a new client only
 * when there is none or the last one is closed. Open, close and error events are only logged.
 */
package com.zalronix.physician.shilian;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

import com.example.common.utils.AppLogger;
import com.zalronix.physician.App;

public class JWebSocketClient extends WebSocketClient {

    /**
     * Volatile, so a thread that skips the lock in getInstance sees a fully built client and not a
     * half-built one.
     */
    private static volatile JWebSocketClient instance;

    private Context context;
    private LocalBroadcastManager broadcastManager;

    public static JWebSocketClient getInstance(String url) {
        // The outer check avoids taking the lock once a live client exists. The inner check
        // repeats it under the lock so two racing threads don't both connect. The url is used only
        // when a new client is made, so a call with a different url while the old one is open
        // returns the old connection.
        if (instance == null || instance.isClosed()) {
            synchronized (JWebSocketClient.class) {
                if (instance == null || instance.isClosed()) {
                    URI uri = URI.create(url);
                    instance = new JWebSocketClient(uri, App.getInstance());
                    try {
                        // connectBlocking waits until the handshake succeeds or fails. If the wait
                        // is interrupted, the interrupt flag is restored and the client is
                        // returned even though it may not be connected.
                        instance.connectBlocking();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    public JWebSocketClient(URI serverUri, Context context) {
        super(serverUri);
        this.context = context;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        AppLogger.log("JWebSocketClient+onOpen()");
    }

    @Override
    public void onMessage(String message) {
        AppLogger.log("JWebSocketClient+onMessage()" + message);
        // context is set only by the two-argument constructor, which getInstance uses.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // Receivers must register with LocalBroadcastManager for this action and read the
        // "message" extra.
        Intent intent = new Intent("com.pk");
        intent.putExtra("message", message);
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        AppLogger.log("JWebSocketClient+onClose()");

    }

    @Override
    public void onError(Exception ex) {
        AppLogger.log("JWebSocketClient+onError()");
    }


}
