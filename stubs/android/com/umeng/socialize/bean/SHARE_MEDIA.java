/* Stand-in for the Umeng share SDK (not served by Maven Central): the platforms a share goes to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
