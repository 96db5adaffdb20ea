package account3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The hearing profile of an account (Account.HearingProfile on the wire); hearingProfile is the
 * number the Parse profile and the backend store.
 */
@Serializable
@SerialName("me.ava.android.data.account.Account.HearingProfile")
enum class AccountStatus(val hearingProfile: Int) {
    Unknown(-1),
    Hearing(0),
    Deaf(1),
    HardOfHearing(2),
    UnverifiedHearing(3),
    UnverifiedDeaf(4),
    UnverifiedHardOfHearing(5),
    DeafVoicing(6),
    DeafNonVoicing(7),
    HardOfHearingVoicing(8),
    HardOfHearingNonVoicing(9);

    val key: Int get() = hearingProfile

    /** A profile counts once the user has chosen one. */
    fun isActive(): Boolean = this != Unknown

    companion object {
        /** The first status whose code matches wins. A null code or no match yields Unknown. */
        fun valueOf(code: Int?): AccountStatus = entries.firstOrNull { code != null && it.hearingProfile == code } ?: Unknown
    }
}
