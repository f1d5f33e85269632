/*
 * On each broadcast it receives on API level 16 or higher, it shows a short toast and posts a
 * notification with the default sound and vibration. Tapping the notification opens MainActivity
 * and dismisses the notification.
 */
package com.evtalio.cleanapptr.Broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.evtalio.cleanapptr.MainActivity;
import com.evtalio.cleanapptr.R;

public class AlarmReceiver extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        // Notification.Builder.build() exists only from API 16, so on older devices the receiver
        // does nothing at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Toast.makeText(context, "HGello", Toast.LENGTH_SHORT).show();


            Intent mainIntent = new Intent(context,MainActivity.class);
            // Together these flags reuse a MainActivity already at the top of its task instead of
            // stacking a new copy, and close any activities above an existing one.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);


            Notification n  = new Notification.Builder(context)
                    .setContentTitle(context.getResources().getString(R.string.title_notefication))
                    .setContentText(context.getResources().getString(R.string.detail_notification))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .build();


            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            n.flags |= Notification.FLAG_AUTO_CANCEL;

            // The notification id is always 0, so each new alarm replaces the previous
            // notification rather than adding another.
            notificationManager.notify(0, n);

        }
    }
}
