/*
 * Steps a user through an onboarding and subscription form by writing form states to the
 * navigator's state value and reporting each choice to the analytics tracker. The class keeps the
 * chosen state, market and organization between calls. applyProfileState and selectMarket build
 * the start and market forms, and beginPurchase opens the external form with what has been
 * collected. handleTrialStart and checkPremiumAndFinish decide between refilling credits, opening
 * the subscription screen and finishing the activity. openSubscription and finishOnboarding end
 * the flow through reset, which puts the fields back to their defaults.
 */
package app.speech.viewmodel

import analytics.AnalyticsTracker
import analytics.BillingService
import analytics.ProfileRepository
import analytics.MultiSourceLoader
import analytics.events.IntentProfiledEvent
import analytics.events.MarketProfiledEvent
import analytics.events.ProfilingEndEvent
import analytics.events.ProfilingStepEvent
import analytics.events.RoleProfiledEvent
import app.form.FormViewModel
import app.form.Idle
import app.form.OrganizationName
import app.form.Role
import app.form.StartForm
import app.links.ExternalLinks
import app.onboarding.Market
import profile.Role as SubscriptionPlan
import profiling.HearingType as SubscriptionState
import app.prefs.UserPreferences
import app.rest.Organization
import viewmodel2.ActivityHost
import account3.AccountStatus as HearingProfile
import android.content.Intent
import app.audio.AudioEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ava.android.ui.subscription.SubscriptionActivity

