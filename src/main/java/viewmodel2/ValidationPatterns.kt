package viewmodel2

import android.util.Patterns
import java.util.regex.Pattern

/** Input checks of the sign-in and profile screens. */
object ValidationPatterns {
    @JvmField
    val emailPattern: Pattern = Patterns.EMAIL_ADDRESS

    private val displayNamePattern = Pattern.compile("^[\\p{L}\\p{M}0-9 ._'-]+$")

    /** A display name holds letters, digits, spaces and . _ ' - and is not blank. */
    fun isValidDisplayName(name: String): Boolean = name.isNotBlank() && displayNamePattern.matcher(name).matches()
}
