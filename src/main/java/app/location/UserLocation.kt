package app.location

import kotlinx.serialization.Serializable

/** Where the backend places the user (GET /api/v1/users/me/getLocation). */
@Serializable
data class UserLocation(val coordinates: Coordinates? = null) {
    @Serializable
    data class Coordinates(val latitude: Double? = null, val longitude: Double? = null)
}
