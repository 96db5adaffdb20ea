/*
 * Reads and writes RoomStatusUpdate as fourteen elements: the command type, the room id under the
 * key id, and twelve nullable details. Decoding accepts keys in any order and records each one
 * read as a bit. It requires only type and id; any other element may be missing and then stays
 * null. Encoding calls Command.write$Self first and then writes elements 1 to 13 unconditionally.
 * List-valued elements use the serializers held in RoomStatusUpdate.serializers at the same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import app.serialization2.Speaker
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
public object RoomStatusUpdateSerializer : GeneratedSerializer<RoomStatusUpdate> {
/**
 * All fourteen elements are flagged non-optional, but deserialize checks presence only for indices
 * 0 and 1, through mask 0x3. Element 1 is named id in the input, while the property is roomId.
 */
override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.RoomStatusUpdate", this, 14).apply {
		addElement("type", false)
		addElement("id", false)
		addElement("conversationId", false)
		addElement("asr", false)
		addElement("audioStreams", false)
		addElement("confidential", false)
		addElement("langs", false)
		addElement("participants", false)
		addElement("reason", false)
		addElement("restrictions", false)
		addElement("speakers", false)
		addElement("startTimestampMs", false)
		addElement("title", false)
		addElement("scribe", false)
}
/**
 * Index 1 is the only non-nullable String. Indices 4, 6, 7 and 10 take list serializers from
 * RoomStatusUpdate.serializers at the same index, cast to the element type and then made nullable.
 */
override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(RoomStatusUpdate.serializers[0] as KSerializer<MessageType>, String.serializer(), String.serializer().nullable, RoomStatusUpdateAsrSerializer.nullable, (RoomStatusUpdate.serializers[4] as KSerializer<List<AudioStream?>>).nullable, ConfidentialSerializer.nullable, (RoomStatusUpdate.serializers[6] as KSerializer<List<String>>).nullable, (RoomStatusUpdate.serializers[7] as KSerializer<List<Speaker>>).nullable, String.serializer().nullable, RestrictionsSerializer.nullable, (RoomStatusUpdate.serializers[10] as KSerializer<List<Speaker>>).nullable, Long.serializer().nullable, String.serializer().nullable, ScribeSerializer.nullable)
override fun deserialize(decoder: Decoder): RoomStatusUpdate {
	val dec = decoder.beginStructure(descriptor)
	// bit mask of the elements read, handed to the constructor for missing-field checks
	var seen = 0
	var type : MessageType? = null
	var roomId : String? = null
	var conversationId : String? = null
	var asr : Asr? = null
	var audioStreams : List<AudioStream?>? = null
	var confidential : Confidential? = null
	var langs : List<String>? = null
	var participants : List<Speaker>? = null
	var reason : String? = null
	var restrictions : Restrictions? = null
	var speakers : List<Speaker>? = null
	var startTimestampMs : Long? = null
	var title : String? = null
	var scribe : Scribe? = null

	// The loop ends only on DECODE_DONE. An index outside 0 to 13 throws UnknownFieldException.
	loop@ while (true) {
		when (val it = dec.decodeElementIndex(descriptor)) {
			0 -> { type = dec.decodeSerializableElement(descriptor, it, RoomStatusUpdate.serializers[0] as KSerializer<MessageType>, type); seen = seen or 0x1 }
			// decodeStringElement returns a non-null String, so bit 0x2 is set only when roomId
			// holds a value.
			1 -> { roomId = dec.decodeStringElement(descriptor, 1); seen = seen or 0x2 }
			2 -> { conversationId = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), conversationId); seen = seen or 0x4 }
			3 -> { asr = dec.decodeNullableSerializableElement(descriptor, 3, RoomStatusUpdateAsrSerializer, asr); seen = seen or 0x8 }
			4 -> { audioStreams = dec.decodeNullableSerializableElement(descriptor, 4, RoomStatusUpdate.serializers[4] as KSerializer<List<AudioStream?>>, audioStreams); seen = seen or 0x10 }
			5 -> { confidential = dec.decodeNullableSerializableElement(descriptor, 5, ConfidentialSerializer, confidential); seen = seen or 0x20 }
			6 -> { langs = dec.decodeNullableSerializableElement(descriptor, 6, RoomStatusUpdate.serializers[6] as KSerializer<List<String>>, langs); seen = seen or 0x40 }
			7 -> { participants = dec.decodeNullableSerializableElement(descriptor, 7, RoomStatusUpdate.serializers[7] as KSerializer<List<Speaker>>, participants); seen = seen or 0x80 }
			8 -> { reason = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), reason); seen = seen or 0x100 }
			9 -> { restrictions = dec.decodeNullableSerializableElement(descriptor, 9, RestrictionsSerializer, restrictions); seen = seen or 0x200 }
			10 -> { speakers = dec.decodeNullableSerializableElement(descriptor, 10, RoomStatusUpdate.serializers[10] as KSerializer<List<Speaker>>, speakers); seen = seen or 0x400 }
			11 -> { startTimestampMs = dec.decodeNullableSerializableElement(descriptor, 11, Long.serializer(), startTimestampMs); seen = seen or 0x800 }
			12 -> { title = dec.decodeNullableSerializableElement(descriptor, 12, String.serializer(), title); seen = seen or 0x1000 }
			13 -> { scribe = dec.decodeNullableSerializableElement(descriptor, 13, ScribeSerializer, scribe); seen = seen or 0x2000 }
			DECODE_DONE -> break@loop
			else -> throw UnknownFieldException(it)
		}
	}
	dec.endStructure(descriptor)
	// Only type (0x1) and id (0x2) are required. Example: input with type and id and nothing else
	// gives seen 0x3 and passes, leaving twelve fields null. Input lacking id gives seen 0x1, and
	// the exception lists id as missing.
	if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
	// The check above guarantees bit 0x2, so roomId!! always finds the string read at index 1. The
	// decoded type is not passed to the constructor.
	return RoomStatusUpdate(roomId!!,conversationId,asr,audioStreams,confidential,langs,participants,reason,restrictions,speakers,startTimestampMs,title,scribe)
}

