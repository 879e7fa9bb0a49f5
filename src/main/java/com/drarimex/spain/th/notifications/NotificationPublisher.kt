/*
 * When its broadcast fires, this receiver builds a notification from the intent's "titleExtra" and
 * "messageExtra" strings and posts it right away. It keeps no state between broadcasts.
 */
package com.drarimex.spain.th.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.drarimex.spain.th.R

/**
 * Posts the arrival reminder that AppUtilities.scheduleNotification sets an alarm for, on its
 * "48_HOURS_PUSH" channel.
 */
class NotificationPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val message = intent.getStringExtra("messageExtra")
        // The message is used both as the collapsed text and as BigTextStyle text, so a long
        // message shows in full when expanded. Auto-cancel removes the notification on tap.
        val notification = NotificationCompat.Builder(context, "48_HOURS_PUSH")
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(intent.getStringExtra("titleExtra"))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .build()
        // Every post uses the same id, so a new reminder replaces one that is still showing
        // instead of adding a second.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 48
    }
}
