// Stand-in for the old WeChat SDK, which no registry serves: common type of requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
