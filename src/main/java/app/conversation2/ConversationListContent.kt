package app.conversation2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import app.viewstate.ParticipantViewState
import ui.state.MessageViewState

class ConversationListContent(private val items: List<Any?>, private val itemMap: Map<Any?, Any?>, private val showDividers: Boolean, private val enabled: Boolean, private val onClick: (Any?) -> Unit, private val onLongClick: (Any?) -> Unit, private val onAction: (Any?) -> Unit, private val onSwipe: (Any?) -> Unit, private val onRemove: (Any?) -> Unit, private val onDrag: (Any?) -> Unit, private val onExpand: (Any?) -> Unit, private val onCollapse: (Any?) -> Unit, private val onRetry: (Any?) -> Unit, private val onSelect: (Any?) -> Unit, private val onDismiss: (Any?) -> Unit, private val onFocus: (Any?) -> Unit, private val listState: Any?) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Keys (the message ids) must be unique, because a lazy list throws on a duplicate key.
        // Every row also receives the whole list and map. The filler row follows even when the
        // list is empty.
        val messages = items as List<MessageViewState>
        p1.itemsIndexed(messages, key = { _, message -> message.messageId }) { index, _ -> ListItemContent(index, messages, itemMap as Map<String?, ParticipantViewState>, messages, showDividers, enabled, onClick, onLongClick, onAction, onSwipe, onRemove, onDrag, onExpand, onCollapse, onRetry, onSelect, onDismiss, onFocus, listState as MutableState<Float>) }
        // trailing filler row after the messages
        p1.item { FillerItem() }
    }
}
