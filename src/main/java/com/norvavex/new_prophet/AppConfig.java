/*
 * Holds fixed build settings as compile-time constants: debug flag, application id, build type,
 * flavor, and version code and name.
 */
package com.norvavex.new_prophet;

/**
 * Build configuration values.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvavex.new_prophet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ALL";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "v1.3.1.2.2";
}
