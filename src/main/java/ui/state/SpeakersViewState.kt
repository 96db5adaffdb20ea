/*
 * Immutable speaker-panel state: participant lookups, modal and banner flags, scribe status and
 * the fields of the speaker being edited.
 */
package ui.state

import app.viewstate.ParticipantViewState
import app.websocket.ScribeStatus

/**
 * allSpeakers is a map keyed by String for lookup, while realSpeakers is a separate ordered list.
 * editMode starts true while every visibility flag starts false.
 */
data class SpeakersViewState(
    // lookup for all speakers
    val allSpeakers: Map<String, ParticipantViewState> = emptyMap(),

    val realSpeakers: List<ParticipantViewState> = emptyList(),

    val isModalVisible: Boolean = false,
    val isEditNameModalVisible: Boolean = false,
    val isEditNumberBannerVisible: Boolean = false,
    val isEditNumberBannerTimerEnabled: Boolean = false,
    val isConfirmationNumberBannerVisible: Boolean = false,
    val isInviteSpeakerBannerVisible: Boolean = false,
    val scribeStatus: ScribeStatus = ScribeStatus.NONE,
    val editMode: Boolean = true,
    val editSpeakerId: String = "",
    val editSpeakerName: String = "",
    val messageId: String = "",
)
