package com.renlebex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renlebex.consumer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "explore";
  public static final int VERSION_CODE = 73;
  public static final String VERSION_NAME = "2.1.0";
}
