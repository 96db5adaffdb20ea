// The plugin descriptor and primitive serializers are library-internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.serialization2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object TranscriptSerializer : GeneratedSerializer<Transcript> {

    /**
     * Ten elements, each added as optional (true), so any key may be absent from the input; their
     * order fixes the indices 0 to 9 used below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.transcript.Transcript", this, 10)
            .apply {
                addElement("isRead", true)
                addElement("roomId", true)
                addElement("title", true)
                addElement("custom_title", true)
                addElement("deleted", true)
                addElement("blocs", true)
                addElement("speakers", true)
                addElement("conversationMode", true)
                addElement("startTimestampMs", true)
                addElement("endTimestampMs", true)
            }

    /**
     * Returns one serializer per element index. The list elements 5 and 6 reuse entries from
     * Transcript.childSerializers. The rest are primitive string, boolean and long serializers,
     * and customTitle and conversationMode are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = Transcript.childSerializers
        val nullableCustomTitleCs = StringSerializer.nullable
        val blocsCs = childSerializers[5]
        val speakersCs = childSerializers[6]
        val conversationModeCs = StringSerializer.nullable
        return arrayOf(
            BooleanSerializer,
            StringSerializer,
            StringSerializer,
            nullableCustomTitleCs,
            BooleanSerializer,
            blocsCs,
            speakersCs,
            conversationModeCs,
            LongSerializer,
            LongSerializer
        )
    }

    /**
     * Reads keys in whatever order the decoder gives them and builds the Transcript once
     * DECODE_DONE arrives. Unlike the Bloc and Scale readers it keeps no bitmask, because every
     * element is optional.
     */
    override fun deserialize(decoder: Decoder): Transcript {
        // Indices 5 and 6 of this array must hold the list serializers for Bloc and Speaker, since
        // their results are cast to those list types below.
        val childSerializers = Transcript.childSerializers
        // Fields missing from the input keep these default values.
        var isRead = false
        var roomId = ""
        var title = ""
        var customTitle: String? = null
        var deleted = false
        var blocs: List<Bloc> = emptyList()
        var speakers: List<Speaker> = emptyList()
        var conversationMode: String? = null
        var startTimestampMs = 0L
        var endTimestampMs = 0L

        val cd = decoder.beginStructure(descriptor)
        var done = false
        while (!done) {
            // Any index outside 0 to 9 throws UnknownFieldException.
            when (val idx = cd.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    // Primitive elements are read with typed calls that take no previous value, so
                    // a repeated key just overwrites the earlier one.
                    isRead = cd.decodeBooleanElement(descriptor, idx)
                }
                1 -> {
                    roomId = cd.decodeStringElement(descriptor, idx)
                }
                2 -> {
                    title = cd.decodeStringElement(descriptor, idx)
                }
                3 -> {
                    // customTitle is nullable, so an explicit null in the input sets it back to
                    // null.
                    customTitle =
                        cd.decodeNullableSerializableElement(descriptor, idx, StringSerializer, customTitle)
                }

                4 -> {
                    deleted = cd.decodeBooleanElement(descriptor, idx)
                }
                5 -> {
                    // The current list is passed as the previous value; the unchecked cast relies
                    // on childSerializers[5] producing a List of Bloc.
                    blocs = cd.decodeSerializableElement(
                        descriptor,
                        idx,
                        childSerializers[5],
                        blocs
                    ) as List<Bloc>
                }

                6 -> {
                    // The same holds here: childSerializers[6] must produce a List of Speaker.
                    speakers = cd.decodeSerializableElement(
                        descriptor,
                        idx,
                        childSerializers[6],
                        speakers
                    ) as List<Speaker>
                }
                7 -> {
                    conversationMode =
                        cd.decodeNullableSerializableElement(
                            descriptor,
                            idx,
                            StringSerializer,
                            conversationMode
                        )
                }
                // Start and end timestamps are stored as read, with no range or ordering check
                // between them.
                8 -> {
                    startTimestampMs = cd.decodeLongElement(descriptor, idx)
                }
                9 -> {
                    endTimestampMs = cd.decodeLongElement(descriptor, idx)
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        // The object is then built from whatever values the loop left, with defaults for keys that
        // never appeared.
        cd.endStructure(descriptor)
        return Transcript(
            isRead,
            roomId,
            title,
            customTitle,
            deleted,
            blocs,
            speakers,
            conversationMode,
            startTimestampMs,
            endTimestampMs,
        )
    }

    /**
     * Writes each element only when the format asks for defaults or the value differs from the
     * start value used in deserialize, so an omitted key decodes back to the same value.
     */
    override fun serialize(encoder: Encoder, value: Transcript) {
        val cd = encoder.beginStructure(descriptor)
        // The casts at indices 5 and 6 assume the same list serializers that deserialize uses.
        val childSerializers = Transcript.childSerializers

        // Example: when defaults are not requested, isRead false is skipped and true is written.
        if (cd.shouldEncodeElementDefault(descriptor, 0) || value.isRead) {
            cd.encodeBooleanElement(
                descriptor, 0, value.isRead
            )
        }
        if (cd.shouldEncodeElementDefault(descriptor, 1) || value.roomId != "") {
            cd.encodeStringElement(
                descriptor, 1, value.roomId
            )
        }
        // Element 2 takes its value from _title, and its default test is against the empty string,
        // matching the title start value in deserialize.
        if (cd.shouldEncodeElementDefault(descriptor, 2) || value._title != "") {
            cd.encodeStringElement(
                descriptor, 2, value._title
            )
        }
        if (cd.shouldEncodeElementDefault(descriptor, 3) || value.customTitle != null) {
            cd.encodeNullableSerializableElement(
                descriptor, 3, StringSerializer, value.customTitle
            )
        }
        if (cd.shouldEncodeElementDefault(descriptor, 4) || value.deleted) {
            cd.encodeBooleanElement(
                descriptor, 4, value.deleted
            )
        }
        // The comparison is structural, so any empty list counts as the default and is skipped.
        if (cd.shouldEncodeElementDefault(descriptor, 5) || value.blocs != emptyList<Bloc>()) {
            cd.encodeSerializableElement(
                descriptor, 5, childSerializers[5] as KSerializer<List<Bloc>>, value.blocs
            )
        }
        if (cd.shouldEncodeElementDefault(descriptor, 6) || value.speakers != emptyList<Speaker>()) {
            cd.encodeSerializableElement(
                descriptor, 6, childSerializers[6] as KSerializer<List<Speaker>>, value.speakers
            )
        }
        // A null conversationMode is the default; when defaults are requested it is written as an
        // explicit null.
        if (cd.shouldEncodeElementDefault(descriptor, 7) || value.conversationMode != null) {
            cd.encodeNullableSerializableElement(
                descriptor, 7, StringSerializer, value.conversationMode
            )
        }
        // Example: a startTimestampMs of 0 is left out unless defaults are requested, while 1 or
        // -1 is written.
        if (cd.shouldEncodeElementDefault(descriptor, 8) || value.startTimestampMs != 0L) {
            cd.encodeLongElement(
                descriptor, 8, value.startTimestampMs
            )
        }
        if (cd.shouldEncodeElementDefault(descriptor, 9) || value.endTimestampMs != 0L) {
            cd.encodeLongElement(
                descriptor, 9, value.endTimestampMs
            )
        }
        cd.endStructure(descriptor)
    }

    /**
     * Transcript takes no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
