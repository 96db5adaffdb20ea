/*
 * LocalEvent that carries the message text for id, its language and a finality flag.
 */
package transcript2

data class Local(val id: String,
                 val message: String,
                 val isFinal: Boolean,
                 val language: String) : LocalEvent()
