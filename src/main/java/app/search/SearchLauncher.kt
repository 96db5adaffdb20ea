package app.search

import analytics.AnalyticsTracker
import analytics.ProfileRepository
import analytics.events.TranscriptPermissionBannerCtaEvent
import transcript.TranscriptStateHolder

class SearchLauncher(
    private val state: TranscriptStateHolder,
    private val repository: ProfileRepository,
    private val events: AnalyticsTracker,
) {
    /**
     * Fetch isSaving system state and update State
     */
    suspend fun syncEnabled() {
        // Copies the stored flag into the save-permission state.
        val isSaving = repository.checkEnabled()
        state.setSaveEnabled(isSaving)
    }

    /**
     * Track the event, set to true and update state
     */
    suspend fun enableSaving() {
        events.trackEvent(TranscriptPermissionBannerCtaEvent.INSTANCE)
        // State is set before saving, so the UI updates without waiting on the repository write.
        state.setSaveEnabled(true)
        repository.saveTranscriptFlag(true)
    }
}
