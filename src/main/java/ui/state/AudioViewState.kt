/*
 * Immutable UI state for recording and the volume controls, changed through data-class copy().
 */
package ui.state

import sound.SoundCategoryScore

/**
 * soundDetected stays null until a SoundCategoryScore is supplied.
 */
data class AudioViewState(
    val isRecording: Boolean = false,
    val isModalVisible: Boolean = false,
    val isVolumeModalVisible: Boolean = false,
    val volume: Float = 0f,
    val soundDetected: SoundCategoryScore? = null,
)
