/*
 * Loads config.properties from the internal files once, read as UTF-8, and keeps it in a lazily
 * created singleton.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 配置管理器
 */
public class ConfigManager {
    public static ConfigManager instance;
    public Properties properties;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            // The instance is kept even when loading fails, so properties stays null and is not
            // reloaded on later calls.
            instance.properties = instance.loadProperties(Gdx.files.internal("config.properties"));
        }
        return instance;
    }

    public Properties loadProperties(FileHandle fh) {
        Properties properties = new Properties();
        try {
            InputStreamReader in = new InputStreamReader(fh.read(), "UTF-8");
            properties.load(in);
        } catch (Exception e) {
            LogUtil.errorWithException("read() - error,fh=" + fh.path() + ",e=" + e.getMessage(), e);
            // Any read or parse error is logged (only when LogUtil is enabled) and reported as
            // null rather than as a partly filled Properties.
            properties = null;
        }
        return properties;
    }
}
