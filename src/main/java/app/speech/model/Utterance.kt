/*
 * Speech event carrying an id and a start and end position.
 */
package app.speech.model

data class Utterance(val id: String,
                     val start: Int,
                     val end: Int) : SpeechEvent
