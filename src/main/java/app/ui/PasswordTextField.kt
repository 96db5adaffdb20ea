/*
 * Builds a single-line password field inside a row from values and callbacks passed to the
 * constructor. The caller owns the two shared states: textState holds the edited value, and
 * passwordVisible decides whether the text is masked, so toggling that flag elsewhere recomposes
 * the field unmasked or masked. Each edit is first written back to textState and then reported as
 * plain text through onValueChange. Both the Enter key and the keyboard's Done action call
 * onKeyEvent with text.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import app.sizes.AppDimens

class PasswordTextField(
   private val onKeyEvent: (String) -> Unit,
   private val text: String,
   private val focusRequester: FocusRequester,
   private val keyboardType: KeyboardType,
   private val imeAction: ImeAction,
   private val label: String,
   private val onValueChange: (String) -> Unit,
   private val textState: MutableState<TextFieldValue>,
   private val passwordVisible: MutableState<Boolean>
) {

   /**
    * Needs RowScope for weight: with weight 1 the field gets a share of the row's leftover width,
    * and with fill true it occupies that whole share.
    */
   @Composable
   fun RowScope.invoke(passwordTransformation: VisualTransformation) {
      BasicTextFieldValue(
         modifier = Modifier
            .weight(1.0f, true)
            .padding(horizontal = AppDimens.LocalDimens.current.L)
            .onKeyEvent { keyEvent ->
               // Enter submits the field
               if (keyEvent.key == Key.Enter) {
                  onKeyEvent(text)
                  // Returning true consumes the Enter event so it is not handed on.
                  true
               } else {
                  false
               }
            }
            .focusRequester(focusRequester),
         value = textState.value,
         label = label,
         onValueChange = { newValue: TextFieldValue ->
            textState.value = newValue
            onValueChange(newValue.text)
         },
         textStyle = AppDimens.LocalTypography.current.bodyMedium.copy(textAlign = TextAlign.Start),
         textColor = AppDimens.LocalColors.current.inputText,
         singleLine = true,
         // The password is shown in plain text while it is set to visible
         visualTransformation = if (passwordVisible.value) VisualTransformation.None else passwordTransformation,
         keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
         keyboardActions = KeyboardActions(onDone = { onKeyEvent(text) })
      )
   }
}
