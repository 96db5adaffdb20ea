package account;

import Lc.ResultContinuation;
import o8.ConfigSnapshot;
import o8.Failure;
import o8.ResultCallback;

/**
 * Resumes with the flags.saveTranscript value from the snapshot. A missing snapshot or a missing
 * key both give false.
 */
public final class TranscriptFlagHandler implements ResultCallback {
   public final ResultContinuation callback;
   public final UserRemoteSource store;

   public TranscriptFlagHandler(ResultContinuation callback, UserRemoteSource store) {
      this.callback = callback;
      this.store = store;
   }

   @Override
   public final void onResult(Object value, Failure failure) {
      ConfigSnapshot snapshot = (ConfigSnapshot)value;
      ResultContinuation callback = this.callback;
      try {
         boolean saveTranscript;
         if (snapshot != null) {
            Boolean flag = (Boolean)snapshot.get(Boolean.class, "flags.saveTranscript");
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
         callback.fail(exception);
      }
   }
}
