package app.ui.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/**
 * Composable content lambdas for the blue background screen. Variant 0 renders nothing; the
 * other variants render a half-transparent full-size scrim.
 */
class BlueScreenContent(
    private val variant: Int,
) {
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
     * Variant 0 draws nothing; the others draw the scrim over the whole of their box.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> {
                // Nothing to draw.
            }
            else -> {
                Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5F), RectangleShape))
            }
        }
    }
}
