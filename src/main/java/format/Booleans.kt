package format

object Booleans {
    /** A permission prompt's result as tracked: "granted" or "denied". */
    @JvmStatic
    fun toText(granted: Boolean): String = if (granted) "granted" else "denied"
}
