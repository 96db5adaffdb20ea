/*
 * Resumption frame for AuthSource.fetchSession. invokeSuspend records the delivered value, flags
 * the frame and re-enters fetchSession with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;
import L7.ApiRequest;

public final class KCContinuation extends ContinuationImpl {
   public ApiRequest request;
   public int label;
   public Object result;
   public final AuthSource store;

   public KCContinuation(AuthSource store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // invokeSuspend leaves request untouched. Only result and label change before fetchSession
      // runs again.
      obj = this.store.fetchSession(this);
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      } else {
         return new Result(obj);
      }
   }
}
