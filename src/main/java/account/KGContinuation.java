/*
 * Resumption frame for AuthSource.deleteCredential. invokeSuspend records the delivered value and
 * re-enters deleteCredential with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class KGContinuation extends ContinuationImpl {
   public AuthSource cache;
   public String key;
   public int label;
   public Object result;
   public final AuthSource store;

   public KGContinuation(AuthSource store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // cache and key stay as they are. If deleteCredential suspends, its marker goes up
      // unchanged; otherwise its value is boxed in Result.
      obj = this.store.deleteCredential((String)null, (String)null, this);
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      } else {
         return new Result(obj);
      }
   }
}
