/* Stand-in for the Umeng share SDK (not served by Maven Central): a picture from the app's resources, used as a thumbnail. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
