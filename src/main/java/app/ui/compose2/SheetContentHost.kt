package app.ui.compose2

import androidx.compose.foundation.layout.c_2
import app.common.AppUtils
import app.login.state.CountryListViewState
import app.login.state.PhoneCodeSelectorModalSheetViewState
import app.login.state.PhoneNumberState
import app.login.state.SheetEvent
import app.ui.compose.ConstantArgInvoker
import app.ui.compose.Placeholders
import app.ui.compose.SharedComposables
import f0.l
import f0.m
import f0.r
import r0.n_2

/**
 * Sheet content: [kind] 0 shows the phone code input, kind 1 shows either the selection list
 * or the empty state depending on the boolean argument.
 */
class SheetContentHost : (Any?, Any?, Any?) -> Any? {
    /**
     * The kind decides how model, primary and secondary are cast in invoke, so it must match the
     * constructor that stored them.
     */
    @JvmField
    val kind: Int

    @JvmField
    val model: Any?

    @JvmField
    val onAccept: () -> Unit

    @JvmField
    val onSelect: (Any?) -> Unit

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
        // In kind 1, primary and secondary are both SheetEvent values: primary goes with the list
        // and secondary with the empty state.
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
        // In kind 0, primary holds the selector view state and secondary holds a callback, so
        // casting either as SheetEvent would fail.
        kind = 0
        this.model = model
        this.primary = primary
        this.onSelect = onSelect
        this.onAccept = onAccept
        this.secondary = secondary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                // The body is skipped only when bit 0x10 is set, bit 0x01 is clear, and
                // composer.y() returns true. Flags 16 qualifies; 17 does not.
                if ((flags and 0x11) == 16 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    val selectedCountry = (primary as PhoneCodeSelectorModalSheetViewState).selectedCountry
                    val handler = onSelect
                    val accept = onAccept
                    AppUtils.PhoneCodeInput(
                        model as PhoneNumberState,
                        selectedCountry,
                        handler,
                        accept,
                        secondary as (Any?) -> Unit,
                        composer,
                        0
                    )
                }
                return Unit
            }

            else -> {
                val visible = p1 as Boolean
                val composer = p2 as m
                val flags = (p3 as Number).toInt()
                // When bits 0x06 of flags are clear, 4 or 2 is ORed in depending on
                // composer.g(visible). Flags 16 with g false gives 18, which can pass the skip
                // test below; with g true it gives 20, and 20 and 0x13 is 16, so the body always
                // runs.
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as r).g(visible)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && (composer as r).y()) {
                    (composer as r).L()
                } else {
                    val empty = l.a
                    val modifier = n_2.a
                    val handler = onSelect
                    if (visible) {
                        val impl = composer as r
                        impl.R(1557174052)
                        val listModifier = androidx.compose.foundation.layout.a_2.d(c_2.d(modifier, 1.0f), 1.0f, true)
                        impl.R(1158623073)
                        // The action is rebuilt when the handler changed, when the event changed,
                        // or when the read-back value is `empty`.
                        val handlerChanged = impl.f(handler)
                        val event = primary as SheetEvent
                        val anyChanged = handlerChanged or impl.f(event)
                        var selectAction = impl.H()
                        if (anyChanged || selectAction === empty) {
                            selectAction = ConstantArgInvoker(handler, event, 2)
                            impl.b0(selectAction)
                        }
                        impl.p(false)
                        val accept = onAccept
                        SharedComposables.SelectionList(
                            listModifier, model as CountryListViewState, accept, selectAction as () -> Unit, impl, 6
                        )
                        impl.p(false)
                    } else {
                        val impl = composer as r
                        impl.R(1557674547)
                        val emptyModifier = androidx.compose.foundation.layout.a_2.d(c_2.d(modifier, 1.0f), 1.0f, true)
                        impl.R(1158634784)
                        val handlerChanged = impl.f(handler)
                        // The empty state wraps onSelect with secondary, while the list wraps it
                        // with primary.
                        val event = secondary as SheetEvent
                        val anyChanged = handlerChanged or impl.f(event)
                        var emptyAction = impl.H()
                        if (anyChanged || emptyAction === empty) {
                            emptyAction = ConstantArgInvoker(handler, event, 3)
                            impl.b0(emptyAction)
                        }
                        impl.p(false)
                        Placeholders.EmptyState(emptyModifier, emptyAction as () -> Unit, impl, 6)
                        impl.p(false)
                    }
                }
                return Unit
            }
        }
    }
}
