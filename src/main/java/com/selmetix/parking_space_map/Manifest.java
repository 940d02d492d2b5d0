/*
 * Exposes the app's custom permission name as a string constant for code.
 */
package com.selmetix.parking_space_map;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.selmetix.parking_space_map.permission.JPUSH_MESSAGE";
  }
}
