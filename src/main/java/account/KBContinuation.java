/*
 * Resumption frame for AuthSource.currentUser. invokeSuspend keeps the delivered value in result
 * and then calls currentUser again with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import java.io.Serializable;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class KBContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AuthSource store;

   public KBContinuation(AuthSource store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // currentUser's Serializable return is either the suspended marker, passed up as is, or a
      // finished value that gets boxed in Result.
      Serializable serializable = this.store.currentUser(this);
      if (serializable == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return serializable;
      } else {
         return new Result(serializable);
      }
   }
}
