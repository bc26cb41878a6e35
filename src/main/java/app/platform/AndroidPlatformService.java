/*
 * Keeps the Activity it is given so that platform code can reach it.
 */
package app.platform;

import android.app.Activity;

import analytics.PlatformService;

/**
 * Android特有的类型,通过AndroidPlatformService保存Activity实例。
 * 
 */
public class AndroidPlatformService implements PlatformService {
    public Activity context;
    
    public AndroidPlatformService(Activity activity) {
		this.context = activity;
	}
}
