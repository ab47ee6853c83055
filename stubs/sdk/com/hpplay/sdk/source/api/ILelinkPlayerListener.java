// Stand-in for the Lebo casting SDK's ILelinkPlayerListener, which no registry serves: what the TV's player reports (times in seconds).
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onStart();

    void onPause();

    void onCompletion();

    void onError(int what, int extra);

    void onPositionUpdate(long duration, long position);
}
