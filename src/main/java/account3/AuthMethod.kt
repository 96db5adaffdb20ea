/*
 * Pairs an AuthProvider with its string value; both are required, and the secondary constructor
 * used by AuthMethodSerializer rejects input missing either one before the !! casts run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package account3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = AuthMethodSerializer::class)
data class AuthMethod(val provider: AuthProvider, val value: String) {
    // Used by AuthMethodSerializer; both fields are required
    constructor(seen: Int, provider: AuthProvider?, value: String?) : this(
        kotlin.run {
            // seen and 3 keeps the two low bits; for example seen = 0x2, meaning value only, fails
            // here.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, AuthMethodSerializer.descriptor)
            }
            provider!!
        },
        value!!
    )

    companion object {
        val authProviderSerializer: KSerializer<AuthProvider> = AuthProvider.serializer()
    }
}
