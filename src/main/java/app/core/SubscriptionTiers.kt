package app.core

import app.rest.OngoingSubscription
import app.rest.OngoingSubscription.*
import app.rest.Subscription

/** Tiers that pay for premium captions. */
fun isPaidTier(subscription: Subscription): Boolean =
    subscription.ongoingSubscription in setOf(PREMIUM, PRO, STARTER, WELCOME_PRO, EVENT, ENTERPRISE, ENTREPRISE, CAMPUS)

/** Reduced tiers that are neither free nor paid. */
fun isLiteTier(subscription: Subscription): Boolean =
    subscription.ongoingSubscription in setOf(FREEDOM, COMMUNITY, WELCOME)

/** Tiers whose premium time never runs out. */
fun isUnlimitedTier(subscription: Subscription): Boolean =
    subscription.ongoingSubscription in setOf<OngoingSubscription>(ENTERPRISE, ENTREPRISE, CAMPUS)
