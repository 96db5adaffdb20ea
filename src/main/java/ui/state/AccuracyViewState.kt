/*
 * Immutable snapshot of transcript-accuracy and credit UI flags. Every property has a default, so
 * a bare constructor call gives the initial state with every modal hidden.
 */
package ui.state

import app.serialization2.TranscriptAccuracy

/**
 * Remaining premium and scribe times are milliseconds and start at zero. Accuracy defaults to
 * TranscriptAccuracy.Basic.
 */
data class AccuracyViewState(
    val isModalVisible: Boolean = false,
    val isRefillScreenVisible: Boolean = false,
    val isFirstRefill: Boolean = false,
    val isRequestScribeModalVisible: Boolean = false,
    val outOfScribeCredits: Boolean = false,
    val isScribeDetailModalVisible: Boolean = false,
    val transcriptAccuracy: TranscriptAccuracy = TranscriptAccuracy.Basic,
    val hasScribeAccess: Boolean = false,
    val hasUnlimitedPremiumCredits: Boolean = false,
    val remainingPremiumTimeMs: Long = 0L,
    val remainingScribeTimeMs: Long = 0L,
)
