package app.ui.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import app.account.Country
import keys.CompositeKeyHashes
import layout.Arrangements
import layout.RowPolicies
import layout.RowScopeInstance
import material.TextComposables
import node.UiNodeSetters
import runtime.Composer
import runtime.ComposerImpl
import runtime.RuntimeFunctions
import style.TextAlignment
import theme.AppColors
import theme.AppTypography
import theme.Spacing
import theme.Theme
import ui.Alignments
import ui.Modifier
import ui.ModifierMaterializer

/** One clickable row of the country list: the country name and its dialing prefix. */
class LazyItemContent(
    private val countries: List<Country>,
    private val onCountrySelected: (Country) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // dirty merges the caller's change bits with the composer's own checks. Bits 0x6 describe
        // itemScope and bits 0x30 describe index. When the caller left a pair at zero, 4 or 32
        // marks it changed and 2 or 16 marks it unchanged.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if ((composer as ComposerImpl).changed(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changed(index)) 32 else 16)
        }
        // The row is skipped only when the composer is skipping and the masked bits equal 146
        // (0x92): both arguments unchanged, bit 0x80 set and bit 0x1 clear. Any other value
        // recomposes the whole row.
        if ((dirty and 0x93) == 146 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            // index must be within countries. An out-of-range index throws here.
            val country = countries[index]
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(-787829920)
            val fullWidth = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
            impl.startReplaceGroup(-579600287)
            val callback = onCountrySelected
            // The click action is rebuilt when the callback or the country instance changes. This
            // keeps a reused row from selecting the country it showed before.
            val invalid = impl.changed(callback) or impl.changedInstance(country)
            var clickAction = impl.rememberedValue()
            if (invalid || clickAction === Composer.Empty) {
                clickAction = ActionInvoker(callback, country, 0)
                impl.updateRememberedValue(clickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = clickAction as () -> Any?
            impl.end(false)
            val modifier = androidx.compose.foundation.a_2.e(7, null, fullWidth, onClick, false)
            val spacingLocal = Theme.spacing
            val padded = androidx.compose.foundation.layout.a_2.l(
                modifier,
                (impl.consume(spacingLocal) as Spacing).rowPadding,
                (impl.consume(spacingLocal) as Spacing).rowPadding
            )
            val verticalAlignment = Alignments.rowVertical
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.rowDefault, verticalAlignment, impl, 48)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap
            val materialized = ModifierMaterializer.materialize(impl, padded)
            val nodeFactory = UiNodeSetters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            RuntimeFunctions.setNodeValue(impl, rowPolicy, UiNodeSetters.setMeasurePolicy)
            RuntimeFunctions.setNodeValue(impl, localMap, UiNodeSetters.setCompositionLocalMap)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            // The key hash is written only on insert or when the stored value differs, so an
            // unchanged node is not updated again.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                CompositeKeyHashes.update(keyHash, impl, keyHash, setKeyHash)
            }
            RuntimeFunctions.setNodeValue(impl, materialized, UiNodeSetters.setModifier)

            val nameModifier = RowScopeInstance.INSTANCE.weight(Modifier, 1.0f, true)
            val name = country.name
            val colorsLocal = Theme.colors
            val textColor = (impl.consume(colorsLocal) as AppColors).textColor
            val typographyLocal = Theme.typography
            val bodyStyle = (impl.consume(typographyLocal) as AppTypography).body
            TextComposables.text(
                name, nameModifier, textColor, 0L, null, null, null, 0L, null, TextAlignment(5), 0L, 0, false, 0, 0,
                null, bodyStyle, impl, 0, 0, 65016
            )

            val prefix = country.phoneNumberPrefix
            // The prefix gets a leading plus, e.g. 44 becomes "+44".
            val text = "+$prefix"

            TextComposables.text(
                text, Modifier, (impl.consume(colorsLocal) as AppColors).textColor, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, (impl.consume(typographyLocal) as AppTypography).body, impl, 48, 0,
                65528
            )
            // This closes the row node first and then this item's replace group. The order must
            // mirror the starts.
            impl.end(true)
            impl.end(false)
        }
    }
}
