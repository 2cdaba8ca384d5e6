/*
 * Holds the app's push-message permission name as a string constant.
 */
package com.selnolin.hezhiyuanfang;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.selnolin.hezhiyuanfang.permission.JPUSH_MESSAGE";
  }
}
