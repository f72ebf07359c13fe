package com.dranevia.social;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranevia.social";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.10";
  public static final String API_URL = "https://api.app-host.example";
  public static final String WEB_URL = "https://web.app-host.example/";
  public static final String SHARE_URL = "https://api.app-host.example";
  public static final String MEDIA_PUBLIC_URL = "https://api.app-host.example/media";
  public static final int EMU_PORT = 8787;
  public static final boolean USE_EMULATOR = false;
  public static final boolean IS_A7 = false;
}
