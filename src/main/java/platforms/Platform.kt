package platforms

import account3.Account
import account3.AuthProvider
import analytics.events.AnalyticsEvent
import android.content.Context
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import tracking.AnalyticsListener
import java.util.Date

/**
 * Sends identified users and tracked events to Segment; a sign-up reaches it as the tracked
 * "Signed Up" event.
 */
class Platform(
    val context: Context,
    val analytics: Analytics,
) : AnalyticsListener {

    override fun identify(account: Account, properties: Map<String, Any>) {
        analytics.identify(account.avaId, Traits().apply { putAll(properties) }, null)
    }

    override fun track(event: AnalyticsEvent) {
        analytics.track(event.name, Properties().apply { putAll(event.properties) })
    }

    override fun onSignUp(account: Account, provider: AuthProvider, date: Date) {}
}
