/*
 * Defines what the paywall screen can show: either no content or one state holding all the plan,
 * credit, price and loading values it renders.
 */
package app.paywall

import app.rest.Subscription

/** What the paywall shows: nothing to show (after a failed load) or the plans. */
sealed interface PaywallUiState

data object NoneEvent : PaywallUiState

/**
 * Every field is required, so a loading flag changes only through copy, as PaywallViewModel does.
 */
data class ContentEvent(
    val headlineText: String,
    val purchasesValue: String,
    val isPurchasesLow: Boolean,
    val isPurchasesAvailable: Boolean,
    val isFreeChar: Boolean,
    val purchasesText: String,
    val isAtrrValueLow: Boolean,
    val isAtrrActive: Boolean,
    val subscriptionResponse: Subscription,
    val isPaid: Boolean,
    val isFree: Boolean,
    val monthlyPriceText: String,
    val yearlyPriceText: String,
    val formattedDate: String,
    val isFreetrial: Boolean,
    val isRestoreLoading: Boolean,
    val isPurchaseLoading: Boolean,
    val trialDaysLeftText: String?,
    val isLoggedIn: Boolean,
) : PaywallUiState
