package ui.state

/**
 * The typed-text panel and the text-to-speech screen: the text, the word being spoken, and the
 * panel's flags. Starts empty and editable, with every panel hidden and the full screen not
 * flashing.
 */
data class TextState(
    val text: String = "",
    val highlight: IntRange? = null,
    val label: String = "",
    val placeholder: String = "",
    val isActive: Boolean = false,
    val isEditable: Boolean = true,
    val isSpeechEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isClearRequested: Boolean = false,
    val textLayoutVisible: Boolean = false,
    val isEditing: Boolean = false,
    val textFieldVisible: Boolean = false,
    val textModalVisible: Boolean = false,
    val btnSave: Boolean = false,
    val textChanged: Boolean = false,
    val isFlashingEnabled: Boolean = false,
)
