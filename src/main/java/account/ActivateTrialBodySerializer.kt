/*
 * Serializable body holding one plan type string, under a fixed serial name.
 */
package account

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.ava.android.service.datasource.ActivateTrialBody")
internal class ActivateTrialBody(val planType: String)
