package app.rest

/**
 * Properties are var so GooglePlaceSerializer can set them after construction.
 */
@ad.h_2
data class GooglePlace(
    var id: String? = null,
    var name: String? = null,
    var address: String? = null,
    var icon: String? = null,
    var image: String? = null,
) {
    companion object Companion
}
