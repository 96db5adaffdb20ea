package theme

import app.profile.UpdateRequest

/** The profile name being edited: its text, whether the editor shows, which name, saving, the error shown. */
data class ThemeSelection(
    val text: String,
    val isVisible: Boolean,
    val request: UpdateRequest,
    val isLoading: Boolean,
    val error: String?,
)
