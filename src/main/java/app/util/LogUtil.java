/*
 * Thin wrapper over Gdx.app logging under one tag; every method does nothing until enabled is set
 * to true.
 */
package app.util;

import com.badlogic.gdx.Gdx;

/**
 * 日志工具
 */
public class LogUtil {
    public static String TAG = "LogUtil";

    /**
     * Off by default, so failures such as ConfigManager's load error stay silent until this is
     * switched on.
     */
    public static boolean enabled = false;

    public static void debug(String message) {
        // Gdx.app.debug output also depends on the application's log level.
        if (enabled)
            Gdx.app.debug(TAG, message);
    }

    public static void info(String message) {
        if (enabled)
            Gdx.app.log(TAG, message);
    }

    public static void error(String message) {
        if (enabled)
            Gdx.app.error(TAG, message);
    }

    public static void errorWithException(String message, Throwable e) {
        if (enabled)
            Gdx.app.error(TAG, message, e);
    }
}
