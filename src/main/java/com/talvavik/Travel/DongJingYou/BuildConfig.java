package com.talvavik.Travel.DongJingYou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.talvavik.Travel.DongJingYou";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "tencent_yingyongbao";
  public static final int VERSION_CODE = 20020;
  public static final String VERSION_NAME = "2.2.0";

  public static final boolean isDebug = true;
}
