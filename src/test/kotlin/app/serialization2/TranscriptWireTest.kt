/*
 * Round-trips a Transcript through default Json and checks the snake-case and hyphenated keys of
 * its wire form. It also checks which absent keys fall back to defaults and which make decoding
 * throw.
 */
package app.serialization2

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class TranscriptWireTest {
    /**
     * Used as the speaker's light theme, so the colour keys appear in the encoded text.
     */
    private val colours = LightTheme("#fff", "#eee", "#111", "#000")
    private val transcript = Transcript(
        roomId = "room-1", _title = "Standup", customTitle = "Monday",
        blocs = listOf(Bloc("speaker_1", "hello", "en-US")),
        speakers = listOf(
            Speaker(
                "speaker_1", null, "Ann", "0", Flags(enableScribe = true, monoSegmentation = true), true, "free",
                Theme(DarkTheme("#000", "#111", "#222", "#fff"), colours, Scale("1", "2", "3", "4", "5", "6")), "ann", null
            )
        ),
        startTimestampMs = 5L,
    )

    @Test
    fun wireFormRoundTripsWithItsKeys() {
        val text = Json.encodeToString(Transcript.serializer(), transcript)
        // Each key doubles as the assertion message, so a failure names the missing key. For
        // example, _title is written as title and monoSegmentation as mono-segmentation.
        listOf("\"title\"", "\"custom_title\"", "\"dark_theme\"", "\"light_theme\"", "\"background_color\"", "\"color_1\"", "\"mono-segmentation\"")
            .forEach { assertTrue(it, text.contains(it)) }
        assertEquals(transcript, Json.decodeFromString(Transcript.serializer(), text))
    }

    @Test
    fun absentKeysTakeDefaultsOrAreReported() {
        // Only roomId is required; every other Transcript property decodes to the same default the
        // constructor uses.
        assertEquals(Transcript(roomId = "r"), Json.decodeFromString(Transcript.serializer(), """{"roomId":"r"}"""))
        // Only enableScribe is given; the other two flags default to false.
        assertEquals(Flags(true, false, false), Json.decodeFromString(Flags.serializer(), """{"enableScribe":true}"""))
        // LightTheme has no defaults for its other colours, so one key alone throws
        // MissingFieldException.
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(LightTheme.serializer(), """{"background_color":"#fff"}""")
        }
    }
}
