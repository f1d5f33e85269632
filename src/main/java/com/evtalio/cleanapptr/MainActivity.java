/*
 * Schedules a wall-clock alarm that wakes the device and broadcasts to AlarmReceiver once a day,
 * first firing one day after the activity is created. The activity sets no content view of its
 * own.
 */
package com.evtalio.cleanapptr;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtalio.cleanapptr.Broadcast.AlarmReceiver;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Setting an alarm for an equal PendingIntent cancels the earlier one, so each launch
        // restarts the one-day countdown instead of adding a second alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pIntent);
    }
}
