package bridge.poker.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
