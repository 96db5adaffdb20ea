/*
 * Runs as a started, unbound, non-sticky service whose only job is to react when the user removes
 * the app's task. It then forces a notification schedule, clears the session controller and resets
 * each Resettable.
 */
package me.ava.android.services

import app.call.NotificationScheduler
import analytics.SessionController
import cleanup.Resettable
import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin

class StopService : Service() {
    private val chatStore: NotificationScheduler = get()
    private val pendingItems: SessionController = get()
    /**
     * Resolved once, when the service is constructed, so Resettables registered later are not
     * reset.
     */
    private val listeners: List<Resettable> = getKoin().getAll()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        chatStore.scheduleNotification(force = true)
        pendingItems.clear()
        listeners.forEach { it.reset() }
    }
}
