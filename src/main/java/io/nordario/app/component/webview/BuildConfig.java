package io.nordario.app.component.webview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.nordario.app.component.webview";
  public static final String BUILD_TYPE = "release";
  public static final String[] TRANSLATION_ARRAY = new String[]{"en","ja"};
  public static final String FLAVOR_default = "production";
  public static final boolean IS_DEVELOP = false;
  public static final boolean IS_LOGGING_ENABLED = false;
  public static final String FLAVOR_appType = "sdk";
  public static final String FLAVOR_featureType = "core";

  public static final String FLAVOR = "productionSdkCore";
}
