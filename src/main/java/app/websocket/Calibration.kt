/*
 * Wraps whatever JSON the backend sends for a calibration without interpreting it, encoding and
 * decoding through the JsonElement serializer so the value round-trips unchanged.
 */
package app.websocket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/** A stream's calibration as the backend reports it in room status updates, kept as sent. */
@Serializable(with = CalibrationSerializer::class)
data class Calibration(val json: JsonElement)

object CalibrationSerializer : KSerializer<Calibration> {
    /**
     * Reusing JsonElement's descriptor makes the format treat a Calibration exactly as a raw JSON
     * value, so it can be encoded and decoded only by the Json format.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Calibration) =
        encoder.encodeSerializableValue(JsonElement.serializer(), value.json)

    override fun deserialize(decoder: Decoder): Calibration =
        Calibration(decoder.decodeSerializableValue(JsonElement.serializer()))
}
