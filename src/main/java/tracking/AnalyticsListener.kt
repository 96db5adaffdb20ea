package tracking

import account3.Account
import account3.AuthProvider
import java.util.Date

/**
 * Told by [analytics.AnalyticsTracker] of each sign-up, with the provider used and its time.
 */
interface AnalyticsListener {
    fun onSignUp(account: Account, provider: AuthProvider, date: Date)
}
