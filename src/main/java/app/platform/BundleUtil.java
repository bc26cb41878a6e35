/*
 * Builds a Bundle holding a single string key and value pair.
 */
package app.platform;

import android.os.Bundle;

/**
 * 把单个键值对转化为Bundle。
 * 
 */
public final class BundleUtil {
    
    public static Bundle createBundle(String key,String value){
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
