/* Stand-in for the RongCloud IM SDK (not served by Maven Central): the kit's resource ids the app binds. The kit's title id is the app's own
   R.id.tv_title, so the app's layouts supply that view. */
package io.rong.imkit;

public final class R {
    public static final class id {
        public static final int tv_title = com.selnolin.hezhiyuanfang.R.id.tv_title;
    }
}
