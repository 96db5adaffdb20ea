/*
 * Searches places and organizations, returning a list of Organization values in a Result either
 * way: places come from an HTTP text search, and organizations come from a Parse query finished by
 * OrganizationSearchCallback.
 */
package account

import com.parse.ParseQuery
import app.location.UserLocation
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.suspendCancellableCoroutine
import me.ava.android.service.datastore.parse.ParseOrganization
import app.rest.Organization
import java.util.concurrent.CancellationException

class PlaceSearchDataSource(
  private val httpClient: HttpClient
) {

  suspend fun searchPlaces(
    keyword: String,
    latLng: UserLocation
  ): Result<List<Organization>> = try {
    val location = latLng.coordinates
    val httpResult = httpClient.get("https://maps.googleapis.com/maps/api/place/textsearch/json") {
      parameter("query", keyword)
      parameter("key", "YOUR_GOOGLE_MAPS_API_KEY")
      // Without coordinates, both parts are sent as the text null.
      parameter("location", "${location?.latitude},${location?.longitude}")
      parameter("radius", "50000")
    }
    val results = httpResult.body<GoogleMapsResponse>().results
    // Nameless results are dropped, a missing address becomes empty, and a missing list gives an
    // empty success.
    Result.success(
      results?.mapNotNull { result ->
        result.placeName?.let { placeName ->
          Organization(result.placeId, placeName, result.address.orEmpty(), result.icon)
        }
      } ?: emptyList()
    )
  } catch (e: Throwable) {
    // Rethrown so cancellation still reaches the coroutine instead of becoming a failure Result.
    if (e is CancellationException) {
      throw e
    }
    Result.failure(e)
  }

  suspend fun searchOrganizations(name: String): Result<List<Organization>> = suspendCancellableCoroutine { continuation ->
    val query = ParseQuery.getQuery<ParseOrganization>("Organization")
    // Matches names containing the text, limited to organizations marked searchable.
    query.whereContains("name", name)
    query.whereEqualTo("searchable", true)
    query.findInBackground(OrganizationSearchCallback(continuation))
  }
}
