package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.login.NotificationChannel
import me.ava.android.R

object NotificationHelper {

    /** Posts a notification whose tap opens the deep link [uriLink] in this app. */
    fun show(context: Context, title: String, message: String, uriLink: String, channel: NotificationChannel) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                android.app.NotificationChannel(
                    channel.id, context.getString(channel.titleRes), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriLink)).setPackage(context.packageName)
        val pendingIntent = PendingIntent.getActivity(
            context, uriLink.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channel.id)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(uriLink.hashCode(), notification)
    }
}
