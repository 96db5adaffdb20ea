package analytics.events

import app.onboarding.Market

/**
 * Reports market.code under "Market", in the same single-property shape as RoleProfiled.
 */
data class MarketProfiledEvent(
    val market: Market
) : AnalyticsEvent(
    "Market Profiled",
    mapOf(
        "Market" to market.code
    )
)
