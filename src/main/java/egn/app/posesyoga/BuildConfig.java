package egn.app.posesyoga;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
