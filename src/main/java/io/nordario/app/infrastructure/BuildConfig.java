package io.nordario.app.infrastructure;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "io.nordario.app.infrastructure";
  public static final String BUILD_TYPE = "release";
  public static final String[] TRANSLATION_ARRAY = new String[]{"en","ja"};
  public static final String FLAVOR_default = "production";
  public static final String FORCE_UPDATE_VERSION_URL = "https://metadata.idservice.example/version/android.json";
  public static final boolean IS_DEVELOP = false;
  public static final String SDK_VERSION = "2.9.0";
  public static final String BASE_IDENTITY_API_URL = "https://api.idservice.example";
  public static final String BASE_NATIVE_APP_SDK_API_URL = "https://native-app-sdk.idportal.example";
  public static final String BASE_OIDC_API_URL = "https://auth.idservice.example";
  public static final String BASE_VERIFICATION_API_URL = "https://app.idportal.example";
  public static final boolean IS_LOGGING_ENABLED = false;
  public static final String TERMS_OF_SERVICE_URL = "https://biz.idportal.example/terms/identity/";
  public static final String PRIVACY_POLICY_URL = "https://biz.idportal.example/privacy/identity/";
  public static final String FAQ_URL = "https://faq.idservice.example/";
  public static final String FLAVOR_appType = "sdk";
  public static final String FLAVOR_featureType = "core";

  public static final String FLAVOR = "productionSdkCore";
}
