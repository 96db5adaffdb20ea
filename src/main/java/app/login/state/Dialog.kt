/*
 * Dialog event: its texts plus the view state shown beneath it.
 */
package app.login.state

data class Dialog(
    val viewState: LoginViewState,
    val title: String,
    val body: String,
    val cta: String,
    val cancel: String? = null,
) : LoginEvent()
