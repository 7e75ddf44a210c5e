/*
 * Builds the ongoing notification for the step service. On API 26 and later, where channels are
 * required, it creates its low-importance channel first. The manager is fetched from the context
 * on each call.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

/** The step service's notification: one channel, a title, a text and the intent a tap opens. */
class NotificationUtils(private val context: Context) {

    private val channelId = "step"

    fun getManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun buildNotification(title: String, text: String, pendingIntent: PendingIntent): Notification {
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            // This runs on every build; an existing channel with this id is kept rather than
            // duplicated.
            getManager().createNotificationChannel(
                NotificationChannel(channelId, "计步", NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(context, channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        return builder
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }
}
