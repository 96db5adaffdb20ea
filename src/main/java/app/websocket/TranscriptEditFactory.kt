/*
 * Builds TranscriptEdit messages for two kinds of transcript mutation, insert and cursor. Each
 * builder nests TranscriptData inside a Mutation, the Mutation inside TranscriptEditData, and that
 * inside TranscriptEdit. Both builders give the mutation a fresh random UUID as its id, so two
 * calls with identical arguments still yield edits with different mutation ids. The companion also
 * exposes TranscriptEditSerializer as the serializer for TranscriptEdit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.websocket

import kotlinx.serialization.KSerializer
import java.util.UUID

class TranscriptEditFactory {
    companion object {

        // mutation insert
        fun createInsertEdit(seq: Int, transcriptId: String, parentId: String, text: String, language: String): TranscriptEdit {
            // Only the first two characters of language go into lang. For example, "en-US"
            // becomes "en", and shorter strings pass through unchanged.
            val transcriptData = TranscriptData(
                index = seq,
                text = text,
                lang = language.take(2),
            )

            // The type is the string "insert", and parent is set to parentId.
            val mutation = Mutation(
                id = UUID.randomUUID().toString(),
                data = transcriptData,
                parent = parentId,
                type = "insert"
            )

            // Only mutation and transcriptId are passed here; origin is not passed in either
            // builder.
            val transcriptEditData = TranscriptEditData(
                mutation = mutation,
                transcriptId = transcriptId
            )

            val transcriptEdit = TranscriptEdit(transcriptEditData)

            return transcriptEdit
        }

        /**
         * seq may be null here. speakerHash goes into the data's mutatorHash, and parentId into the
         * mutation's parent.
         */
        fun createCursorEdit(seq: Int?, transcriptId: String, speakerHash: String, parentId: String): TranscriptEdit {
            val transcriptData = TranscriptData(
                index = seq,
                mutatorHash = speakerHash,
            )

            // Same chain as the insert builder, but with type "cursor" and no text or lang.
            val mutation = Mutation(
                id = UUID.randomUUID().toString(),
                data = transcriptData,
                parent = parentId,
                type = "cursor"
            )

            val transcriptEditData = TranscriptEditData(
                mutation = mutation,
                transcriptId = transcriptId
            )

            val transcriptEdit = TranscriptEdit(transcriptEditData)

            return transcriptEdit
        }

        fun serializer(): KSerializer<TranscriptEdit> = TranscriptEditSerializer
    }

}
