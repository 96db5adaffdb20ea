package app.ui.sheets

import functions.Action3
import graphics.Colors
import graphics.Shapes
import layout.BackgroundScope
import layout.ContentScope
import layout.OverlayBox
import runtime.ComposeContext
import runtime.ComposeContextImpl

/**
 * Composable content lambdas for the blue background screen. Variant 0 renders nothing; the
 * other variants render a half-transparent full-size scrim.
 */
class BlueScreenContent(
    private val variant: Int,
) : Action3<Any, Any, Any> {
    /**
     * One shared instance per variant, 0 to 6. Variants 1 to 6 all take the same branch, so they
     * render the same scrim.
     */
    companion object {
        val variantZero = BlueScreenContent(0)
        val variantOne = BlueScreenContent(1)
        val variantTwo = BlueScreenContent(2)
        val variantThree = BlueScreenContent(3)
        val variantFour = BlueScreenContent(4)
        val variantFive = BlueScreenContent(5)
        val variantSix = BlueScreenContent(6)
    }

    /**
     * The casts throw ClassCastException if the caller passes other argument types. Variant 0
     * needs a ContentScope and the others need a BackgroundScope.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any? {
        when (variant) {
            0 -> {
                p1 as ContentScope
                val composer = p2 as ComposeContext
                val changed = (p3 as Number).toInt()
                // Nothing to draw; only honour skipping when the inputs are unchanged.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.canSkip()) {
                        impl.skipToEnd()
                    }
                }
            }
            else -> {
                p1 as BackgroundScope
                val composer = p2 as ComposeContext
                val changed = (p3 as Number).toInt()
                // Skipping needs bit 4 set and bit 0 clear. For example, changed = 16 gives 16 and
                // may skip, while changed = 17 gives 17 and always draws.
                if ((changed and 0x11) == 16 && (composer as ComposeContextImpl).canSkip()) {
                    composer.skipToEnd()
                } else {
                    OverlayBox.render(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c,
                            Colors.withAlpha(Colors.SCRIM, 0.5F),
                            Shapes.DEFAULT,
                        ),
                        composer,
                        6,
                    )
                }
            }
        }
        // Always Unit, whichever branch ran.
        return Unit
    }
}
