/*
 * Analytics event that flattens a detected sound into three properties: its category name, its
 * sound name and the category's displayed flag.
 */
package analytics.events

import sound.SoundCategoryScore

data class SoundDetectedEvent(
    val soundDetected: SoundCategoryScore,
) : AnalyticsEvent(
    "Sound Detected",
    mapOf(
        "sound category" to soundDetected.detection.category.name,
        "sound name" to soundDetected.detection.name,
        "displayed" to soundDetected.detection.category.displayed
    )
)
