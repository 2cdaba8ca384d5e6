/* Stand-in for the Umeng share SDK (not served by Maven Central): a share. There is no share platform: share() only records the action as ShareAction.last, with
   its platform and media. */
package com.umeng.socialize;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The last action shared. */
    public static volatile ShareAction last;

    public SHARE_MEDIA platform;
    public UMWeb media;

    public ShareAction(Context context) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        last = this;
    }
}
