/*
 * Drives a conversation state holder, fresh in each test, through message updates, volume samples,
 * scribe status and speaker changes, and checks what its flows publish.
 */
package ui.state

import app.landara.LandaRaState
import app.serialization2.Speaker
import app.websocket.ScribeStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transcript2.ConversationMessage

@RunWith(RobolectricTestRunner::class)
class ConversationStateHolderTest {
    private val holder = ConversationStateHolder(RuntimeEnvironment.getApplication(), LandaRaState())

    /**
     * Texts are set under en-US, the language the first test selects.
     */
    private fun message(id: String, text: String) =
        ConversationMessage(id, "m$id", "", "speaker_1", true, false, false).withText(text, "en-US")

    @Test
    fun messagesUpdateInPlaceInTheCurrentLanguageAndResetClearsThem() {
        holder.language = "en-US"
        holder.upsertMessage(message("1", "hello"))
        holder.upsertMessage(message("2", "there"))
        // Refreshing message 1 changes its text in place, so it stays ahead of message 2.
        holder.refreshMessage(message("1", "hello again"))
        assertEquals(listOf("hello again", "there"), holder.uiState.value.messages.map { it.text })
        assertTrue(holder.uiState.value.hasTranscript)
        // Removal matches by id alone, so an empty message with id 2 removes the second entry.
        holder.removeMessage(message("2", ""))
        assertEquals(listOf("1"), holder.uiState.value.messages.map { it.messageId })
        holder.reset()
        assertEquals(ConversationViewState(), holder.uiState.value)
        assertEquals("", holder.language)
    }

    @Test
    fun volumeSamplesArePublishedEveryFourthAndDroppedWhenRecordingStops() {
        // Three samples publish nothing. The fourth, NaN, publishes all four at once and leaves
        // the volume at 0f.
        repeat(3) { holder.setVolume(it.toDouble()) }
        assertEquals(emptyList<Double>(), holder.volumeSamples.value)
        holder.setVolume(Double.NaN)
        assertEquals(4, holder.volumeSamples.value.size)
        assertEquals(0f, holder.volume.value)
        // Eighty more samples make 84 in all, yet the list holds 64, so it stops growing there.
        repeat(80) { holder.setVolume(1.0) }
        assertEquals(64, holder.volumeSamples.value.size)
        holder.setRecording(false)
        assertEquals(emptyList<Double>(), holder.volumeSamples.value)
    }

    @Test
    fun scribeStatusSetsTheConnectionUnlessOffline() {
        holder.setScribeStatus(ScribeStatus.PENDING)
        assertEquals(ConnectionMode.SCRIBE_CONNECTING, holder.uiState.value.connection)
        // Once offline, a later status still reaches the speaker flow but no longer changes the
        // connection.
        holder.setOffline()
        holder.setScribeStatus(ScribeStatus.ONGOING)
        assertEquals(ConnectionMode.OFFLINE, holder.uiState.value.connection)
        assertEquals(ScribeStatus.ONGOING, holder.speakersFlow.value.scribeStatus)
    }

    @Test
    fun speakersAreMappedAndBannersFollowTheSpeakerCountFlow() {
        val me = Speaker("a1", null, "Ava", null, null, true, null, null, "lucy", null)
        holder.updateSpeakers(mapOf("a1" to me), listOf(me))
        // The display name comes from the ninth argument, lucy, not from Ava.
        assertEquals("lucy", holder.speakersFlow.value.allSpeakers.getValue("a1").displayName)
        assertEquals(listOf("a1"), holder.speakersFlow.value.realSpeakers.map { it.id })
        holder.setSpeakerPrompt(show = true, playBeep = true)
        holder.setBusy(false)
        // With the prompt shown, not busy and listening, the confirmation banner shows and the
        // edit banner does not.
        holder.setListening(true)
        val speakers = holder.speakersFlow.value
        assertEquals(false, speakers.isEditNumberBannerVisible)
        assertEquals(true, speakers.isConfirmationNumberBannerVisible)
    }
}
