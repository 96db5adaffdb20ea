package ui.text

import Z0.G_2

class UnitLambda : (G_2) -> Unit {
    override fun invoke(it: G_2) {
        // no-op
    }

    /**
     * These are two separate instances, so the two fields are never identical by reference.
     */
    companion object {
        @JvmField
        val noOp = UnitLambda()

        @JvmField
        val noOpAlt = UnitLambda()
    }
}
