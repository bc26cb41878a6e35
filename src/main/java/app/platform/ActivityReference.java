/*
 * Keeps the Activity passed in so store-host callers can reach it.
 */
package app.platform;

import android.app.Activity;

import app.bridge.StoreLinkOpener;

/**
 * 保存Activity的引用。
 * 
 */
public class ActivityReference implements StoreLinkOpener.StoreHost {
    public Activity activity;
    public ActivityReference(Activity activity) {
        this.activity=activity;
    }
    
}
