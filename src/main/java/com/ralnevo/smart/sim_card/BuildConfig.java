package com.ralnevo.smart.sim_card;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.ralnevo.smart.sim_card";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 99;

  public static final String VERSION_NAME = "5.13.0";
}
