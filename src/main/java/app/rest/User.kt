/*
 * Serializable user record; every field is nullable with a null default, so missing keys decode as
 * null.
 */
package app.rest

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class User(
    val convoMetrics: JsonObject? = null,
    val email: String? = null,
    val features: @Serializable(with = FeaturesSerializer::class) Features? = null,
    val hearingProfile: Int? = null,
    val parse: ParseUser? = null,
    val profile: Profile? = null,
    val subscription: Subscription? = null,
    val uid: String? = null,
    val uri: String? = null
)
