/*
 * Takes a transcript holder through an error and then a list of items, checking which earlier
 * settings reach the Data state and that reset restores Idle.
 */
package transcript

import androidx.test.core.app.ApplicationProvider
import app.serialization2.Bloc
import app.serialization2.Transcript
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranscriptStateHolderTest {
    private val holder = TranscriptStateHolder(ApplicationProvider.getApplicationContext())

    @Test
    fun itemsAfterAnErrorStartFromDefaultsAndKeepTheSaveFlag() {
        // The modal flag set here is not kept, because the Data built later shows it false.
        holder.setDeleteModalVisible(true)
        assertEquals(TranscriptState.Idle, holder.stateFlow.value)
        holder.setSaveEnabled(true)
        holder.showError("offline")
        holder.setItems(listOf(Transcript(roomId = "r1", _title = "Title", customTitle = "Mine", isRead = true,
            blocs = listOf(Bloc("s", "hello", "en"), Bloc("s", null, "en")))))
        val data = holder.stateFlow.value as Data
        // Unlike the modal flag, the save flag set before the error carries into Data.
        assertEquals(true, data.isSavePermissionGranted)
        assertEquals(false, data.isDeleteModalVisible)
        val item = data.transcripts.single()
        // customTitle wins over _title, and the second bloc's null text adds nothing to the
        // snapshot.
        assertEquals(listOf("r1", "Mine", "hello", true), listOf(item.id, item.title, item.snapshot, item.isRead))
        holder.reset()
        assertEquals(TranscriptState.Idle, holder.stateFlow.value)
    }
}
