/*
 * Looks up localized text in libGDX I18NBundles using keys of the form "bundle/key", with
 * "vstring" when the key has no slash. get2 returns the raw text and format2 fills in arguments
 * through I18NBundle.format; the other public text methods just call one of these two. Lookup
 * failures do not throw: they are printed and an empty string is returned.
 */
package app.util;

import com.badlogic.gdx.utils.I18NBundle;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 多语言文本管理
 * <br>key可写成 "bundle名/key", 未指定bundle时使用 vstring
 */
public class I18nManager {
    public Map<String, I18NBundle> bundles = new HashMap<String, I18NBundle>();

    public String format2(String key, Object... ss) {
        String bundleName = "vstring";
        // Splits at the first slash only: "ui/a/b" looks up key "a/b" in bundle "ui".
        if (key.contains("/")) {
            int idx = key.indexOf("/");
            bundleName = key.substring(0, idx);
            key = key.substring(idx + 1);
        }
        String str = "";
        try {
            // A missing bundle gives null here and so a NullPointerException, which is caught like
            // a missing key, leaving "".
            str = getBundle(bundleName).format(key, ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public I18NBundle getBundle(String bundleName) {
        I18NBundle bundle = bundles.get(bundleName);
        // Falls back to the resource loader when the map has no entry; the result is not put into
        // bundles, so the fallback runs on every such call.
        if (bundle == null) {
            bundle = LorroLix.resourceLoader.get(bundleName, I18NBundle.class);
        }
        return bundle;
    }

    public Locale locale;

    public Locale getLocale() {
        // Lazily takes the JVM default; the bundle lookups in this class do not consult it.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public String get2(String key) {
        String bundleName = "vstring";
        if (key.contains("/")) {
            int idx = key.indexOf("/");
            bundleName = key.substring(0, idx);
            key = key.substring(idx + 1);
        }
        String str = "";
        try {
            str = getBundle(bundleName).get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public String d(String key) {
        return get2(key);
    }

    public String getString(String key) {
        return get2(key);
    }

    public String localize(String key) {
        return get2(key);
    }

    public String a(String key, Object... args) {
        return format2(key, args);
    }

    public String format(String key, Object... args) {
        return format2(key, args);
    }

    public String getText(String key, Object... args) {
        return format2(key, args);
    }

    /**
     * With only a key, Java chooses getString(String) over this varargs overload, so formatting
     * happens only when arguments are passed.
     */
    public String getString(String key, Object... args) {
        return format2(key, args);
    }

}
