package io.nordario.app.library.common;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "io.nordario.app.library.common";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_default = "production";
  public static final String FLAVOR_featureType = "core";
  public static final String FLAVOR_appType = "sdk";
  public static final String FLAVOR = "productionSdkCore";
  public static final boolean PERFORMANCE = false;
  public static final boolean IS_DEVELOP = false;
  public static final boolean IS_LOGGING_ENABLED = false;
  public static final String[] TRANSLATION_ARRAY = {
          "en", "ja"
  };
}
