/*
 * Draws one tappable row of a lazy country list, chosen by index from the list given at
 * construction. Tapping the row passes that country to onCountrySelected. The name takes all free
 * width, which pushes the dialing prefix to the row's end.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.account.Country
import app.sizes.AppDimens

/** One clickable row of the country list: the country name and its dialing prefix. */
class LazyItemContent(
    private val countries: List<Country>,
    private val onCountrySelected: (Country) -> Unit
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within countries, or this throws IndexOutOfBoundsException during
        // composition.
        val country = countries[index]
        val callback = onCountrySelected
        // Keyed on both callback and country, so the same click lambda is kept across
        // recompositions and rebuilt only when either one changes.
        val onClick = remember(callback, country) { { callback(country) } }
        val spacing = AppDimens.LocalDimens.current
        val colors = AppDimens.LocalColors.current
        val bodyStyle = AppDimens.LocalTypography.current.bodyMedium
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(spacing.L, spacing.M),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(country.name, Modifier.weight(1.0f, true), color = colors.text, textAlign = TextAlign.Start, style = bodyStyle)
            // Prepends a plus to the prefix, so a prefix of 44 is shown as +44.
            Text("+${country.phoneNumberPrefix}", color = colors.text, style = bodyStyle)
        }
    }
}
