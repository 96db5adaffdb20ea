package account;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Adapts a snapshot listener to a continuation; the failure argument reaches the continuation
 * only when no snapshot arrives.
 */
public final class ResultHandler implements EventListener<DocumentSnapshot> {
   public final CancellableContinuation<Object> callback;

   public ResultHandler(CancellableContinuation<Object> callback) {
      this.callback = callback;
   }

   @Override
   public final void onEvent(DocumentSnapshot value, FirebaseFirestoreException failure) {
      DocumentSnapshot configSnapshot = value;
      CancellableContinuation<Object> callback = this.callback;
      // A delivered snapshot resumes the continuation; otherwise the failure is reported.
      if (configSnapshot == null) {
         // If fail(failure) throws, that exception is passed to fail instead, so the error does
         // not escape onResult.
         try {
            callback.resumeWith(ResultKt.createFailure(failure));
         } catch (Exception exception) {
            callback.resumeWith(ResultKt.createFailure(exception));
         }
      } else {
         callback.resumeWith(configSnapshot);
      }
   }
}
