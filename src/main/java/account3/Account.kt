/*
 * Holds a user account record: string identifiers, a list of sign-in methods and a hearing status,
 * all defaulting to empty or Unknown so a partial record can be built. AccountSerializer reads the
 * fields in any order and records which ones it saw in a bit mask. It hands the mask and values to
 * the secondary constructor, which fills in defaults for the rest. Lookup helpers pick a sign-in
 * value by provider priority, and isComplete decides whether the record holds the fields it needs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package account3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer

/**
 * In the secondary constructor, the bits of seen map to the parameters in order, 0x1 for avaId up
 * to 0x80 for hearingProfile, and a set bit with a null argument throws through !!. Example: seen
 * = 0x21 keeps avaId and userName and defaults the other six.
 */
@Serializable(with = AccountSerializer::class)
data class Account(val avaId: String = "",
                   val avaName: String = "",
                   val authMethods: List<AuthMethod> = emptyList(),
                   val facebookUserId: String = "",
                   val firebaseAuthUID: String = "",
                   val userName: String = "",
                   val userPhoto: String = "",
                   val hearingProfile: AccountStatus = AccountStatus.Unknown) {
    // Used by AccountSerializer; fields whose bit is not set in seen keep their defaults
    constructor(
        seen: Int,
        avaId: String?,
        avaName: String?,
        authMethods: List<AuthMethod>?,
        facebookUserId: String?,
        firebaseAuthUID: String?,
        userName: String?,
        userPhoto: String?,
        hearingProfile: AccountStatus?
    ) : this(
        if ((seen and 0x1) == 0) "" else avaId!!,
        if ((seen and 0x2) == 0) "" else avaName!!,
        if ((seen and 0x4) == 0) emptyList() else authMethods!!,
        if ((seen and 0x8) == 0) "" else facebookUserId!!,
        if ((seen and 0x10) == 0) "" else firebaseAuthUID!!,
        if ((seen and 0x20) == 0) "" else userName!!,
        if ((seen and 0x40) == 0) "" else userPhoto!!,
        if ((seen and 0x80) == 0) AccountStatus.Unknown else hearingProfile!!
    )

    /**
     * Tries providers in the fixed order EMAIL, GOOGLE, FACEBOOK, APPLE and returns null when none
     * of them is present.
     */
    fun findPreferredAuthValue(): String? = findAuthMethodValue(AuthProvider.EMAIL)
            ?: findAuthMethodValue(AuthProvider.GOOGLE)
            ?: findAuthMethodValue(AuthProvider.FACEBOOK)
            ?: findAuthMethodValue(AuthProvider.APPLE)

    fun findAuthMethodValue(provider: AuthProvider): String? {
        // If the list holds the same provider twice, only the first entry's value is seen.
        return authMethods.firstOrNull { it.provider == provider }?.value
    }

    fun isComplete(): Boolean {
        // Blank means empty or whitespace only; authMethods, facebookUserId, firebaseAuthUID and
        // userPhoto play no part in completeness.
        return avaId.isBlank().not()
                && avaName.isBlank().not()
                && userName.isBlank().not()
                && hearingProfile != AccountStatus.Unknown
    }

    /**
     * Folds the fields left to right, multiplying by 31 after every field but the last; Int
     * overflow wraps silently.
     */
    override fun hashCode(): Int {
        var hash = avaId.hashCode() * 31
        hash = (hash + avaName.hashCode()) * 31
        hash = (hash + authMethods.hashCode()) * 31
        hash = (hash + facebookUserId.hashCode()) * 31
        hash = (hash + firebaseAuthUID.hashCode()) * 31
        hash = (hash + userName.hashCode()) * 31
        hash = (hash + userPhoto.hashCode()) * 31
        hash += hearingProfile.hashCode()
        return hash
    }

    /**
     * Element serializers shared with AccountSerializer, which uses them both in childSerializers
     * and when decoding and encoding those elements.
     */
    companion object {
        val authMethodsSerializer: KSerializer<List<AuthMethod>> = ArrayListSerializer(AuthMethodSerializer)
        val hearingProfileSerializer: KSerializer<AccountStatus> = AccountStatus.serializer()
    }
}
