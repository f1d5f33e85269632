/*
 * Launches MainActivity under Robolectric and checks that the alarm it sets repeats daily. It then
 * fires that alarm by hand and checks what the receiver produces: a toast, plus a notification
 * whose title, text, icon, flags, defaults and tap intent back to MainActivity are each asserted.
 */
package com.evtalio.cleanapptr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchSetsDailyAlarmThatPostsTheNotification() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Only the repeat interval is checked here, not the first trigger time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The broadcast is handled on the main looper, so the looper must be idled before the
        // toast and the notification exist.
        ShadowLooper.idleMainLooper();
        assertEquals("HGello", ShadowToast.getTextOfLatestToast());
        // The notification is looked up by id 0, so the receiver must post it with that id.
        Notification n = shadowOf(notifications).getNotification(0);
        assertEquals(activity.getString(R.string.title_notefication), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(activity.getString(R.string.detail_notification), n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Exactly these two flags are expected, so the tap brings back an existing MainActivity
        // instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        // A second firing must reuse id 0 and replace the notification, so the manager still holds
        // one.
        assertEquals(1, shadowOf(notifications).size());
    }
}
