/*
 * Resumption frame for RemoteUserStore.load. invokeSuspend records the delivered value and
 * re-enters load with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class CAContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final RemoteUserStore store;

   public CAContinuation(RemoteUserStore profileSession, ContinuationImpl continuation) {
      super(continuation);
      this.store = profileSession;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // If load suspends again, its marker passes up unchanged; any other return is boxed in
      // Result.
      Object obj2 = ((RemoteUserStore)this.store).load((String)null, (String)null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