override fun serialize(encoder: Encoder, value: RoomStatusUpdate) {
	val desc = descriptor
	val local = encoder.beginStructure(desc)
			// Element 0 is not encoded directly here. Command.write$Self is called first, with the
			// same encoder and descriptor.
			Command.`write$Self`(value, local, desc)
		// This is written under the key id, the same name the decoder reads for index 1.
		local.encodeStringElement(desc, 1, value.roomId)
			 // Elements 2 to 13 are encoded even when null, so the output always carries all
			 // thirteen of this class's own keys.
			 local.encodeNullableSerializableElement(desc, 2, String.serializer(), value.conversationId)
			 local.encodeNullableSerializableElement(desc, 3, RoomStatusUpdateAsrSerializer, value.asr)
			 local.encodeNullableSerializableElement(desc, 4, RoomStatusUpdate.serializers[4] as KSerializer<List<AudioStream?>>, value.audioStreams)
			 local.encodeNullableSerializableElement(desc, 5, ConfidentialSerializer, value.confidential)
			 local.encodeNullableSerializableElement(desc, 6, RoomStatusUpdate.serializers[6] as KSerializer<List<String>>, value.langs)
			 local.encodeNullableSerializableElement(desc, 7, RoomStatusUpdate.serializers[7] as KSerializer<List<Speaker>>, value.participants)
			 local.encodeNullableSerializableElement(desc, 8, String.serializer(), value.reason)
			 local.encodeNullableSerializableElement(desc, 9, RestrictionsSerializer, value.restrictions)
			 local.encodeNullableSerializableElement(desc, 10, RoomStatusUpdate.serializers[10] as KSerializer<List<Speaker>>, value.speakers)
			 local.encodeNullableSerializableElement(desc, 11, Long.serializer(), value.startTimestampMs)
			 local.encodeNullableSerializableElement(desc, 12, String.serializer(), value.title)
			 local.encodeNullableSerializableElement(desc, 13, ScribeSerializer, value.scribe)
	local.endStructure(desc)
}

/**
 * RoomStatusUpdate has no type parameters.
 */
override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
}
