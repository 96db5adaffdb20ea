/*
 * Resumption frame for TurnCredentialsFetcher.fetchTurnCredentials. invokeSuspend records the
 * delivered value and then calls fetchTurnCredentials again with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import java.io.Serializable;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class QAContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final TurnCredentialsFetcher store;

   public QAContinuation(TurnCredentialsFetcher turnStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = turnStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // The Serializable return carries both outcomes: the suspended marker is passed up
      // unchanged, and a finished value is boxed in Result.
      Serializable serializable = this.store.fetchTurnCredentials((String)null, this);
      if (serializable == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return serializable;
      } else {
         return new Result(serializable);
      }
   }
}
