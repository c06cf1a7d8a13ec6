package com.altebex.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prisatra.game";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zdw_bat_main";
  public static final int VERSION_CODE = 11200;
  public static final String VERSION_NAME = "1.1.2";
  public static final String APP_ID = "1502";
}
