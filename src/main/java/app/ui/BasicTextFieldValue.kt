/*
 * Wraps Compose's BasicTextField with the app's colouring. The text and the cursor both take
 * textColor, and a placeholder label is drawn while the field's text is empty. All other settings
 * are passed through unchanged.
 */
package app.ui

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.sizes.AppDimens

/**
 * A text field over a [TextFieldValue] in [textColor]; [label] shows in the hint colour while the
 * field is empty. The field shows between [minLines] and [maxLines] lines.
 */
@Composable
fun BasicTextFieldValue(
   modifier: Modifier,
   value: TextFieldValue,
   label: String,
   onValueChange: (TextFieldValue) -> Unit,
   textStyle: TextStyle,
   textColor: Color,
   singleLine: Boolean,
   visualTransformation: VisualTransformation,
   keyboardOptions: KeyboardOptions,
   keyboardActions: KeyboardActions,
   maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
   minLines: Int = 1,
) {
   // textStyle.copy replaces any colour already in the style, so textColor always wins. The label
   // is drawn before field(), so the field paints on top of it. The label's visibility depends
   // only on value.text, not on what visualTransformation would display. With singleLine true,
   // maxLines defaults to 1.
   BasicTextField(
      value = value,
      onValueChange = onValueChange,
      modifier = modifier,
      textStyle = textStyle.copy(color = textColor),
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = singleLine,
      maxLines = maxLines,
      minLines = minLines,
      visualTransformation = visualTransformation,
      cursorBrush = SolidColor(textColor),
      decorationBox = { field ->
         if (value.text.isEmpty()) Text(label, style = textStyle, color = AppDimens.LocalColors.current.hint)
         field()
      },
   )
}
