package net.melbeza.android.amesh;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "net.melbeza.android.amesh";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.13";
  public static final int VERSION_CODE = 27;
}
