package app.ui.compose2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Input handlers that keep [state] in sync and forward values to [onInput]; [kindValue] selects the handler. */
class InputCallback(
    @JvmField val kindValue: Int,
    @JvmField val state: MutableState<Any?>,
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
                    state.value = true
                }

            // Kinds 1 and 6 forward the value before storing it, while kind 3 stores it first.
            1 -> {
                val value = p1 as TextFieldValue
                onInput(value.text)
                state.value = value
            }

            // Forwards the current text, then replaces state with a new TextFieldValue(). Kind 5
            // does the same but trims only the forwarded text.
            2 -> {
                onInput((state.value as TextFieldValue).text)
                state.value = TextFieldValue()
            }

            3 -> {
                val value = p1 as TextFieldValue
                state.value = value
                onInput(value.text)
            }

            // p1 is ignored here; the stored number is forwarded as a Float.
            4 -> {
                onInput((state.value as Number).toFloat())
            }

            5 -> {
                onInput((state.value as TextFieldValue).text.trim())
                state.value = TextFieldValue()
            }

            6 -> {
                val value = p1 as TextFieldValue
                onInput(value.text)
                state.value = value
            }

            else -> {
                // Any other kind expects a String argument, and any other type throws
                // ClassCastException.
                val text = p1 as String
                state.value = text
                onInput(text)
            }
        }
        return Unit
    }
}
