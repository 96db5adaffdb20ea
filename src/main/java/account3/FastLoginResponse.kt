/*
 * Pairs a custom token string with an Account. FastLoginSerializer builds it through the secondary
 * constructor, which throws a missing field exception unless bits 0x1 and 0x2 are both set in
 * seen, for example when only the token arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package account3

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = FastLoginSerializer::class)
data class FastLoginResponse(
        val customToken: String,
        val account: Account
) {
    // Used by FastLoginSerializer; both fields are required
    constructor(seen: Int, customToken: String?, account: Account?) : this(
        kotlin.run {
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, FastLoginSerializer.descriptor)
            }
            customToken!!
        },
        account!!
    )

    companion object
}
