/*
 * Wraps BasicTextFieldValue for callers that hold only a String, mirroring that string into a
 * remembered TextFieldValue.
 */
package app.scope

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.BasicTextFieldValue

/**
 * A text field over a plain [value]; [placeholder] shows while it is empty. The cursor and
 * selection are kept between edits.
 */
@Composable
fun basicTextField(
    modifier: Modifier,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle,
    textColor: Color,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions
) {
    // Remembered without a key, so value seeds it only once; later outside changes arrive through
    // the check below.
    var field by remember { mutableStateOf(TextFieldValue(value)) }
    // An outside change replaces only the text and carries the selection over; an edit typed here
    // already matches, so it is skipped.
    if (field.text != value) field = field.copy(text = value)
    // The field's own edits update the local value first and then report only the text, so the
    // next composition finds the texts equal.
    BasicTextFieldValue(
        modifier, field, placeholder, { field = it; onValueChange(it.text) }, textStyle, textColor,
        false, VisualTransformation.None, keyboardOptions, keyboardActions
    )
}
