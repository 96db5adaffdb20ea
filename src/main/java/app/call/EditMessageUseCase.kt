/*
 * Applies user edits to conversation transcript messages: deleting a whole message, deleting a
 * word range, wrapping a word in '~' to discard it, restoring it, and replacing a word with new
 * text. Each entry point looks up the latest transcript in the cache by message id and treats the
 * dispatcher token as the language code. It checks that the transcript has that language, then
 * updates the view holder. Final transcripts are then only stored in the cache; others go to the
 * server as a cursor edit, then a delete, then sometimes an insert. These run in that order
 * because each builds on the message id the previous one returned.
 */
package app.call

import analytics.SessionController
import analytics.SessionManager
import app.util3.CrashlyticsLogger
import app.util3.TextUtils2
import app.websocket.Mutation
import app.websocket.TranscriptData
import app.websocket.TranscriptEdit
import app.websocket.TranscriptEditData
import app.websocket.TranscriptEditFactory
import errors.MissingSpeakerError
import transcript2.EditWord
import transcript2.ConversationMessage
import ui.state.ConversationStateHolder
import ui.state.EditMessageViewState
import ui.state.MessageViewState
import java.util.UUID

/**
 * Edits are applied to the local view first and then sent to the server as chained cursor, delete
 * and insert edits. Each successful send returns a copy whose messageId is the new edit id and
 * whose messageParentId is the prior one, so the next step builds on it. Any failure skips the
 * remaining steps.
 */
