package ec.mrjtools;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ec.mrjtools";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "5.0.5";
    public static final int VERSION_CODE = 34;
}
