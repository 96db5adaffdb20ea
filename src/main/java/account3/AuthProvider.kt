package account3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The sign-in providers of an account (Account.Provider on the wire). */
@Serializable
@SerialName("me.ava.android.data.account.Account.Provider")
enum class AuthProvider(@JvmField val label: String, val value: String) {
    EMAIL("Email", "email"),
    GOOGLE("Google", "google"),
    FACEBOOK("Facebook", "facebook"),
    APPLE("Apple", "apple"),
    PHONE_NUMBER("Phone Number", "phone"),
}
