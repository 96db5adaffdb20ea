/*
 * Holds a connection's audio parameters and, when built from decoded fields, checks that every
 * required field arrived. Decoding passes a bitmask of the fields it saw to the secondary
 * constructor. The companion lists the per-field serializers by position. The file-level
 * suppressions and opt-in let this code call the serialization library's internal
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Audio parameters of a connection; AudioParamsSerializer gives the wire form, in which only
 * recordingStart, trackCount and translation may be absent.
 */
@Serializable(with = AudioParamsSerializer::class)
data class AudioParams(
    val channels: Int?,
    val chunkLengthMs: Int?,
    val format: String?,
    val lang: String?,
    val mic: MicConfig?,
    val pFilter: Int?,
    val recordingMode: String?,
    val recordingStart: Int? = null,
    val sampleRateHz: Int?,
    val trackCount: Int? = null,
    val translation: Translation? = null,
) {
    constructor(
        seen: Int, channels: Int?, chunkLengthMs: Int?, format: String?, lang: String?, mic: MicConfig?,
        pFilter: Int?, recordingMode: String?, recordingStart: Int?, sampleRateHz: Int?, trackCount: Int?,
        translation: Translation?,
    ) : this(channels, chunkLengthMs, format, lang, mic, pFilter, recordingMode, recordingStart, sampleRateHz, trackCount, translation) {
        // 383 sets bits 0–6 and 8, which are channels through recordingMode plus sampleRateHz, so
        // only bits 7, 9 and 10 may be clear; for example, a mask missing bit 8 throws.
        if ((seen and 383) != 383) throwMissingFieldException(seen, 383, AudioParamsSerializer.descriptor)
    }

    companion object {
        /** Slot 4 serializes mic; the other slots are unused. */
        val childSerializers: Array<KSerializer<MicConfig>?> =
            arrayOf(null, null, null, null, MicConfig.serializer(), null, null, null, null, null, null)
    }
}
