// Stand-in for the UMeng push SDK's UTrack: only the alias callback type the app uses.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
