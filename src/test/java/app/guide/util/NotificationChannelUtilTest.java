/*
 * Creates two channels on Robolectric's NotificationManager, one at default importance and one at
 * IMPORTANCE_NONE. It checks isChannelEnabled for each of them and for an id that was never
 * created.
 */
package app.guide.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A notification channel counts as disabled only when the user set it to importance NONE.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelUtilTest {
	@Test
	public void onlyAChannelOfImportanceNoneIsDisabled() {
		NotificationManager mgr = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mgr.createNotificationChannel(new NotificationChannel("daily", "Daily", NotificationManager.IMPORTANCE_DEFAULT));
		mgr.createNotificationChannel(new NotificationChannel("muted", "Muted", NotificationManager.IMPORTANCE_NONE));

		assertTrue(NotificationChannelUtil.isChannelEnabled(mgr, "daily"));
		assertFalse(NotificationChannelUtil.isChannelEnabled(mgr, "muted"));
		// An id with no channel counts as enabled, so only an existing channel set to NONE reads
		// as disabled.
		assertTrue(NotificationChannelUtil.isChannelEnabled(mgr, "unknown"));
	}
}
