package app.model

/**
 * The profanity filter sent with each conversation, stored in settings by its value.
 */
enum class ProfanityFilter(val value: Int) {
    AllowAllCurse(2);

    companion object {
        /** A missing or unknown stored value reads as [AllowAllCurse]. */
        fun fromValue(value: Int?): ProfanityFilter = entries.find { it.value == value } ?: AllowAllCurse
    }
}
