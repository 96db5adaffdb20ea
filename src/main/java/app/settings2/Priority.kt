package app.settings2

/** Priority of an issue report, picked in the bug-report form. */
enum class Priority {
    Low,
    Medium,
    High
}
