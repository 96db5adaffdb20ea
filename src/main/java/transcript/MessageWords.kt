package transcript

import ui.state.MessageViewState

/** The number of non-empty, space-separated words in all the messages' texts. */
fun List<MessageViewState>.countWords(): Int =
    sumOf { message -> message.text.split(" ").count { it.isNotEmpty() } }
