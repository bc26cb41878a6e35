/*
 * An empty listener whose constructor ignores the given Activity.
 */
package app.platform;

import android.app.Activity;

import app.bridge.ListenerHolder;

public class ActivityListenerStub implements ListenerHolder.Listener{

	public ActivityListenerStub(Activity activity) {
    }
	
}
