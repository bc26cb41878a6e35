package app.platform;

import android.app.Activity;

import analytics.PlatformService;

/**
 * Android特有的类型,通过ActivityHolder保存Activity实例。
 * 
 */
public class ActivityHolder implements PlatformService {
    /**
     * Holds the Activity so platform code can reach it.
     */
    public Activity activity;
    
    public ActivityHolder(Activity activity) {
		this.activity = activity;
	}
}
