package fox.ninetales.xwalk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "fox.ninetales.xwalk";
  public static final String BUILD_TYPE = "release";
}
