/*
 * Holds an API domain's name, URL and color string, serialized under a fixed SerialName.
 */
package app.settings2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.ava.android.data.settings.ApiDomain")
data class ApiDomain(
    val name: String,
    val url: String,
    val color: String,
)
