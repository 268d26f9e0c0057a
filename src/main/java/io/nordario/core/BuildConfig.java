package io.nordario.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.nordario.core";
  public static final String BUILD_TYPE = "release";
  // Default Flavor Information
  public static final String FLAVOR_default = "production";
  // App Type Flavor Information
  public static final String FLAVOR_appType = "sdk";
  // Feature Type Flavor Information
  public static final String FLAVOR_featureType = "core";
  // Combined Flavor Information
  public static final String FLAVOR = "productionSdkCore";
  public static final boolean IS_DEVELOP = false;
  public static final boolean IS_LOGGING_ENABLED = false;
  public static final String[] TRANSLATION_ARRAY = {"en", "ja"};
}
