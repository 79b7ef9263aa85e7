package com.nordavex.evdavia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.nordavex.evdavia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "original";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "2.1.04";
  public static final String CARS_IRELAND_SITE = "https://my.dealer-portal.example/order/create";
  public static final String DEALER_ID = "-1";
  public static final boolean IS_TESTING = Boolean.parseBoolean("false");
  public static final String PRIVACY_POLICY_URL = "https://www.dealer-portal.example/privacy";
  public static final String REQUEST_TAG = "Cars_Ireland_v2.0+";
  public static final String SHARED_PREFS_NAME = "EvdaViaPreferences";
}
