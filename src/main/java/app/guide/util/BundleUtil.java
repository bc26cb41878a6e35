/*
 * Throws IllegalArgumentException naming the missing key when the bundle lacks it; a null bundle
 * fails earlier with NullPointerException.
 */
package app.guide.util;

import android.os.Bundle;

import app.text.MessageUtils;

public final class BundleUtil {
    public static void requireKey(Bundle bundle, String key) {
        if (!bundle.containsKey(key)) {
            throw new IllegalArgumentException(MessageUtils.concat("Bundle must contain ", key));
        }
    }
}
