/*
 * Reads and writes ConnectionParams as thirteen named elements. Indices 0 to 12 are shared by the
 * descriptor, childSerializers, the decode switch and the encode calls, so adding or reordering a
 * field means changing all four together. Decoding marks each element read as one bit in a mask,
 * rejects input that lacks any of the eight required elements, and fills a default for
 * saveTranscript. Encoding calls Command.write$Self first, writes the required elements
 * unconditionally, and writes the optional ones only when they are non-null or the format asks for
 * defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
public object ConnectionParamsSerializer : GeneratedSerializer<ConnectionParams> {
/**
 * The order of addElement calls fixes each index, and bit 1 shl i in deserialize stands for the
 * i-th element added. The true flag marks the five elements that may be absent from input: indices
 * 4, 6, 7, 10 and 11.
 */
override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.ConnectionParams", this, 13).apply {
		addElement("type", false)
		addElement("audio", false)
		addElement("client", false)
		addElement("conversationMode", false)
		addElement("downAudio", true)
		addElement("roomId", false)
		addElement("saveTranscript", true)
		addElement("sessionId", true)
		addElement("speakerId", false)
		addElement("state", false)
		addElement("pip", true)
		addElement("usePaidASR", true)
		addElement("username", false)
}
/**
 * Entries follow the descriptor's index order. Every element except type is nullable, so a
 * required key may still carry an explicit null.
 */
override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ConnectionParams.serializers[0] as KSerializer<MessageType>, AudioParamsSerializer.nullable, Client.serializer().nullable, String.serializer().nullable, DownAudioSerializer.nullable, String.serializer().nullable, Boolean.serializer().nullable, String.serializer().nullable, String.serializer().nullable, StateSerializer.nullable, PipSerializer.nullable, Boolean.serializer().nullable, String.serializer().nullable)
override fun deserialize(decoder: Decoder): ConnectionParams {
	val dec = decoder.beginStructure(descriptor)
	// bit mask of the elements read, handed to the constructor for missing-field checks and defaults
	var seen = 0
	var type : MessageType? = null
	var audio : AudioParams? = null
	var client : Client? = null
	var conversationMode : String? = null
	var downAudio : DownAudio? = null
	var roomId : String? = null
	var saveTranscript : Boolean? = null
	var sessionId : String? = null
	var speakerId : String? = null
	var state : State2? = null
	var pip : Pip? = null
	var usePaidASR : Boolean? = null
	var username : String? = null

	// decodeElementIndex returns indices in whatever order the input holds them, until
	// DECODE_DONE. A key seen twice overwrites its earlier value, which is passed in as the
	// previous value argument.
	loop@ while (true) {
		when (val it = dec.decodeElementIndex(descriptor)) {
			0 -> { type = dec.decodeSerializableElement(descriptor, it, ConnectionParams.serializers[0] as KSerializer<MessageType>, type); seen = seen or 0x1 }
			1 -> { audio = dec.decodeNullableSerializableElement(descriptor, 1, AudioParamsSerializer, audio); seen = seen or 0x2 }
			2 -> { client = dec.decodeNullableSerializableElement(descriptor, 2, Client.serializer(), client); seen = seen or 0x4 }
			3 -> { conversationMode = dec.decodeNullableSerializableElement(descriptor, 3, String.serializer(), conversationMode); seen = seen or 0x8 }
			4 -> { downAudio = dec.decodeNullableSerializableElement(descriptor, 4, DownAudioSerializer, downAudio); seen = seen or 0x10 }
			5 -> { roomId = dec.decodeNullableSerializableElement(descriptor, 5, String.serializer(), roomId); seen = seen or 0x20 }
			6 -> { saveTranscript = dec.decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), saveTranscript); seen = seen or 0x40 }
			7 -> { sessionId = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), sessionId); seen = seen or 0x80 }
			8 -> { speakerId = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), speakerId); seen = seen or 0x100 }
			9 -> { state = dec.decodeNullableSerializableElement(descriptor, 9, StateSerializer, state); seen = seen or 0x200 }
			10 -> { pip = dec.decodeNullableSerializableElement(descriptor, 10, PipSerializer, pip); seen = seen or 0x400 }
			11 -> { usePaidASR = dec.decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), usePaidASR); seen = seen or 0x800 }
			12 -> { username = dec.decodeNullableSerializableElement(descriptor, 12, String.serializer(), username); seen = seen or 0x1000 }
			DECODE_DONE -> break@loop
			else -> throw UnknownFieldException(it)
		}
	}
	dec.endStructure(descriptor)
	// 0x132f covers bits 0, 1, 2, 3, 5, 8, 9 and 12, the eight elements declared non-optional.
	// Example: input lacking only username gives seen 0x0fff, and 0x0fff and 0x132f is 0x032f, so
	// the exception is thrown and names the missing element.
	if ((seen and 0x132f) != 0x132f) throwMissingFieldException(seen, 0x132f, descriptor)
	// The decoded type is required above but is not passed on; the constructor takes the other
	// twelve values. saveTranscript becomes true only when its key was absent. An explicit null
	// stays null, and every other absent optional stays null.
	return ConnectionParams(audio,client,conversationMode,downAudio,roomId,if (seen and 0x40 == 0) true else saveTranscript,sessionId,speakerId,state,pip,usePaidASR,username)
}

override fun serialize(encoder: Encoder, value: ConnectionParams) {
	val desc = descriptor
	val local = encoder.beginStructure(desc)
			// No element 0 is encoded directly in this method. Command.write$Self runs first, with
			// the same encoder and descriptor, before the own elements.
			Command.`write$Self`(value, local, desc)
			local.encodeNullableSerializableElement(desc, 1, AudioParamsSerializer, value.audio)
			local.encodeNullableSerializableElement(desc, 2, Client.serializer(), value.client)
			local.encodeNullableSerializableElement(desc, 3, String.serializer(), value.conversationMode)
		// A null optional element is skipped unless the format asks for defaults. For
		// saveTranscript this means a null value is omitted and then decodes back as true.
		if(local.shouldEncodeElementDefault(desc, 4) || value.downAudio != null) local.encodeNullableSerializableElement(desc, 4, DownAudioSerializer, value.downAudio)
			local.encodeNullableSerializableElement(desc, 5, String.serializer(), value.roomId)
		if(local.shouldEncodeElementDefault(desc, 6) || value.saveTranscript != null) local.encodeNullableSerializableElement(desc, 6, Boolean.serializer(), value.saveTranscript)
		if(local.shouldEncodeElementDefault(desc, 7) || value.sessionId != null) local.encodeNullableSerializableElement(desc, 7, String.serializer(), value.sessionId)
			// Required elements are written even when null, so reading them back finds the key and
			// passes the mask check.
			local.encodeNullableSerializableElement(desc, 8, String.serializer(), value.speakerId)
			local.encodeNullableSerializableElement(desc, 9, StateSerializer, value.state)
		if(local.shouldEncodeElementDefault(desc, 10) || value.pip != null) local.encodeNullableSerializableElement(desc, 10, PipSerializer, value.pip)
		if(local.shouldEncodeElementDefault(desc, 11) || value.usePaidASR != null) local.encodeNullableSerializableElement(desc, 11, Boolean.serializer(), value.usePaidASR)
			 local.encodeNullableSerializableElement(desc, 12, String.serializer(), value.username)
	local.endStructure(desc)
}

/**
 * ConnectionParams takes no type parameters, so there are no serializers to supply.
 */
override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
}
