package options

/**
 * An option chosen by its number, as a picker hands it on; [value] is that number.
 */
class IntOption private constructor(val value: Int) {
    companion object {
        fun from(value: Int): IntOption = IntOption(value)
    }
}
