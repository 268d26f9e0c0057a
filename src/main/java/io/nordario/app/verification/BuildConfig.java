package io.nordario.app.verification;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.nordario.app.verification";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "productionSdkCore";
  public static final String FLAVOR_featureType = "core";
  public static final String FLAVOR_appType = "sdk";
  public static final String FLAVOR_default = "production";
  public static final Boolean USE_CAMERAX = Boolean.TRUE;
  public static final String MYNUMBER_PIN_LOCK_HELP_URL = "https://www.j-lis.go.jp/jpki/idreset/idreset_index.html";
  public static final boolean IS_DEVELOP = Boolean.parseBoolean("false");
  public static final boolean IS_LOGGING_ENABLED = Boolean.parseBoolean("false");
  public static final String[] TRANSLATION_ARRAY = new String[] {"en", "ja"};
}