class EditMessageUseCase(
        val editor: ConversationStateHolder,
        private val cache: SessionController,
        private val dispatcher: SessionManager) {


    /**
     * Removes a whole message. The transcript leaves both cache and view before the language and
     * isLocal checks, so it disappears locally even when nothing is sent. The full text length is
     * used as both cursor position and delete length, from offset 0: for "hello world" the cursor
     * moves to 11 and 11 characters are deleted from index 0.
     */
    suspend fun deleteWord(state: MessageViewState) {
        val token = dispatcher.getToken()

        // Get the latest version of the transcript
        val transcript = cache.findTranscript(state.messageId) ?: return

        // Update local model
        cache.transcripts.remove(transcript.transcriptId)
        editor.removeMessage(transcript)

        val languageCode = token
        val lengthBeforeCursor = transcript.getText(languageCode, false).length
        if (!transcript.hasLanguage(languageCode)) {
            return
        }

        // Local messages never reach the server; their removal stays on the device.
        if (state.isLocal) {
            return
        }

        sendUpdateRequest(transcript, lengthBeforeCursor)
                .fold({ sendDeleteRequest(it, lengthBeforeCursor, 0) }, { Result.failure<ConversationMessage>(it) })
    }

    /**
     * Deletes the characters covered by the inclusive range word.offset. If nothing is left after
     * trimming, the call turns into a whole-message delete.
     */
    suspend fun deleteWordInRange(word: EditWord) {
        val token = dispatcher.getToken()

        // Get the latest version of the transcript
        val transcript = cache.findTranscript(word.messageId) ?: return

        val languageCode = token
        if (!transcript.hasLanguage(languageCode)) {
            return
        }

        val editOffset = word.offset

        // By default the cursor sits at the start of the range and the delete covers the word's
        // length from there. The length comes from word.word, not from the size of the range.
        var lengthBeforeCursor = editOffset.first
        var deleteOffset = editOffset.first
        var deleteLength = word.word.length

        // Update local model
        val text = transcript.getText(languageCode, false)
        val textAfterReplace: String
        // removeRange throws when the range lies outside the text; that case is logged and returns
        // before any local change.
        try {
            textAfterReplace = text
                    .removeRange(editOffset)
                    .replace("~~", "")
                    .trim()
        } catch (e: Throwable) {
            CrashlyticsLogger.logRecord("EditMessageUseCase", "Delete word error: ${e.message}, content: '${transcript.getText(languageCode, false)}', edit offset: $editOffset", null)
            return
        }

        // Example: in "  ok " with the range over "ok", the result " " trims to empty. The request
        // is then to delete all 5 original characters from index 0.
        if (textAfterReplace.length == 0) {
            // Nothing is left, so the whole message is deleted
            lengthBeforeCursor = transcript.getText(languageCode, false).length
            deleteLength = transcript.getText(languageCode, false).length
            deleteOffset = 0
            editor.removeMessage(transcript)
        } else {
            editor.updateMessage(transcript.withText(textAfterReplace, languageCode))
        }

        // Final transcripts are changed only in the cache and never sent.
        if (transcript.isFinal) {
            if (textAfterReplace.length == 0) {
                cache.transcripts.remove(transcript.transcriptId)
            } else {
                cache.putTranscript(transcript.withText(textAfterReplace, languageCode))
            }
            return
        }

        sendUpdateRequest(transcript, lengthBeforeCursor)
                .fold({ sendDeleteRequest(it, deleteLength, deleteOffset) }, { Result.failure<ConversationMessage>(it) })
    }

    /**
     * Only the first two characters of the language are sent, so "en-US" becomes "en". A fresh
     * random UUID identifies the mutation, and its parent is the transcript's current messageId.
     * Any exception from sendMessage becomes a failed Result, and the cache is updated only on
     * success.
     */
    suspend fun sendDeleteRequest(transcript: ConversationMessage, length: Int, offset: Int): Result<ConversationMessage> {
        val language = dispatcher.getToken()
        val transcriptData = TranscriptData(lang = language.take(2), index = offset, length = length)
        val mutation = Mutation(UUID.randomUUID().toString(), transcriptData, transcript.messageId, "delete")
        val edit = TranscriptEdit(TranscriptEditData(mutation, transcript.transcriptId))

        return runCatching { cache.sendMessage(edit) }
                .map { transcript.copy(messageId = edit.getMutationId(), messageParentId = transcript.messageId) }
                .onSuccess { cache.putTranscript(it) }
    }

    /**
     * [discardWord] marks the passed [EditWord] as discarded by wrapping it in '~'. It is undone through [undiscardWord].
     */
    suspend fun discardWord(word: EditWord) {
        // The whole operation sits in a try block, so an offset outside the text is logged instead
        // of thrown.
        val token = dispatcher.getToken()

        val transcript = cache.findTranscript(word.messageId) ?: return

        val languageCode = token
        if (!transcript.hasLanguage(languageCode)) {
            return
        }

        var text = transcript.getText(languageCode, false)
        // For the word "um" the marker is "~um~", which makes the text 2 characters longer.
        val discardedString = "~${word.word}~"

        val offset = word.offset
        try {
            // The word's range is cut out and the marked word is inserted at its start. Example:
            // "so um yes" with offset 3..4 becomes "so  yes" and then "so ~um~ yes".
            val textWithoutWord = StringBuilder(text).removeRange(offset)
            val position = offset.first
            text = TextUtils2.insertAt(textWithoutWord, position, discardedString).toString()
            val updatedTranscript = transcript.withText(text, languageCode)
            editor.updateMessage(updatedTranscript)

            // Checked on the updated copy; final messages are cached and not sent.
            if (updatedTranscript.isFinal) {
                cache.putTranscript(updatedTranscript)
                return
            }

            // Move the cursor, delete the old word and insert the discarded one
            sendUpdateRequest(updatedTranscript, position)
                    .fold({ sendDeleteRequest(it, word.word.length, word.offset.first) }, { Result.failure<ConversationMessage>(it) })
                    .fold({ sendCreateRequest(it, discardedString, word.offset.first) }, { Result.failure<ConversationMessage>(it) })
        } catch (e: Exception) {
            CrashlyticsLogger.logRecord("EditMessageUseCase", "Error when discarding word: $word, msg: '$text'", null)
            e.printStackTrace()
        }
    }

    suspend fun undiscardWord(word: EditWord) {
        val token = dispatcher.getToken()

        val transcript = cache.findTranscript(word.messageId) ?: return

        val languageCode = token

        if (!transcript.hasLanguage(languageCode)) {
            return
        }

        var text = transcript.getText(languageCode, false)

        try {
            // Removes at most one leading and one trailing '~', so "~um~" becomes "um".
            // word.offset must cover the marked form, tildes included, because that whole range is
            // replaced.
            val restoredWord = word.word.removePrefix("~").removeSuffix("~")
            text = StringBuilder(text).replaceRange(word.offset, restoredWord).toString()
            val updatedTranscript = transcript.withText(text, languageCode)
            editor.updateMessage(updatedTranscript)

            // As in discardWord, a final message is only cached. Otherwise the delete request uses
            // the marked word's length and the restored word is inserted at the same offset.
            if (updatedTranscript.isFinal) {
                cache.putTranscript(updatedTranscript)
                return
            }

            // Move the cursor, delete the discarded word and insert the restored one
            sendUpdateRequest(updatedTranscript, word.offset.first)
                    .fold({ sendDeleteRequest(it, word.word.length, word.offset.first) }, { Result.failure<ConversationMessage>(it) })
                    .fold({ sendCreateRequest(it, restoredWord, word.offset.first) }, { Result.failure<ConversationMessage>(it) })
        } catch (e: Exception) {
            CrashlyticsLogger.logRecord("EditMessageUseCase", "Error when undiscardWord word: $word, msg: '$text'", null)
            e.printStackTrace()
        }
    }


    /**
     * The edit state is cleared first, so the editing UI closes even when the lookup or the
     * language check ends the call.
     */
    suspend fun editWord(state: EditMessageViewState, text: String) {
        editor.clearEditState()

        // Get the latest version of the transcript
        val transcript = cache.findTranscript(state.messageId) ?: return

        val languageCode = dispatcher.getToken()
        if (!transcript.hasLanguage(languageCode)) {
            return
        }

        val currentText = transcript.getText(languageCode, false)

        try {
            // With no editWord the edit covers the whole message. Example: current "helo" and text
            // "hello" move the cursor to 4, delete 4 characters at 0 and insert "hello" at 0. With
            // editWord "wrold" at 6..10 in "hello wrold", the cursor moves to 6, 5 characters are
            // deleted at 6 and the new text is inserted at 6.
            val cursorPosition = state.editWord?.offset?.first ?: currentText.length
            val editWord = state.editWord
            val editOffset = editWord?.offset?.first ?: 0
            val editLength = editWord?.word?.length ?: currentText.length

            val newText = if (editWord != null) {
                TextUtils2.insertAt(StringBuilder(currentText).removeRange(editWord.offset), editWord.offset.first, text).toString()
            } else {
                text
            }

            val updatedTranscript = transcript.withText(newText, languageCode)

            editor.updateMessage(updatedTranscript)

            if (updatedTranscript.isFinal) {
                cache.putTranscript(updatedTranscript)
                return
            }

            // Move the cursor, delete the old word and insert the new text
            sendUpdateRequest(updatedTranscript, cursorPosition)
                    .fold({ sendDeleteRequest(it, editLength, editOffset) }, { Result.failure<ConversationMessage>(it) })
                    .fold({ sendCreateRequest(it, text, editOffset) }, { Result.failure<ConversationMessage>(it) })

        } catch (e: Throwable) {
            // Unlike the other handlers, this one passes the throwable itself to the logger.
            CrashlyticsLogger.logRecord("EditMessageUseCase", "Edit word error: ${e.message}content: '${transcript.getText(languageCode, false)}', edit offset: ${state.editWord?.offset}", e)
            return
        }
    }

    /**
     * The language token is passed to the factory unshortened. The returned copy takes the
     * insert's mutation id as messageId and keeps the previous id as messageParentId.
     */
    suspend fun sendCreateRequest(editedTranscript: ConversationMessage, text: String, offset: Int): Result<ConversationMessage> {
        val language = dispatcher.getToken()
        val edit = TranscriptEditFactory.createInsertEdit(offset, editedTranscript.transcriptId, editedTranscript.messageId, text, language)

        return runCatching { cache.sendMessage(edit) }
                .map { editedTranscript.copy(messageId = edit.getMutationId(), messageParentId = editedTranscript.messageId) }
                .onSuccess { cache.putTranscript(it) }
    }

    suspend fun sendUpdateRequest(editedTranscript: ConversationMessage, position: Int): Result<ConversationMessage> {
        // With no speaker set, this fails with MissingSpeakerError, so every later step in the
        // fold chain is skipped.
        val speaker = cache.speaker ?: return Result.failure(MissingSpeakerError)
        // A null hash is sent as an empty string.
        val speakerId = speaker.hash ?: ""

        // The cursor edit carries the speaker id and the current messageId as parent. A success is
        // stored in the cache just like the delete and insert steps.
        val edit = TranscriptEditFactory.createCursorEdit(position, editedTranscript.transcriptId, speakerId, editedTranscript.messageId)

        return runCatching { cache.sendMessage(edit) }
                .map { editedTranscript.copy(messageId = edit.getMutationId(), messageParentId = editedTranscript.messageId) }
                .onSuccess { cache.putTranscript(it) }
    }

}
