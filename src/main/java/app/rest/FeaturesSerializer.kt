/*
 * Converts the ten-flag Features model to and from any kotlinx.serialization format, giving each
 * Boolean a set element index and wire key. deserialize reads elements in whatever order the
 * decoder reports them. It stores each in a local and sets one bit of a presence mask, then passes
 * the mask and all ten values to a Features constructor. serialize walks indices 0 to 9 in order
 * and writes only the flags that the check on each line lets through. descriptor, childSerializers
 * and both ladders of index branches must keep the same index-to-field order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A singleton serializer. Implementing GeneratedSerializer exposes childSerializers and
 * typeParametersSerializers, which PluginGeneratedSerialDescriptor queries to build its element
 * descriptors.
 */
object FeaturesSerializer :
    GeneratedSerializer<Features> {
    override fun deserialize(decoder: Decoder): Features {
        // Each bit of seen1 records that the matching field was present in the input.
        var seen1 = 0
        // Locals start as false, so a flag absent from the input reaches the constructor as false
        // while its bit in seen1 stays 0.
        var enablePaidAsr = false
        var webHost = false
        var translation = false
        var webappUseWebm = false
        var remoteAi = false
        var avaWebapp = false
        var saveTranscript = false
        var devMode = false
        var enableScribe = false
        var forbidConversationSaving = false
        decoder.beginStructure(descriptor).let { dec ->
            loop@ while (true) {
                // Indices arrive in input order, not descriptor order. For input holding only
                // web-host and dev-mode, idx is 1, then 7, then -1, which leaves seen1 = 0x2 or
                // 0x80 = 0x82.
                when (val idx = dec.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> {
                        enablePaidAsr = dec.decodeBooleanElement(descriptor, idx)
                        // Bit n is 1 shl n for element index n. Index 0 sets 0x1 and index 9 sets
                        // 0x200, so all ten flags fit in the low ten bits.
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        webHost = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        translation = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        webappUseWebm = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x8
                    }
                    4 -> {
                        remoteAi = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x10
                    }
                    5 -> {
                        avaWebapp = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x20
                    }
                    6 -> {
                        saveTranscript = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x40
                    }
                    7 -> {
                        devMode = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x80
                    }
                    8 -> {
                        enableScribe = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x100
                    }
                    9 -> {
                        forbidConversationSaving = dec.decodeBooleanElement(descriptor, idx)
                        seen1 = seen1 or 0x200
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
            // endStructure must follow the loop so the decoder consumes the end of the object
            // before anything else is read.
            dec.endStructure(descriptor)
        }
        // seen1 is passed first, with the values in constructor order, so an explicit false and an absent key stay
        // distinguishable.
        return Features(
            seen1,
            enablePaidAsr,
            webHost,
            translation,
            webappUseWebm,
            remoteAi,
            avaWebapp,
            saveTranscript,
            devMode,
            enableScribe,
            forbidConversationSaving,
        )
    }

    /**
     * The order of addElement calls sets element indices 0 to 9. Passing true marks each element
     * optional, so an absent key is not reported as a missing field. Keys mix hyphenated and
     * camelCase spellings, and each must match the input key exactly for its index to be found.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.rest.Features", this, 10).apply {
        addElement("enable-paid-asr", true)
        addElement("web-host", true)
        addElement("translation", true)
        addElement("webapp-use-webm", true)
        addElement("remote-ai", true)
        addElement("ava-webapp", true)
        addElement("saveTranscript", true)
        addElement("dev-mode", true)
        addElement("enableScribe", true)
        addElement("forbid-conversation-saving", true)
    }

    override fun serialize(encoder: Encoder, value: Features) = encoder.beginStructure(descriptor).let {
        // A field is written when it is true or when it.shouldEncodeElementDefault(descriptor, 0) returns true. A false value
        // is otherwise left out and reads back as false.
        if (it.shouldEncodeElementDefault(descriptor, 0) || value.enablePaidAsr) it.encodeBooleanElement(descriptor, 0, value.enablePaidAsr)
        // Each line checks and writes its own index. Changing an index here without changing
        // descriptor would write the value under another key.
        if (it.shouldEncodeElementDefault(descriptor, 1) || value.webHost) it.encodeBooleanElement(descriptor, 1, value.webHost)
        if (it.shouldEncodeElementDefault(descriptor, 2) || value.translation) it.encodeBooleanElement(descriptor, 2, value.translation)
        if (it.shouldEncodeElementDefault(descriptor, 3) || value.webappUseWebm) it.encodeBooleanElement(descriptor, 3, value.webappUseWebm)
        if (it.shouldEncodeElementDefault(descriptor, 4) || value.remoteAi) it.encodeBooleanElement(descriptor, 4, value.remoteAi)
        if (it.shouldEncodeElementDefault(descriptor, 5) || value.avaWebapp) it.encodeBooleanElement(descriptor, 5, value.avaWebapp)
        if (it.shouldEncodeElementDefault(descriptor, 6) || value.saveTranscript) it.encodeBooleanElement(descriptor, 6, value.saveTranscript)
        if (it.shouldEncodeElementDefault(descriptor, 7) || value.devMode) it.encodeBooleanElement(descriptor, 7, value.devMode)
        if (it.shouldEncodeElementDefault(descriptor, 8) || value.enableScribe) it.encodeBooleanElement(descriptor, 8, value.enableScribe)
        if (it.shouldEncodeElementDefault(descriptor, 9) || value.forbidConversationSaving) it.encodeBooleanElement(descriptor, 9, value.forbidConversationSaving)
        // When every check fails, nothing is written between begin and end, which is an empty
        // object in JSON.
        it.endStructure(descriptor)
    }

    /**
     * Serializers are listed in descriptor index order. All ten are non-null Boolean serializers,
     * matching the non-null flags read with decodeBooleanElement.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
    )

    /**
     * Features has no type parameters, so this returns the shared empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
