/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.syvatix.aphone.yangzhidao;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.syvatix.aphone.yangzhidao.permission.JPUSH_MESSAGE";
  }
}
