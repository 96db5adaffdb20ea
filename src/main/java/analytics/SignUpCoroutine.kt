/*
 * Records a sign-up: logs the account, tells each tracker listener the account, auth provider and
 * current time, then passes a "Signed Up" event to the tracker, which launches its tracking in its
 * own scope.
 */
package analytics

import account3.Account
import account3.AuthProvider
import auth.SignInMethods
import analytics.events.SignedInEvent
import app.util3.CrashlyticsLogger
import java.util.Calendar

/**
 * This class implements the logic necessary to track the sign up of an [Account].
 */
internal class SignUpCoroutine(
    private val tracker: AnalyticsTracker,
    private val account: Account,
    private val origin: AuthProvider
) {

    suspend operator fun invoke() {
        CrashlyticsLogger.logMessage("AnalyticsRepository", "signup user: $account")

        tracker.listeners.forEach { listener ->
            listener.onSignUp(account, origin, Calendar.getInstance().time)
        }
        // The sign-in properties are copied into a mutable map so user_name can be added; an
        // existing user_name key would be overwritten.
        val event = SignedInEvent(
            "Signed Up",
            SignInMethods.toProperties(account.authMethods)
                .toMutableMap()
                .apply { put("user_name", account.userName) }
        )
        tracker.trackEvent(event)
    }
}
