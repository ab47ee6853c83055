// Stand-in for the Gensee live-class SDK's OnTaskRet, which no registry serves: the result callback of a room request.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean isOk, int nRet, String szErr);
}
