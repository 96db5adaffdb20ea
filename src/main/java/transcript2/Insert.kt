/*
 * TextEdit that inserts message text at index into one language of the identified message.
 */
package transcript2

data class Insert(val index: Int,
                  val message: String,
                  val lang: String,
                  override val transcriptId: String,
                  val messageId: String,
                  val parentId: String) : TextEdit()
