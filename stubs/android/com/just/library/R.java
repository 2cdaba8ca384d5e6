/* Stand-in for the AgentWeb library's resource class (not served by Maven Central): the one colour the
   app takes from it, white, is the framework's white. */
package com.just.library;

public final class R {
    public static final class color {
        public static final int white = android.R.color.white;
    }
}
