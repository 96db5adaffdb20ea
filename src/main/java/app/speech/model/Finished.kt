/*
 * Speech event saying which id has finished and whether it was canceled.
 */
package app.speech.model

data class Finished(val id: String,
                    val isCanceled: Boolean) : SpeechEvent
