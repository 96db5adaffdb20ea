/*
 * Holds two independent helpers. show posts a notification whose tap opens a deep link inside this
 * app, using the link's hashCode as both the pending intent's request code and the notification
 * id; posting the same link again therefore replaces the earlier notification and its intent.
 * RefreshableContent wraps composable content and calls a refresh callback after a delay while
 * data is missing, up to a limit of attempts.
 */
package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.delay
import app.login.NotificationChannel
import me.ava.android.R

object NotificationHelper {

    /** Posts a notification whose tap opens the deep link [uriLink] in this app. */
    fun show(context: Context, title: String, message: String, uriLink: String, channel: NotificationChannel) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26, and creating a channel that already exists with the
        // same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                android.app.NotificationChannel(
                    channel.id, context.getString(channel.titleRes), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // setPackage keeps the VIEW intent within this app, so no other app can receive the link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriLink)).setPackage(context.packageName)
        // FLAG_UPDATE_CURRENT replaces the intent of an existing pending intent that has the same
        // request code, and FLAG_IMMUTABLE stops receivers from altering it.
        val pendingIntent = PendingIntent.getActivity(
            context, uriLink.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(context, channel.id)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(uriLink.hashCode(), notification)
    }

    /**
     * Shows [content] with [data]. While [data] is missing and nothing is [refreshing], [onRefresh]
     * runs after [retryDelayMillis], at most [retryLimit] times until data arrives.
     */
    @Composable
    fun <T> RefreshableContent(
        data: T?,
        refreshing: Boolean,
        retryLimit: Int,
        retryDelayMillis: Int,
        onRefresh: () -> Unit,
        modifier: Modifier?,
        content: @Composable (T?) -> Unit
    ) {
        // The counter survives recomposition but starts again at 0 if the content leaves
        // composition.
        val attempts = remember { mutableIntStateOf(0) }
        // The effect restarts only when data or refreshing changes, and a restart cancels any
        // pending delay. With a limit of 3 and data staying null, each refresh that flips
        // refreshing to true and back to false triggers one more attempt, giving counts 1, 2 and 3
        // before the retries stop.
        LaunchedEffect(data, refreshing) {
            if (data != null) {
                attempts.intValue = 0
            } else if (!refreshing && attempts.intValue < retryLimit) {
                delay(retryDelayMillis.toLong())
                attempts.intValue++
                onRefresh()
            }
        }
        // A null modifier falls back to the empty Modifier.
        Box(modifier ?: Modifier) { content(data) }
    }
}
