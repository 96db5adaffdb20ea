package platforms

import account3.Account
import account3.AuthProvider
import analytics.events.AnalyticsEvent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.AnalyticsListener
import java.util.Date

/**
 * Sends identified users, tracked events and sign-ups ("sign_up" with its method) to Firebase
 * Analytics; property values go as text.
 */
class PlatformAdapter(
    val firebaseAnalytics: FirebaseAnalytics,
) : AnalyticsListener {

    override fun identify(account: Account, properties: Map<String, Any>) {
        firebaseAnalytics.setUserId(account.avaId)
    }

    override fun track(event: AnalyticsEvent) {
        val params = Bundle()
        event.properties.forEach { (key, value) -> params.putString(key, value?.toString()) }
        firebaseAnalytics.logEvent(event.name, params)
    }

    override fun onSignUp(account: Account, provider: AuthProvider, date: Date) {
        firebaseAnalytics.logEvent("sign_up", Bundle().apply { putString("method", provider.value) })
    }
}
