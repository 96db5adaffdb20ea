/*
 * Models a transcript with read and deleted flags, room id, titles, blocs, speakers, a
 * conversation mode and millisecond start and end timestamps. Serialization goes through
 * TranscriptSerializer rather than a generated serializer. The companion supplies one element
 * serializer for each constructor property, in the same order.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * With every parameter defaulted, Transcript() yields false flags, empty strings and lists, a null
 * custom title and mode, and zero timestamps.
 */
@Serializable(with = TranscriptSerializer::class)
data class Transcript(
    val isRead: Boolean = false,
    val roomId: String = "",
    val _title: String = "",
    val customTitle: String? = null,
    val deleted: Boolean = false,
    val blocs: List<Bloc> = emptyList(),
    val speakers: List<Speaker> = emptyList(),
    val conversationMode: String? = null,
    val startTimestampMs: Long = 0L,
    val endTimestampMs: Long = 0L,
) {
    companion object {
        /** The element serializers in descriptor order; indices 5 (blocs) and 6 (speakers) are the lists. */
        @Suppress("UNCHECKED_CAST")
        internal val childSerializers = arrayOf(
            Boolean.serializer(), String.serializer(), String.serializer(), String.serializer().nullable, Boolean.serializer(),
            ListSerializer(BlocSerializer), ListSerializer(SpeakerSerializer), String.serializer().nullable,
            Long.serializer(), Long.serializer(),
        ) as Array<KSerializer<Any?>>
    }
}
