package debugstate

/**
 * Severity of a debug-panel entry.
 */
enum class ErrorLevel { Error, Warning }
