/*
 * TextEdit that removes length characters from index in one language of a message.
 */
package transcript2

data class Delete(val index: Int,
                  val length: Int,
                  val lang: String,
                  override val transcriptId: String,
                  val messageId: String,
                  val parentId: String) : TextEdit()
