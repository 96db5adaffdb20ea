/*
 * Answers a waiting coroutine with a document's flags.saveTranscript value. A listener failure
 * resumes the coroutine with that failure, and the value defaults to false when no snapshot
 * arrives or the field is absent. Events that come after the continuation is no longer active are
 * ignored.
 */
package account;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class TranscriptFlagHandler implements EventListener<DocumentSnapshot> {
   public final CancellableContinuation<Object> callback;
   public final UserRemoteSource store;

   public TranscriptFlagHandler(CancellableContinuation<Object> callback, UserRemoteSource store) {
      this.callback = callback;
      this.store = store;
   }

   @Override
   public final void onEvent(DocumentSnapshot value, FirebaseFirestoreException failure) {
      DocumentSnapshot snapshot = value;
      CancellableContinuation<Object> callback = this.callback;
      // Only the first snapshot answers: later changes to the document tell the listener again.
      if (!callback.isActive()) {
         return;
      }
      // The failure is checked before the snapshot, so an event that carries a failure always
      // resumes with that failure.
      if (failure != null) {
         callback.resumeWith(ResultKt.createFailure(failure));
         return;
      }
      try {
         boolean saveTranscript;
         // A null snapshot and a missing or null field both resolve to false, so the caller gets
         // true only when the stored flag is true.
         if (snapshot != null) {
            Boolean flag = (Boolean)snapshot.get("flags.saveTranscript", Boolean.class);
            if (flag != null) {
               saveTranscript = flag;
            } else {
               saveTranscript = false;
            }
         } else {
            saveTranscript = false;
         }
         callback.resumeWith(saveTranscript);
      } catch (Exception exception) {
         callback.resumeWith(ResultKt.createFailure(exception));
      }
   }
}
