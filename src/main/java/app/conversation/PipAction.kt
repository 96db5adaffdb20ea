package app.conversation

/** The picture-in-picture control; its ordinal is the broadcast's control type. */
enum class PipAction { PAUSE, PLAY }
