/*
 * Opens a store link with an Android VIEW intent limited to the store app package, through the
 * registered host's activity. If no host is set, or starting the intent throws, it falls back to
 * libGDX's URI opener.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;

import app.platform.ActivityReference;

public class StoreLinkOpener {

    public static StoreHost host;

    public static void openStoreLink(String intentUri) {
        // Read once into a local so the null check and the later use see the same host.
        StoreHost current = host;
        if (current == null) {
            Gdx.net.openURI(intentUri);
            return;
        }

        ActivityReference reference = (ActivityReference) current;
        try {
            // prefer opening the link in the Play Store app
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(intentUri));
            intent.setPackage("com.android.vending");
            reference.activity.startActivity(intent);
        } catch (Exception e) {
            Gdx.net.openURI(intentUri);
        }
    }

    public interface StoreHost {

    }
}
