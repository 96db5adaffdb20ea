/*
 * Renders a bug-report form on a rounded surface and passes the entered values to the
 * caller-supplied submitter lambda. All form state lives in MutableState objects handed to the
 * constructor, so the caller owns the values and can prefill or reset them, while each field here
 * writes edits straight back into its state. The form column scrolls, and the scrollbar beside it
 * follows that same scroll state. The priority picker's open/closed flag is held in includeLogs,
 * and the submit button reads the four text states plus priority at the moment it is pressed.
 */
package app.ui.sheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.scope.basicTextField
import app.ui.components.ActionButton
import app.ui.compose.VerticalScrollbar
import app.settings2.Priority
import app.sizes.AppDimens

/** Modal bug-report form: title, steps, actual and expected behaviour, a priority
 *  dropdown and a submit button. Submission goes to [submitter]. */
class BugReportSheet(
    private val context: Context,
    private val submitter: (String, String, String, String, Priority) -> Unit,
    private val title: MutableState<String>,
    private val stepsToReproduce: MutableState<String>,
    private val actualBehavior: MutableState<String>,
    private val expectedBehavior: MutableState<String>,
    private val includeLogs: MutableState<Boolean>,
    private val priority: MutableState<Priority>
) {
    /**
     * Being an invoke operator, the sheet is drawn by calling the instance like a function with a
     * ColumnScope, from inside a composable.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // heightIn(min = 600.dp) keeps the sheet at least that tall even when every field is
        // empty; imePadding adds bottom padding for the on-screen keyboard so the focused field is
        // not hidden behind it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 600.dp)
                .background(AppDimens.LocalColors.current.surface, RoundedCornerShape(AppDimens.LocalDimens.current.ConversationSheetCorner))
                .padding(horizontal = AppDimens.LocalDimens.current.S)
                .padding(top = AppDimens.LocalDimens.current.L)
                .imePadding()
        ) {
            // Created outside the Column so the Column's verticalScroll and the VerticalScrollbar
            // share one instance; remember keeps the scroll position across recompositions.
            val scrollState = rememberScrollState()

            // weight(1f) gives the form all the row width left over after the fixed-width
            // scrollbar is measured.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(scrollState)
                    .imePadding()
            ) {
                // Shared by every field label and by each dropdown item, so they get the same
                // vertical spacing.
                val labelModifier = Modifier.padding(vertical = AppDimens.LocalDimens.current.S)
                // Modifier order matters: the bottom M padding comes before the border, so that
                // gap lies outside the outline, and the final S padding lies inside it, keeping
                // text off the border line.
                val fieldModifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = AppDimens.LocalDimens.current.M)
                    .border(
                        AppDimens.LocalDimens.current.Divider,
                        AppDimens.LocalColors.current.divider,
                        RoundedCornerShape(AppDimens.LocalDimens.current.S)
                    )
                    .padding(AppDimens.LocalDimens.current.S)
                // One options object serves all four text fields (sentence capitalisation,
                // autocorrect, plain text keyboard), so a change here affects each of them.
                val keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrectEnabled = true,
                    keyboardType = KeyboardType.Text
                )

                // TITLE
                Text(
                    text = "Title:",
                    modifier = labelModifier,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // A controlled field: it shows title.value, and onValueChange writes every edit
                // back, which recomposes the field with the new text; without that write-back
                // typed characters would not appear. The Next action asks the default handler to
                // move focus onward.
                basicTextField(modifier = fieldModifier,
                    value = title.value,
                    placeholder = "Write a title",
                    onValueChange = { title.value = it },
                    textStyle = AppDimens.LocalTypography.current.bodyMedium,
                    textColor = AppDimens.LocalColors.current.text,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onNext = { defaultKeyboardAction(ImeAction.Next) }))

                // STEPS TO REPRODUCE
                Text(
                    text = "Given that:",
                    modifier = labelModifier,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // Same controlled pattern as the title, bound to stepsToReproduce.
                basicTextField(modifier = fieldModifier,
                    value = stepsToReproduce.value,
                    placeholder = "List actions that led to the bug",
                    onValueChange = { stepsToReproduce.value = it },
                    textStyle = AppDimens.LocalTypography.current.bodyMedium,
                    textColor = AppDimens.LocalColors.current.text,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onNext = { defaultKeyboardAction(ImeAction.Next) }))

                // ACTUAL BEHAVIOR
                Text(
                    text = "What happened:",
                    modifier = labelModifier,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // Bound to actualBehavior; edits are stored on every keystroke, not only on
                // submit.
                basicTextField(modifier = fieldModifier,
                    value = actualBehavior.value,
                    placeholder = "Describe exactly what the issue looks like",
                    onValueChange = { actualBehavior.value = it },
                    textStyle = AppDimens.LocalTypography.current.bodyMedium,
                    textColor = AppDimens.LocalColors.current.text,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onNext = { defaultKeyboardAction(ImeAction.Next) }))

                // EXPECTED BEHAVIOR
                Text(
                    text = "What should have happened:",
                    modifier = labelModifier,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // Bound to expectedBehavior, the last text field before the priority picker.
                basicTextField(modifier = fieldModifier,
                    value = expectedBehavior.value,
                    placeholder = "Describe what you actually expected to happen",
                    onValueChange = { expectedBehavior.value = it },
                    textStyle = AppDimens.LocalTypography.current.bodyMedium,
                    textColor = AppDimens.LocalColors.current.text,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onNext = { defaultKeyboardAction(ImeAction.Next) }))

                // PRIORITY DROPDOWN
                Text(
                    text = "Priority:",
                    modifier = labelModifier,
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // Acts as the dropdown's anchor and shows the current priority by its enum name.
                // clip comes before clickable so the touch ripple stays inside the rounded
                // corners, and tapping sets includeLogs to true, which is the flag that expands
                // the menu.
                Text(
                    text = priority.value.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = AppDimens.LocalDimens.current.M)
                        .clip(RoundedCornerShape(AppDimens.LocalDimens.current.S))
                        .border(
                            AppDimens.LocalDimens.current.Divider,
                            AppDimens.LocalColors.current.divider,
                            RoundedCornerShape(AppDimens.LocalDimens.current.S)
                        )
                        .clickable { includeLogs.value = true }
                        .padding(AppDimens.LocalDimens.current.S),
                    color = AppDimens.LocalColors.current.text,
                    style = AppDimens.LocalTypography.current.bodyMedium
                )
                // Expansion is read from includeLogs; a dismiss request such as a tap outside the
                // menu sets it back to false, closing the menu without changing priority.
                DropdownMenu(
                    expanded = includeLogs.value,
                    onDismissRequest = { includeLogs.value = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppDimens.LocalColors.current.sheetBackground, RectangleShape)
                ) {
                    // Priority.entries yields every constant in declaration order, so adding a
                    // constant adds a menu item with no change here. Picking one stores it and
                    // closes the menu in the same click.
                    Priority.entries.forEach { option ->
                        DropdownMenuItem(onClick = {
                            priority.value = option
                            includeLogs.value = false
                        }) {
                            // option.name is the constant's identifier, the same text the anchor
                            // shows, so renaming a constant changes what the user sees.
                            Text(text = option.name, modifier = labelModifier)
                        }
                    }
                }

                // The click reads each state at press time and passes the four strings
                // positionally as title, steps, actual, expected, then priority; since all four
                // parameters are String, swapping two would still compile. Nothing is checked
                // here, so empty fields reach submitter as empty strings, and the states are not
                // cleared afterwards.
                ActionButton(
                    modifier = Modifier.padding(vertical = AppDimens.LocalDimens.current.L),
                    text = "Report issue",
                    onClick = {
                        submitter(
                            title.value,
                            stepsToReproduce.value,
                            actualBehavior.value,
                            expectedBehavior.value,
                            priority.value
                        )
                    }
                )
            }

            // Scrollbar beside the form, driven by the form's scroll state
            VerticalScrollbar(
                scrollState,
                Modifier
                    .width(AppDimens.LocalDimens.current.ScrollbarWidth)
                    .clip(RoundedCornerShape(100))
                    .fillMaxHeight(),
                0.dp,
                0.dp,
                AppDimens.LocalColors.current.scrollbar
            )
        }
    }
}
