package com.midenia.theorytest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.midenia.netherlands";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cbr";
  public static final int VERSION_CODE = 413;
  public static final String VERSION_NAME = "1.114";
}
