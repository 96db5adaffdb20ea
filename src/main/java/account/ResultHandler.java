package account;

import Lc.ResultContinuation;
import o8.ConfigSnapshot;
import o8.Failure;
import o8.ResultCallback;

/**
 * Adapts a ResultCallback to a ResultContinuation; the failure argument reaches the continuation
 * only when no snapshot arrives.
 */
public final class ResultHandler implements ResultCallback {
   public final ResultContinuation callback;

   public ResultHandler(ResultContinuation callback) {
      this.callback = callback;
   }

   @Override
   public final void onResult(Object value, Failure failure) {
      ConfigSnapshot configSnapshot = (ConfigSnapshot)value;
      ResultContinuation callback = this.callback;
      // Only the missing-snapshot case is reported; a delivered snapshot is ignored here.
      if (configSnapshot == null) {
         // If fail(failure) throws, that exception is passed to fail instead, so the error does
         // not escape onResult.
         try {
            callback.fail(failure);
         } catch (Exception exception) {
            callback.fail(exception);
         }
      }
   }
}
