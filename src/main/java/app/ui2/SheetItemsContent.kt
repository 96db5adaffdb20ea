/*
 * Draws a selectable list inside a modal bottom sheet, turning each key and label pair into a
 * clickable row. The row's key is compared with the current selection to choose accent or muted
 * colours and type. A click reports the key through the callback, then launches a hide of the
 * sheet on the supplied coroutine scope. When a caller gives its own item composable, it replaces
 * the default icon-and-label row.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.sizes.AppDimens
import me.ava.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each item pairs a selection key with its display label, and the selected row is found by equals
 * on that key.
 */
class SheetItemsContent(
    private val items : ArrayList<Pair<Any,String>>,
    private val selectedItem:Any,
    private val onItemSelected:(Any) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sheetStateHolder:ModalBottomSheetState,
    private val itemContent: (@Composable (Any, Boolean) -> Unit)?,
) {

    /**
     * Takes the caller's ColumnScope as an argument, so an instance can be invoked like a function
     * from inside a ColumnScope content lambda.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            // Top padding adds up to S from the vertical padding plus one more S. The navigation
            // bar padding keeps the last row clear of the system navigation bar.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = AppDimens.LocalColors.current.sheetBackground,
                        shape = AppDimens.LocalDimens.current.BottomSheetShape
                    )
                    .padding(
                        horizontal = AppDimens.LocalDimens.current.L,
                        vertical = AppDimens.LocalDimens.current.S
                    )
                    .padding(top = AppDimens.LocalDimens.current.S)
                    .navigationBarsPadding()
            ) {
                // Rows keep the list's order. If two pairs share a key, both show as selected, and
                // an empty list gives only the padded, coloured column.
                items.forEach { o ->
                    val isSelected = o.first == selectedItem
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The selection is reported at once, before the hide starts. The
                                // hide is launched rather than awaited because a click handler
                                // cannot suspend.
                                onItemSelected(o.first)
                                coroutineScope.launch { sheetStateHolder.hide() }
                            }
                            .padding(
                                horizontal = AppDimens.LocalDimens.current.L,
                                vertical = AppDimens.LocalDimens.current.L
                            ),
                        horizontalArrangement = Arrangement.spacedBy(AppDimens.LocalDimens.current.S, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With a custom itemContent, the row still supplies the click, padding and
                        // spacing. The composable gets only the key and the selected flag, never
                        // the label string.
                        if (itemContent != null) itemContent(o.first, isSelected)
                        else {
                            // A null content description marks the icon as decorative, so
                            // accessibility services read only the text.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_protected_24),
                                contentDescription = null,
                                modifier = Modifier.size(AppDimens.LocalDimens.current.IconSize),
                                tint = if (isSelected) AppDimens.LocalColors.current.accent else AppDimens.LocalColors.current.hint
                            )
                            Text(
                                text = o.second,
                                color = if (isSelected) AppDimens.LocalColors.current.accent else AppDimens.LocalColors.current.secondary,
                                style = if (isSelected) AppDimens.LocalTypography.current.captionMedium else AppDimens.LocalTypography.current.labelLarge
                            )
                        }
                    }
                }
            }
        }
    }
}
