package app.rest

/**
 * Only name is non-null here; id, address and icon may be null.
 */
data class Organization(
    val id: String?,
    val name: String,
    val address: String?,
    val icon: String?,
)
