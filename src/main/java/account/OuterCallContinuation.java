/*
 * Resumption frame for RemoteUserStore.loadWithRetry. invokeSuspend records the delivered value
 * and re-enters loadWithRetry with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class OuterCallContinuation extends ContinuationImpl {
   public String key;
   public int attempt;
   public int label;
   public Object result;
   public final RemoteUserStore session;

   public OuterCallContinuation(RemoteUserStore profileSession, ContinuationImpl continuation) {
      super(continuation);
      this.session = profileSession;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // key and attempt are left untouched here. A suspended marker is passed up, and any other
      // return is boxed in Result.
      Object obj2 = this.session.loadWithRetry((String)null, (String)null, 0, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
