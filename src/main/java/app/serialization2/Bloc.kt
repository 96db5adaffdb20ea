package app.serialization2

import kotlinx.serialization.Serializable

/**
 * Transcribable content from a speaker.
 *
 * @property speakerId ID of speaker.
 * @property transcript line value.
 * @property speechLang what language it is in.
 */
@Serializable(with = BlocSerializer::class)
data class Bloc(
    val speakerId: String?,
    val transcript: String?,
    val speechLang: String?
) {
    /**
     * The empty companion lets extension functions be declared on Bloc.Companion.
     */
    companion object
}
