// Stand-in for the Umeng share and auth SDK (com.umeng.socialize, not served): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
