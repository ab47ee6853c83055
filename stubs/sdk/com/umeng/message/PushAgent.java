// Stand-in for the UMeng push SDK's PushAgent: the push service can't be had here. It keeps the
// aliases the app binds in memory and answers each call at once; nothing leaves the device.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean removed = alias.equals(aliases.get(type));
        if (removed) {
            aliases.remove(type);
        }
        callBack.onMessage(removed, alias);
    }
}
