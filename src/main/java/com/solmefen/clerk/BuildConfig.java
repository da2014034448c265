package com.solmefen.clerk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "stable";
  public static final String hostName = "http://203.0.113.10:8092/Api/";
  public static final String hostMobileName = "http://203.0.113.10:8092/Mobile/";
  public static final String hostRegister = "http://company.portal.example/";//公司注册站点
  public static final String hostPushName = "http://203.0.113.10:8092/Api/";
  public static final String hostNew = "";//新版api
  public static final int VERSION_CODE = 15541;
  public static final String VERSION_NAME = "1.11.41";
  public static final boolean IS_RELEASE = true;
  public static final boolean IS_DEBUG = false;

}
