package com.drarimex.spain.th;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarimex.spain.th";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodGms";
  public static final int VERSION_CODE = 202209150;
  public static final String VERSION_NAME = "4.14.0";
  public static final String API_BASE_URL = "https://www.spth.gob.es/forms/";
  public static final String FLAVOR_mobileService = "gms";
  public static final String FLAVOR_api = "prod";
}
