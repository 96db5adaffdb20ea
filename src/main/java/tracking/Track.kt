package tracking

import account3.Account
import analytics.AnalyticsTracker
import analytics.events.AnalyticsEvent

fun AnalyticsTracker.track(event: AnalyticsEvent) = trackEvent(event)

fun AnalyticsTracker.track(account: Account) = identify(account)

fun trackAccount(tracker: AnalyticsTracker, account: Account) = tracker.identify(account)
