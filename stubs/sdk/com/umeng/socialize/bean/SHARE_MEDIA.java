// Stand-in for the UMeng share SDK's SHARE_MEDIA: the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
