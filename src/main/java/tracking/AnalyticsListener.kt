package tracking

import account3.Account
import account3.AuthProvider
import analytics.events.AnalyticsEvent
import java.util.Date

/**
 * An analytics service that [analytics.AnalyticsTracker] hands each identified user, each tracked
 * event and each sign-up (with the provider used and its time).
 */
interface AnalyticsListener {
    fun identify(account: Account, properties: Map<String, Any>)

    fun track(event: AnalyticsEvent)

    fun onSignUp(account: Account, provider: AuthProvider, date: Date)
}
