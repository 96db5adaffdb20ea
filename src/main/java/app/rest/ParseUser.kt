/*
 * Models a user record in which avaId is the only field without a default, and every other field
 * defaults to null. The secondary constructor turns a bit mask of seen fields into a ParseUser and
 * then delegates to the primary constructor. It throws through throwMissingFieldException when
 * avaId's bit is clear. It replaces each optional argument whose bit is clear with null, so a
 * value passed for an unseen field is dropped. For seen = 0x105 the result keeps avaId, avaName
 * and userName, and the other six fields are null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNUSED_IMPORT")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.rest

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Because avaId is non-null with no default, building a ParseUser directly requires it, while the
 * other eight parameters may be omitted.
 */
@Serializable(with = ParseUserSerializer::class)
data class ParseUser(
    val avaId: String,
    val accountType: String? = null,
    val avaName: String? = null,
    val emails: Emails? = null,
    val firebaseAuthUID: String? = null,
    val objectId: String? = null,
    val profileId: String? = null,
    val subscriptionId: String? = null,
    val userName: String? = null
) {
    // Used by ParseUserSerializer: avaId (bit 0) is required, a field whose bit is not set keeps
    // its default.
    constructor(
        seen: Int, avaId: String?, accountType: String?, avaName: String?, emails: Emails?,
        firebaseAuthUID: String?, objectId: String?, profileId: String?, subscriptionId: String?, userName: String?
    ) : this(
        kotlin.run {
            // The mask of required bits passed here is 1. For seen = 0x6 (accountType and avaName
            // only), 0x6 and 1 is 0, so construction fails before any field is used.
            if ((seen and 1) == 0) throwMissingFieldException(seen, 1, ParseUserSerializer.descriptor)
            // Once bit 0 is set, avaId is asserted non-null, so a caller that sets the bit but
            // passes null gets a NullPointerException instead of a missing-field error.
            avaId!!
        },
        if ((seen and 0x2) == 0) null else accountType,
        if ((seen and 0x4) == 0) null else avaName,
        if ((seen and 0x8) == 0) null else emails,
        if ((seen and 0x10) == 0) null else firebaseAuthUID,
        if ((seen and 0x20) == 0) null else objectId,
        if ((seen and 0x40) == 0) null else profileId,
        if ((seen and 0x80) == 0) null else subscriptionId,
        if ((seen and 0x100) == 0) null else userName
    )
}
