package app.ui.compose2

import app.ui.compose.FieldDefaults
import app.ui.compose.InputDefaults
import f0.a0_2
import f1.z_2

/** Input handlers that keep [state] in sync and forward values to [onInput]; [kindValue] selects the handler. */
class InputCallback(
    @JvmField val kindValue: Int,
    @JvmField val state: a0_2,
    @JvmField val onInput: (Any?) -> Unit
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kindValue) {
            // A true argument is forwarded without touching state. A false one only sets state to
            // true and is not forwarded.
            0 ->
                if (p1 as Boolean) {
                    onInput(true)
                } else {
                    state.setValue(true)
                }

            // Kinds 1 and 6 forward the value before storing it, while kind 3 stores it first.
            1 -> {
                val value = p1 as z_2
                onInput(value.a.a)
                state.setValue(value)
            }

            // Forwards the current text, then replaces state with a new z_2(null, 0L, 7). Kind 5
            // does the same but trims only the forwarded text.
            2 -> {
                onInput((state.getValue() as z_2).a.a)
                state.setValue(z_2(null, 0L, 7))
            }

            3 -> {
                val value = p1 as z_2
                state.setValue(value)
                onInput(value.a.a)
            }

            // p1 is ignored here; the stored number is forwarded as a Float.
            4 -> {
                val stepCount = InputDefaults.stepCount
                onInput((state.getValue() as Number).toFloat())
            }

            5 -> {
                onInput((state.getValue() as z_2).a.a.trim())
                state.setValue(z_2(null, 0L, 7))
            }

            6 -> {
                val value = p1 as z_2
                onInput(value.a.a)
                val minHeight = FieldDefaults.minHeight
                state.setValue(value)
            }

            else -> {
                // Any other kind expects a String argument, and any other type throws
                // ClassCastException.
                val text = p1 as String
                state.setValue(text)
                onInput(text)
            }
        }
        return Unit
    }
}
