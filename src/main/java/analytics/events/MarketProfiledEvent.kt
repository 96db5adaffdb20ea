package analytics.events

import profile.Market

/**
 * Reports market.value under "Market", in the same single-property shape as RoleProfiled.
 */
data class MarketProfiledEvent(
    val market: Market
) : AnalyticsEvent(
    "Market Profiled",
    mapOf(
        "Market" to market.value
    )
)
