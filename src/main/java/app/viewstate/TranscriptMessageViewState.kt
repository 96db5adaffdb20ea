/*
 * Holds one transcript entry as its message text plus a user name.
 */
package app.viewstate

data class TranscriptMessageViewState(val message: String, val userName: String)
