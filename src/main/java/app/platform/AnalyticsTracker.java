/*
 * Sends level and custom events to Firebase Analytics when type is 0. When type is 1, the Activity
 * is stored instead and every event is dropped. Each level event carries the level name under the
 * "level" key; logEvent sends an empty bundle. The lifecycle methods do nothing.
 */
package app.platform;

import android.app.Activity;
import android.os.Bundle;

import analytics.AnalysisService;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 应用数据统计实现,type为0时使用Firebase统计。
 * 
 */
public class AnalyticsTracker implements AnalysisService{
    public final int type;
    
    public Object firebase;
    public AnalyticsTracker(Activity activity,int type) {
        this.type = type;
        // Any type other than 1 gets a FirebaseAnalytics instance. Type 1 keeps the Activity in
        // the same field.
        if(type!=1) firebase = FirebaseAnalytics.getInstance(activity);
        else{
            this.firebase = activity;
        }
    }
    
    @Override
    public void reset() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLevelStart(String string_1) {
        // Only case 0 casts firebase, where it holds a FirebaseAnalytics. Types other than 0 send
        // nothing.
        switch(type){
        case 0:
            Bundle b = new Bundle();
            b.putString("level", string_1);
            ((FirebaseAnalytics)firebase).a.zzx("startLevel", b);
            break;
        case 1:
            break;
        }
    }

    @Override
    public void onLevelFinish(String string_1) {
        switch(type){
        case 0:
            Bundle b = new Bundle();
            b.putString("level", string_1);
            ((FirebaseAnalytics)firebase).a.zzx("finishLevel", b);
            break;
        case 1:
            break;
        }
    }

    @Override
    public void onLevelFail(String string_1) {
        switch(type){
        case 0:
            Bundle b = new Bundle();
            b.putString("level", string_1);
            ((FirebaseAnalytics)firebase).a.zzx("failLevel", b);
            break;
        case 1:
            break;
        }
    }

    @Override
    public void logEvent(String string_1) {
        // Custom events carry no parameters.
        switch(type){
        case 0:
            Bundle b = new Bundle();
            ((FirebaseAnalytics)firebase).a.zzx(string_1, b);
            break;
        case 1:
            
            break;
        }
    }

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

    
}
