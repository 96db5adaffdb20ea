/*
 * Reads and writes Asr as four nullable Boolean elements, using one bit per element to record
 * which keys were present. Decoding collects values in any input order and hands the bit mask and
 * the four values to Asr's mask-taking constructor. Encoding always writes all four keys, nulls
 * included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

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
public object RoomStatusUpdateAsrSerializer : GeneratedSerializer<Asr> {
/**
 * All four elements are flagged non-optional. Even so, deserialize throws no missing-field error
 * itself and leaves the mask to the Asr constructor.
 */
override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("me.ava.android.data.websocket.Asr", this, 4).apply {
		addElement("googleCloud", false)
		addElement("googleCloudVideo", false)
		addElement("googleCloudPhonecall", false)
		addElement("hostIsUsingPremium", false)
}
override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Boolean.serializer().nullable, Boolean.serializer().nullable, Boolean.serializer().nullable, Boolean.serializer().nullable)
override fun deserialize(decoder: Decoder): Asr {
	val dec = decoder.beginStructure(descriptor)
	// bit mask of the elements read, handed to the constructor for missing-field checks
	var seen = 0
	var googleCloud : Boolean? = null
	var googleCloudVideo : Boolean? = null
	var googleCloudPhonecall : Boolean? = null
	var hostIsUsingPremium : Boolean? = null

	// An index other than 0 to 3 or DECODE_DONE throws UnknownFieldException. A repeated key
	// overwrites the earlier value and sets the same bit again.
	loop@ while (true) {
		when (val it = dec.decodeElementIndex(descriptor)) {
			0 -> { googleCloud = dec.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), googleCloud); seen = seen or 0x1 }
			1 -> { googleCloudVideo = dec.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), googleCloudVideo); seen = seen or 0x2 }
			2 -> { googleCloudPhonecall = dec.decodeNullableSerializableElement(descriptor, 2, Boolean.serializer(), googleCloudPhonecall); seen = seen or 0x4 }
			3 -> { hostIsUsingPremium = dec.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), hostIsUsingPremium); seen = seen or 0x8 }
			DECODE_DONE -> break@loop
			else -> throw UnknownFieldException(it)
		}
	}
	dec.endStructure(descriptor)
	// Example: input with only googleCloud true and hostIsUsingPremium false gives seen 0x9, and
	// the other two values stay null.
	return Asr(seen,googleCloud,googleCloudVideo,googleCloudPhonecall,hostIsUsingPremium)
}

override fun serialize(encoder: Encoder, value: Asr) {
	val desc = descriptor
	val local = encoder.beginStructure(desc)
			 // Each element is written even when null, so an encoded Asr always carries all four
			 // keys, and reading it back sets seen to 0xf.
			 local.encodeNullableSerializableElement(desc, 0, Boolean.serializer(), value.googleCloud)
			 local.encodeNullableSerializableElement(desc, 1, Boolean.serializer(), value.googleCloudVideo)
			 local.encodeNullableSerializableElement(desc, 2, Boolean.serializer(), value.googleCloudPhonecall)
			 local.encodeNullableSerializableElement(desc, 3, Boolean.serializer(), value.hostIsUsingPremium)
	local.endStructure(desc)
}

/**
 * Asr is not generic, so the array is empty.
 */
override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
}
