package app.rest

/**
 * Both fields default to null, so Profile() is a valid empty value.
 */
@ad.h_2
data class Profile(
    val hearingProfile: Int? = null,
    val id: String? = null
)
