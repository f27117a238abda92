package com.tornebex.weather.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornebex.weather.common";
  public static final String BUILD_TYPE = "release";
}
