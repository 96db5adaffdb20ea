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
import form.FormAction
import app.form.FormViewModel
import app.form.OrganizationName
import form.RoleForm
import app.form.StartForm
import app.links.ExternalLinks
import model.Market
import model.SubscriptionPlan
import model.SubscriptionState
import app.prefs.UserPreferences
import app.rest.Organization
import viewmodel2.ActivityHost
import user.HearingProfile
import android.content.Intent
import audio.AudioEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.ava.android.ui.subscription.SubscriptionActivity

/**
 * Holds the onboarding and subscription choices across form steps. reset() puts every field back
 * to its start value and cancels purchaseJob.
 */
class SubscriptionFlow(
    private val navigator: FormViewModel,
    private val profileRepository: ProfileRepository,
    private val trialUseCase: BillingService,
    private val eventBus: AnalyticsTracker,
    private val tracker: MultiSourceLoader,
    externalLinks: ExternalLinks,
    private val purchaseManager: TypeformOpener,
    private val loader: AudioEngine,
    private val scope: CoroutineScope
) {
    var currentState: SubscriptionState = SubscriptionState.Onboarding
        private set
    private var currentMarket: Market = Market.Individual
    private var currentSubscription: Organization? = null
    private var purchaseJob: Job? = null
    private val pendingEvents = mutableListOf<Any>()

    suspend fun applyProfileState(state: SubscriptionState) {
        loader.pauseRecording()
        currentState = state
        pendingEvents.clear()
        val result = profileRepository.loadState()
        result.onSuccess { profile ->
            val isFirstTime = profileRepository.countAtLeast(0) <= 1
            val hearingProfile = profile.hearingProfile
            val trialActive = trialUseCase.isProUser()
            // The third argument is true when the user is not pro.
            navigator.setState(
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
            navigator.setState(
                StartForm(
                    HearingProfile.Unknown,
                    true,
                    !trialActive,
                    state
                )
            )
        }
    }

    suspend fun selectMarket(forme: Market) {
        currentMarket = forme
        // Any market other than Individual is reported as true.
        eventBus.trackEvent(IntentProfiledEvent(forme != Market.Individual))
        eventBus.trackEvent(MarketProfiledEvent(forme))
        val result = profileRepository.loadState()
        result.onSuccess { profile ->
            eventBus.setUserProperties(profile.copy(settings = null), mapOf("Market" to forme.key))
        }
        // Individual goes to the role form. Every other market starts an empty organization form.
        when(forme) {
            Market.Individual -> navigator.setState(RoleForm)
            else -> navigator.setState(
                OrganizationName(
                    market = forme,
                    organizationName = "",
                    phones = emptyList(),
                    isGoodPlatform = false
                )
            )
        }
    }

    fun openSubscription(activity: ActivityHost) {
        val intent = Intent(activity, SubscriptionActivity::class.java)
        activity.startActivity(intent)
        // The current screen is finished before reset(), so the new screen starts from default
        // state.
        activity.finish()
        reset()
    }


    suspend fun beginPurchase(plan: SubscriptionPlan, activity: ActivityHost) {
        eventBus.trackEvent(RoleProfiledEvent(plan))
        // Null when no organization has been set.
        val organizationId = currentSubscription?.id

        purchaseManager.openForm(
            currentState,
            currentMarket,
            organizationId,
            plan,
            activity
        )
        // Launched in scope and not awaited, so this returns without waiting for sendRole.
        scope.launch { profileRepository.sendRole(plan) }
    }


    suspend fun handleTrialStart(activity: ActivityHost) {
        // Throws ClassCastException if dispatchers is not a UserPreferences.
        val userPrefs = profileRepository.dispatchers as UserPreferences
        val isPremiumUser = userPrefs.isUserIdentified()
        if (!isPremiumUser) {
            navigator.setState(FormAction)
        } else {
            val currentMarket = userPrefs.getMarket()
            if (currentMarket != Market.Individual) {
                // Organization markets switch to TrialUp, so the step event below reports TrialUp.
                currentState = SubscriptionState.TrialUp
                navigator.setState(FormAction)
            } else {
                val trialActive = trialUseCase.isSubscribed()
                // Credits are refilled only for a Premium state without a subscription. Every
                // other case ends with a failed profiling event.
                if (!trialActive && currentState == SubscriptionState.Premium) {
                    val result = trialUseCase.refillCredits()
                    if (result.isSuccess) {
                        eventBus.trackEvent(ProfilingEndEvent(true))
                        navigator.clearState(onboarding = false, initialized = true)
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
        // Fires on every branch. After openSubscription has run, reset() has already set
        // currentState to Onboarding.
        eventBus.trackEvent(ProfilingStepEvent(currentState, isSkipped = false))
    }
    suspend fun checkPremiumAndFinish(activity: ActivityHost) {
        val trialActive = trialUseCase.isSubscribed()
        if (trialActive || currentState != SubscriptionState.Premium) {
            eventBus.trackEvent(ProfilingEndEvent(false))
            activity.finish()
            return
        }
        // Marks onboarding before the refill. Success clears it again, and failure leaves it set.
        navigator.clearState(onboarding = true, initialized = true)
        val result = trialUseCase.refillCredits()
            if (result.isSuccess) {
                eventBus.trackEvent(ProfilingEndEvent(true))
                navigator.clearState(onboarding = false, initialized = true)
            }
            if (result.isFailure) {
                eventBus.trackEvent(ProfilingEndEvent(false))
                activity.finish()
            }
    }

    fun finishOnboarding(activity: ActivityHost) {
        // The skipped step is logged before the end event.
        eventBus.trackEvent(ProfilingStepEvent(currentState, isSkipped = true))
        eventBus.trackEvent(ProfilingEndEvent(false))
        ExternalLinks.openConversation(activity)
        reset()
    }

    fun reset() {
        currentState = SubscriptionState.Onboarding
        currentMarket = Market.Individual
        currentSubscription = null
        purchaseJob?.cancel()
        purchaseJob = null
    }
}
