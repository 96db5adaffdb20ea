/*
 * Holds the inputs for one of two sheet bodies and draws that body when invoked as composable
 * content. The constructor that is used sets kind and decides what the untyped fields hold. Kind 0
 * passes a phone number state, the selected country and three callbacks to the phone code input.
 * Kind 1 draws either a square selection list or a square empty state, each given a remembered
 * invoker that wraps onSelect together with a sheet event.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.AppUtils
import app.login.state.CountryListViewState
import app.login.state.PhoneCodeSelectorModalSheetViewState
import app.login.state.PhoneNumberState
import app.login.state.SheetEvent
import app.ui.compose.ConstantArgInvoker
import app.ui.compose.Placeholders
import app.ui.compose.SharedComposables

/**
 * Sheet content: [kind] 0 shows the phone code input, kind 1 shows either the selection list
 * or the empty state depending on the boolean argument.
 */
class SheetContentHost {
    /**
     * Only the constructors set this: 1 for the country list form, 0 for the phone code form.
     * invoke treats any value other than 0 like 1.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a CountryListViewState for kind 1 and a PhoneNumberState for kind 0, and invoke casts
     * it to match.
     */
    @JvmField
    val model: Any?

    @JvmField
    val onAccept: () -> Unit

    @JvmField
    val onSelect: (Any?) -> Unit

    /**
     * For kind 1, primary and secondary are the events carried by the list action and the
     * empty-state action. For kind 0, primary is the selector view state and secondary is a
     * callback.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    constructor(
        model: CountryListViewState,
        onAccept: () -> Unit,
        onSelect: (Any?) -> Unit,
        primary: SheetEvent,
        secondary: SheetEvent
    ) {
        kind = 1
        this.model = model
        this.onAccept = onAccept
        this.onSelect = onSelect
        this.primary = primary
        this.secondary = secondary
    }

    constructor(
        model: PhoneNumberState,
        primary: PhoneCodeSelectorModalSheetViewState,
        onSelect: (Any?) -> Unit,
        onAccept: () -> Unit,
        secondary: (Any?) -> Unit
    ) {
        kind = 0
        this.model = model
        this.primary = primary
        this.onSelect = onSelect
        this.onAccept = onAccept
        this.secondary = secondary
    }

    /** [p1] is the content's argument: for kind 1, whether the list is shown. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val selectedCountry = (primary as PhoneCodeSelectorModalSheetViewState).selectedCountry
                AppUtils.PhoneCodeInput(
                    model as PhoneNumberState,
                    selectedCountry,
                    onSelect,
                    onAccept,
                    secondary as (Any?) -> Unit,
                )
            }

            else -> {
                // If the argument is not a Boolean, this cast throws ClassCastException.
                val visible = p1 as Boolean
                val handler = onSelect
                if (visible) {
                    // The action is rebuilt when the handler or the event changed.
                    val event = primary as SheetEvent
                    // The two invokers share the same onSelect and differ only in their event and
                    // the number passed, 2 here and 3 below.
                    val selectAction = remember(handler, event) { ConstantArgInvoker(handler, event, 2) as () -> Unit }
                    // With aspectRatio 1 and matchHeightConstraintsFirst set to true, the box is
                    // square and height constraints are tried first.
                    SharedComposables.SelectionList(
                        Modifier.fillMaxWidth().aspectRatio(1.0f, true), model as CountryListViewState, onAccept, selectAction
                    )
                } else {
                    val event = secondary as SheetEvent
                    val emptyAction = remember(handler, event) { ConstantArgInvoker(handler, event, 3) as () -> Unit }
                    Placeholders.EmptyState(Modifier.fillMaxWidth().aspectRatio(1.0f, true), emptyAction)
                }
            }
        }
    }
}
