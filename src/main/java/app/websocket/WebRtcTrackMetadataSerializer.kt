/*
 * Reads and writes WebRtcTrackMetadata as four elements: type, isInternal, name and streamId.
 * Decoding takes keys in any order and fills a fallback for any key that is missing rather than
 * failing. Encoding omits isInternal and name when they equal those fallbacks, unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object WebRtcTrackMetadataSerializer : GeneratedSerializer<WebRtcTrackMetadata> {
/**
 * Only isInternal and name are flagged optional, yet deserialize throws no missing-field error for
 * any element.
 */
override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.WebRtcTrackMetadata", this, 4).apply {
		addElement("type", false)
		addElement("isInternal", true)
		addElement("name", true)
		addElement("streamId", false)
}
/**
 * The type serializer comes from WebRtcTrackMetadata.childSerializers rather than a serializers
 * array.
 */
override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(WebRtcTrackMetadata.childSerializers[0] as KSerializer<MessageType>, Boolean.serializer(), String.serializer(), String.serializer())
override fun deserialize(decoder: Decoder): WebRtcTrackMetadata {
	val dec = decoder.beginStructure(descriptor)
	// bit mask of the elements read, handed to the constructor for missing-field checks and defaults
	var seen = 0
	var type : MessageType? = null
	// Starts at false, the same value the encoder treats as the default for isInternal.
	var isInternal : Boolean = false
	var name : String? = null
	var streamId : String? = null

	loop@ while (true) {
		when (val it = dec.decodeElementIndex(descriptor)) {
			0 -> { type = dec.decodeSerializableElement(descriptor, it, WebRtcTrackMetadata.childSerializers[0] as KSerializer<MessageType>, type); seen = seen or 0x1 }
			1 -> { isInternal = dec.decodeBooleanElement(descriptor, 1); seen = seen or 0x2 }
			2 -> { name = dec.decodeStringElement(descriptor, 2); seen = seen or 0x4 }
			3 -> { streamId = dec.decodeStringElement(descriptor, 3); seen = seen or 0x8 }
			DECODE_DONE -> break@loop
			else -> throw UnknownFieldException(it)
		}
	}
	dec.endStructure(descriptor)
	// Missing keys fall back as follows: type to WEBRTC_TRACK_METADATA, name to audio0, streamId
	// to the empty string and isInternal to false. Example: input with only streamId s1 gives seen
	// 0x8 and a track named audio0 that is not internal.
	return WebRtcTrackMetadata(seen, type ?: MessageType.WEBRTC_TRACK_METADATA, isInternal, name ?: "audio0", streamId ?: "")
}

override fun serialize(encoder: Encoder, value: WebRtcTrackMetadata) {
	val desc = descriptor
	val local = encoder.beginStructure(desc)
			Command.`write$Self`(value, local, desc)
		// Example: with defaults off, isInternal false, name audio0 and streamId s1 produce only
		// Command.write$Self's output plus streamId. Decoding that output restores the same three
		// values.
		if(local.shouldEncodeElementDefault(desc, 1) || value.isInternal) local.encodeBooleanElement(desc, 1, value.isInternal)
		if(local.shouldEncodeElementDefault(desc, 2) || value.name != "audio0") local.encodeStringElement(desc, 2, value.name)
			local.encodeStringElement(desc, 3, value.streamId)
	local.endStructure(desc)
}

/**
 * WebRtcTrackMetadata is not generic.
 */
override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
}
