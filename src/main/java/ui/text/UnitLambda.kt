/*
 * Text layout callback that ignores its result, shared through two separate instances, noOp and
 * noOpAlt.
 */
package ui.text

import androidx.compose.ui.text.TextLayoutResult

class UnitLambda : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {
        // no-op
    }

    companion object {
        @JvmField
        val noOp = UnitLambda()

        @JvmField
        val noOpAlt = UnitLambda()
    }
}
