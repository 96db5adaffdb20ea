/*
 * Holds the "results" list of a JSON response as GooglePlace items. Decoding and encoding go
 * through GoogleMapsResponseSerializer, which builds the object through the secondary constructor.
 */
package account

import app.rest.GooglePlace
import app.rest.GooglePlaceSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GoogleMapsResponseSerializer::class)
data class GoogleMapsResponse(
    @SerialName("results")
    val results: List<GooglePlace>? = null
) {
    // Used by the serializer; bit 0 of seen marks whether "results" was read.
    constructor(seen: Int, results: List<GooglePlace>?) : this(if (seen and 1 == 0) null else results)

    companion object {
		// Shared with the serializer, which takes index 0 as the element serializer for the list.
		@JvmField
		val resultSerializers: kotlin.Array<KSerializer<List<GooglePlace>>> = arrayOf(ListSerializer(GooglePlace.serializer()))
	}
}
