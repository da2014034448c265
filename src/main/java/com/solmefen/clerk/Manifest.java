/*
 * Exposes the app's custom JPUSH_MESSAGE permission name as a compile-time constant.
 */
package com.solmefen.clerk;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.solmefen.clerk.permission.JPUSH_MESSAGE";
  }
}
