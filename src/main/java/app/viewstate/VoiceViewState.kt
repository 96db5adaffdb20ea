/*
 * Describes one selectable voice by id, name, language and language code.
 */
package app.viewstate

data class VoiceViewState(val id: String, val name: String, val language: String, val languageCode: String)
