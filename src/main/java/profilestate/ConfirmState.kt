package profilestate

/** The delete-account confirmation: shown while [visible], naming the account's user [name]. */
data class ConfirmState(val visible: Boolean = false, val name: String = "")
