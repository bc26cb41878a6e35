/*
 * Fans each analytics call out to two AnalyticsTrackers. primary is type 1, which drops events,
 * and secondary is type 0, which sends them to Firebase. Calls go to primary first and then
 * secondary. onStart forwards to neither.
 */
package app.platform;

import android.app.Activity;

import analytics.AnalysisService;

public class CompositeTracker implements AnalysisService {
    public AnalysisService primary;
    public AnalysisService secondary;

    public CompositeTracker(Activity activity) {
        primary = new AnalyticsTracker(activity, 1);
        secondary = new AnalyticsTracker(activity, 0);
    }

    @Override
    public void reset() {
        primary.reset();
        secondary.reset();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        primary.onStop();
        secondary.onStop();
    }

    @Override
    public void onLevelStart(String string_1) {
        primary.onLevelStart(string_1);
        secondary.onLevelStart(string_1);
    }

    @Override
    public void onLevelFinish(String string_1) {
        primary.onLevelFinish(string_1);
        secondary.onLevelFinish(string_1);
    }

    @Override
    public void onLevelFail(String string_1) {
        primary.onLevelFail(string_1);
        secondary.onLevelFail(string_1);
    }

    @Override
    public void logEvent(String string_1) {
        primary.logEvent(string_1);
        secondary.logEvent(string_1);
    }

    @Override
    public void onDestroy() {
        primary.onDestroy();
        secondary.onDestroy();
    }

    @Override
    public void onPause() {
        primary.onPause();
        secondary.onPause();
    }

    @Override
    public void onResume() {
        primary.onResume();
        secondary.onResume();
    }
}
