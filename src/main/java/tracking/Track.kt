/*
 * Both functions are two spellings of one call that just identifies the account on the tracker.
 */
package tracking

import account3.Account
import analytics.AnalyticsTracker

fun AnalyticsTracker.track(account: Account) = identify(account)

fun trackAccount(tracker: AnalyticsTracker, account: Account) = tracker.identify(account)
