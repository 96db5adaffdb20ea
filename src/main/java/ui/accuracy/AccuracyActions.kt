package ui.accuracy

import app.serialization2.TranscriptAccuracy
import ui.state.PlayerAction

/**
 * The bottom-bar item that shows the given accuracy.
 */
fun TranscriptAccuracy.toPlayerAction(): PlayerAction =
    if (this == TranscriptAccuracy.Basic) PlayerAction.Accuracy else PlayerAction.SpellToggled
