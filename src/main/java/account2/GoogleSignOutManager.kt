/*
 * Signs the user out by resetting conversation and settings state, clearing stored user
 * preferences, the Firebase session and every pending page cache, then signing out the Google
 * Sign-In client, logging a sign-out event, opening onboarding and finishing the activity.
 */
package account2

import cache.PageCacheHandle
import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.events.SignedOutEvent
import app.links.ExternalLinks
import app.settings.SettingsStateHolder
import app.viewstate.SettingsViewState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import ui.state.ConversationStateHolder
import viewmodel2.ActivityHost

class GoogleSignOutManager(
    val conversationState: ConversationStateHolder,
    val settings: SettingsStateHolder,
    val pendingCaches: ArrayList<PageCacheHandle>,
    val profileRepository: ProfileRepository,
    val auth: FirebaseAuth,
    val session: AnalyticsTracker,
    externalLinks: ExternalLinks,
) {
    suspend fun signOut2(activity: ActivityHost) {
        conversationState.reset()
        // Settings are replaced with a fresh default SettingsViewState rather than being cleared
        // field by field.
        settings.setState(SettingsViewState())
        profileRepository.dispatchers.clearUserPreferences()
        auth.signOut()
        pendingCaches.forEach {
            it.clear()
        }
        // A Google Sign-In client built with default options for this activity is signed out as
        // well.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        GoogleSignIn.getClient(
            activity,
            options,
        ).signOut()
        session.trackEvent(SignedOutEvent.INSTANCE)
        ExternalLinks.openOnboarding(activity)
        activity.finish()
    }
}
