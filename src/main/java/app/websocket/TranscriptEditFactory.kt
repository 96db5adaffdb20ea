package app.websocket

import kotlinx.serialization.KSerializer
import java.util.UUID

class TranscriptEditFactory {
    companion object {

        // mutation insert
        fun createInsertEdit(seq: Int, transcriptId: String, parentId: String, text: String, language: String): TranscriptEdit {
            // Only the first two characters of language go into speaker. For example, "en-US"
            // becomes "en", and shorter strings pass through unchanged.
            val transcriptData = TranscriptData(
                seq = seq,
                text = text,
                speaker = language.take(2),
            )

            // Each call takes a fresh random UUID, so identical arguments still give distinct
            // mutation ids.
            val mutation = Mutation(
                id = UUID.randomUUID().toString(),
                data = transcriptData,
                localId = parentId,
                type = "insert"
            )

            val transcriptEditData = TranscriptEditData(
                mutation = mutation,
                origin = transcriptId
            )

            val transcriptEdit = TranscriptEdit(transcriptEditData)

            return transcriptEdit
        }

        /**
         * seq may be null here. speakerHash goes into the data's localId, and parentId into the
         * mutation's.
         */
        fun createCursorEdit(seq: Int?, transcriptId: String, speakerHash: String, parentId: String): TranscriptEdit {
            val transcriptData = TranscriptData(
                seq = seq,
                localId = speakerHash,
            )

            val mutation = Mutation(
                id = UUID.randomUUID().toString(),
                data = transcriptData,
                localId = parentId,
                type = "cursor"
            )

            val transcriptEditData = TranscriptEditData(
                mutation = mutation,
                origin = transcriptId
            )

            val transcriptEdit = TranscriptEdit(transcriptEditData)

            return transcriptEdit
        }

        fun serializer(): KSerializer<TranscriptEdit> = TranscriptEditSerializer
    }

}
