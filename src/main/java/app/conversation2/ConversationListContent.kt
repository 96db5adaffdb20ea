package app.conversation2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.conversation.ItemKeySelector

class ConversationListContent(private val items: List<Any?>, private val itemMap: Map<Any?, Any?>, private val showDividers: Boolean, private val enabled: Boolean, private val onClick: (Any?) -> Unit, private val onLongClick: (Any?) -> Unit, private val onAction: (Any?) -> Unit, private val onSwipe: (Any?) -> Unit, private val onRemove: (Any?) -> Unit, private val onDrag: (Any?) -> Unit, private val onExpand: (Any?) -> Unit, private val onCollapse: (Any?) -> Unit, private val onRetry: (Any?) -> Unit, private val onSelect: (Any?) -> Unit, private val onDismiss: (Any?) -> Unit, private val onFocus: (Any?) -> Unit, private val listState: Any?) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Keys from ItemKeySelector must be unique, because a lazy list throws on a duplicate key.
        // Every row also receives the whole list and map. The filler row follows even when the
        // list is empty.
        p1.items(items, key = ItemKeySelector(3)) { item -> ConversationListRow(item, itemMap, items, showDividers, enabled, onClick, onLongClick, onAction, onSwipe, onRemove, onDrag, onExpand, onCollapse, onRetry, onSelect, onDismiss, onFocus, listState) }
        // trailing filler row after the messages
        p1.item { FillerItem() }
    }
}
