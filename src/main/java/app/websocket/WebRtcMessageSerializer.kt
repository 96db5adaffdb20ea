/*
 * Reads and writes WebRtcMessage as four elements: the inherited message type, then optional
 * answer, iceCandidate and offer, each delegated to its own serializer. Unlike the other
 * serializers here, deserialize keeps no presence mask, so absent elements stay null and no
 * missing-field error is raised. Serialize lets Command's write$Self handle the inherited portion.
 * It then leaves out any null payload unless the format asks for default values to be encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object WebRtcMessageSerializer : GeneratedSerializer<WebRtcMessage> {
    /**
     * Each payload serializer is wrapped as nullable so its element accepts null; slot 0 comes
     * from the WebRtcMessage companion array and throws through !! if that slot is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            WebRtcMessage.serializers[0]!!,
            AnswerSerializer.nullable,
            IceCandidateSerializer.nullable,
            OfferSerializer.nullable
        )
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): WebRtcMessage {
        var readAll = false
        var struct = decoder.beginStructure(descriptor)
        val __serializers = WebRtcMessage.serializers
        var type: MessageType? = null
        var answer: Answer? = null
        var iceCandidate: IceCandidate2? = null
        var offer: Offer? = null
        while (!readAll) {
            // An index of -1 ends the loop. Each known index overwrites its local, so a repeated
            // key keeps its last value, and any index above 3 throws.
            when (val index = struct.decodeElementIndex(this.descriptor)) {
                -1 -> readAll = true
                0 -> type = struct.decodeSerializableElement(
                    descriptor,
                    index,
                    __serializers[index]!!,
                    type
                ) as MessageType

                1 -> answer = struct.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    AnswerSerializer,
                    answer
                )

                // The local is typed IceCandidate2, the type that IceCandidateSerializer produces
                // here.
                2 -> iceCandidate = struct.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    IceCandidateSerializer,
                    iceCandidate
                )

                3 -> offer = struct.decodeNullableSerializableElement(
                    descriptor,
                    index,
                    OfferSerializer,
                    offer
                )

                else -> throw UnknownFieldException(index)
            }
        }
        struct.endStructure(descriptor)
        // Only the three payloads reach the constructor, and the decoded type is not used. Input
        // with none of the payloads gives a message whose payloads are all null.
        return WebRtcMessage(
            answer = answer,
            iceCandidate = iceCandidate,
            offer = offer
        )
    }

    override fun serialize(encoder: Encoder, value: WebRtcMessage) {
        val struct = encoder.beginStructure(descriptor)
        Command.`write$Self`(value, struct, descriptor)
        // Null payloads are skipped unless the format requests defaults. For example, with a Json
        // instance on default settings, a message holding only an offer writes the inherited
        // portion plus offer, with no answer or iceCandidate keys.
        if (struct.shouldEncodeElementDefault(descriptor, 1) || value.answer != null) {
            struct.encodeNullableSerializableElement(
                descriptor,
                1,
                AnswerSerializer,
                value.answer
            )
        }
        if (struct.shouldEncodeElementDefault(descriptor, 2) || value.iceCandidate != null) {
            struct.encodeNullableSerializableElement(
                descriptor,
                2,
                IceCandidateSerializer,
                value.iceCandidate
            )
        }
        if (struct.shouldEncodeElementDefault(descriptor, 3) || value.offer != null) {
            struct.encodeNullableSerializableElement(
                descriptor,
                3,
                OfferSerializer,
                value.offer
            )
        }
        struct.endStructure(descriptor)
    }

    /**
     * Elements 1 to 3 are flagged optional, which lets serialize leave them out and deserialize
     * accept their absence; type is flagged non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.WebRtcMessage", this, 4).apply {
            addElement("type", false)
            addElement("answer", true)
            addElement("iceCandidate", true)
            addElement("offer", true)
        }
}
