package app.ui.state

/** What an upgrade card in the conversation asks for. */
enum class ActionKind {
    UPGRADE_ULTIMATE_MONTHLY,
    UPGRADE_ULTIMATE_YEARLY,
    LEARN_ULTIMATE,
    UPGRADE_PREMIUM_MONTHLY,
    UPGRADE_PREMIUM_YEARLY,
    PREMIUM_BENEFITS,
}
