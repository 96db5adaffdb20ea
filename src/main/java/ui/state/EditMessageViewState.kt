/*
 * State of the message-edit modal and the word being edited.
 */
package ui.state

import transcript2.EditWord

/**
 * Defaults: hidden modal, empty strings and no editWord.
 */
data class EditMessageViewState(
    val isModalVisible: Boolean = false,
    val messageId: String = "",
    val edit: String = "",
    val editWord: EditWord? = null,
)