class SubscriptionFlow(
    val navigator: FormViewModel,
    val profileRepository: ProfileRepository,
    private val trialUseCase: BillingService,
    val eventBus: AnalyticsTracker,
    val tracker: MultiSourceLoader,
    externalLinks: ExternalLinks,
    private val purchaseManager: TypeformOpener,
    private val loader: AudioEngine,
    val scope: CoroutineScope
) {
    /**
     * Only this class can set it: applyProfileState sets it, handleTrialStart changes it to
     * TrialUp for non-Individual markets, and reset puts it back to Onboarding.
     */
    var currentState: SubscriptionState = SubscriptionState.Onboarding
        private set
    var currentMarket: Market = Market.Individual
    /**
     * Its id, or null when unset, is passed to the purchase form by beginPurchase; reset clears
     * it.
     */
    var currentSubscription: Organization? = null
    var purchaseJob: Job? = null
    /**
     * Cleared only by applyProfileState; reset leaves it as it is.
     */
    val pendingEvents = mutableListOf<Organization>()

    /**
     * Recording is paused before the profile loads, so the form is built with audio stopped.
     */
    suspend fun applyProfileState(state: SubscriptionState) {
        loader.pauseRecording()
        currentState = state
        pendingEvents.clear()
        val result = profileRepository.loadState()
        result.onSuccess { profile ->
            val isFirstTime = profileRepository.countAtLeast(0) <= 1
            val hearingProfile = profile.hearingProfile
            val trialActive = trialUseCase.isProUser()
            // The third argument is true when the user is not a pro user.
            navigator.state.value = (
                StartForm(
                    hearingProfile,
                    isFirstTime,
                    !trialActive,
                    state
                )
            )
        }
        result.onFailure {
            // Without a loaded profile the form starts as a first run with an unknown hearing profile
            val trialActive = trialUseCase.isProUser()
            navigator.state.value = (
                StartForm(
                    HearingProfile.Unknown,
                    true,
                    !trialActive,
                    state
                )
            )
        }
    }

    /**
     * The market chosen here is reused by beginPurchase for the purchase form.
     */
    suspend fun selectMarket(forme: Market) {
        currentMarket = forme
        // Reports true for every market except Individual.
        eventBus.trackEvent(IntentProfiledEvent(forme != Market.Individual))
        eventBus.trackEvent(MarketProfiledEvent(forme))
        val result = profileRepository.loadState()
        // User properties are only updated when the profile loads; a failed load still moves on to
        // the next form.
        result.onSuccess { profile ->
            eventBus.setUserProperties(profile.copy(), mapOf("Market" to forme.code))
        }
        // Individual users go straight to role selection, and other markets first get an empty,
        // not-loading organization search.
        when(forme) {
            Market.Individual -> navigator.state.value = Role(forme)
            else -> navigator.state.value = (
                OrganizationName(
                    market = forme,
                    query = "",
                    organizations = emptyList(),
                    isLoading = false
                )
            )
        }
    }

    fun openSubscription(activity: ActivityHost) {
        val intent = Intent(activity, SubscriptionActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
        // Runs after finish, so the flow state is cleared even though the host activity is
        // closing.
        reset()
    }


    suspend fun beginPurchase(plan: SubscriptionPlan, activity: ActivityHost) {
        eventBus.trackEvent(RoleProfiledEvent(plan))
        val organizationId = currentSubscription?.id

        purchaseManager.openForm(
            currentState,
            currentMarket,
            organizationId,
            plan,
            activity
        )
        // Launched in scope, so beginPurchase returns without waiting for the continuation.
        scope.launch { SendRoleContinuation(this@SubscriptionFlow, plan)() }
    }


    suspend fun handleTrialStart(activity: ActivityHost) {
        // The cast throws ClassCastException if dispatchers is not a UserPreferences.
        val userPrefs = profileRepository.dispatchers as UserPreferences
        val isPremiumUser = userPrefs.isUserIdentified()
        if (!isPremiumUser) {
            navigator.state.value = Idle
        } else {
            // Read from preferences and not from the currentMarket field, which this local hides.
            val currentMarket = userPrefs.getMarket()
            if (currentMarket != Market.Individual) {
                currentState = SubscriptionState.TrialUp
                navigator.state.value = Idle
            } else {
                val trialActive = trialUseCase.isSubscribed()
                // Only a Premium state without an active subscription tries a credit refill; every
                // other case opens the subscription screen.
                if (!trialActive && currentState == SubscriptionState.Premium) {
                    val result = trialUseCase.refillCredits()
                    if (result.isSuccess) {
                        eventBus.trackEvent(ProfilingEndEvent(true))
                        navigator.setStartFlags(isLoading = false, isRefillCredits = true)
                    }
                    if (result.isFailure) {
                        eventBus.trackEvent(ProfilingEndEvent(false))
                        openSubscription(activity = activity)
                    }
                } else {
                    eventBus.trackEvent(ProfilingEndEvent(false))
                    openSubscription(activity = activity)
                }
            }
        }
        // Runs on every path; when openSubscription ran, reset has already set currentState to
        // Onboarding, so the event carries Onboarding.
        eventBus.trackEvent(ProfilingStepEvent(currentState, isSkipped = false))
    }
    suspend fun checkPremiumAndFinish(activity: ActivityHost) {
        val trialActive = trialUseCase.isSubscribed()
        // A subscribed user, or any state other than Premium, ends the flow at once with no
        // refill.
        if (trialActive || currentState != SubscriptionState.Premium) {
            eventBus.trackEvent(ProfilingEndEvent(false))
            activity.finish()
            return
        }
        // The loading flag stays set while refillCredits runs, and only a successful refill clears
        // it.
        navigator.setStartFlags(isLoading = true, isRefillCredits = true)
        val result = trialUseCase.refillCredits()
            if (result.isSuccess) {
                eventBus.trackEvent(ProfilingEndEvent(true))
                navigator.setStartFlags(isLoading = false, isRefillCredits = true)
            }
            if (result.isFailure) {
                eventBus.trackEvent(ProfilingEndEvent(false))
                activity.finish()
            }
    }

    /**
     * Records the step as skipped and the flow as ended before leaving for the conversation
     * screen.
     */
    fun finishOnboarding(activity: ActivityHost) {
        eventBus.trackEvent(ProfilingStepEvent(currentState, isSkipped = true))
        eventBus.trackEvent(ProfilingEndEvent(false))
        ExternalLinks.openConversation(activity)
        reset()
    }

    fun reset() {
        currentState = SubscriptionState.Onboarding
        currentMarket = Market.Individual
        currentSubscription = null
        // Cancelling the job before dropping the reference stops a running purchase from going on
        // after the flow is cleared.
        purchaseJob?.cancel()
        purchaseJob = null
    }
}
