/*
 * Turns a Firebase RemoteMessage into title, message, link and integer fields, reading the data
 * payload first. generateLink builds a deep link from type, action and id for messages with
 * version 0 or below. createNotification posts a notification whose tap opens MainActivity with
 * link as an extra, so generateLink must run before it if the built link is to be used. No
 * notification is posted unless both title and message are non-empty.
 */
package com.dalrinex.base.messages.objects

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.dalrinex.base.MainActivity
import com.dalrinex.base.R

class CloudMessage(rm: RemoteMessage) {
    var title: String = ""
    var message: String = ""
    var link: String = ""
    var version: Int
    var type: Int
    var action: Int
    var id: Int

    init {
        val notification = rm.notification
        val data = rm.data

        // A missing key becomes 0.
        version = getBundleInt(data, "version")
        type = getBundleInt(data, "type")
        action = getBundleInt(data, "action")
        id = getBundleInt(data, "id")

        title = getBundleString(data, "title")
        message = getBundleString(data, "message")
        link = getBundleString(data, "link")

        // The notification payload is used only when data has no title. In that case it replaces
        // message as well, even if data supplied one.
        if (title.isEmpty() && notification != null) {
            title = notification.title ?: ""
            message = notification.body ?: ""
        }
    }

    fun generateLink() {
        // Only version 0 messages need a link built here
        if (version > 0)
            return

        // For example, type 1, action 2 and id 7 give "/tasks/notify/7". Action 2 with id 0 gives
        // "/tasks/notify".
        link = if (type == TYPE_TASK && action == ACTION_REFRESH)
            "/tasks/refresh"
        else if (type == TYPE_TASK && action == ACTION_REFRESH_AND_NOTIFY && id > 0)
            "/tasks/notify/$id"
        else
            "/tasks/notify"
    }

    fun createNotification(context: Context) {
        if (title.isNotEmpty() && message.isNotEmpty()) {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val intent = Intent(context, MainActivity::class.java)
            // Reuses a MainActivity already at the top of the stack instead of starting a new one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(INTENT_DEEP_LINK, link)
            // The fixed request code 1 with FLAG_UPDATE_CURRENT makes each new notification
            // overwrite the extras of the previous pending intent. FLAG_ONE_SHOT lets it fire
            // once.
            val pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

            val style = NotificationCompat.BigTextStyle()
            style.bigText(message)

            // From Android O a notification needs a channel. Creating one that already exists does
            // not reset its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = NotificationChannel(
                        CHANNEL_NAME,
                        "SampleApp Mobile",
                        NotificationManager.IMPORTANCE_LOW
                )
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val builder = NotificationCompat.Builder(context, CHANNEL_NAME)
                    .setSmallIcon(R.drawable.app_icon_notification)
                    .setColor(NotificationCompat.COLOR_DEFAULT)
                    .setSound(uri)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(style)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 1 means each new notification replaces the one still showing.
            notificationManager.notify(1, builder.build())
        }
    }

    private fun getBundleInt(data: Map<String, String>, name: String): Int {
        // A value that is not an integer makes toInt throw NumberFormatException, which escapes
        // the constructor.
        return data[name]?.toInt() ?: 0
    }

    private fun getBundleString(data: Map<String, String>, name: String): String {
        return data[name] ?: ""
    }

    companion object {
        const val TYPE_TASK = 1
        const val ACTION_REFRESH = 1
        const val ACTION_REFRESH_AND_NOTIFY = 2
        const val CHANNEL_NAME = "TouchPoint"
        const val INTENT_DEEP_LINK = "link"
        const val INTENT_EXTRA_NAME = "NotificationType"
        const val INTENT_EXTRA_ID = "NotificationID"
    }
}
