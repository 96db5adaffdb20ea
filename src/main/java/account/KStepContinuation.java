/*
 * Resumption frame for AuthSource.authenticate. invokeSuspend stores the delivered value, flags
 * the frame and calls authenticate again with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class KStepContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AuthSource store;

   public KStepContinuation(AuthSource store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // A suspended marker from authenticate passes up unchanged, and any other return is wrapped
      // in Result.
      obj = this.store.authenticate((String)null, (String)null, 0, (FeatureContext)null, this);
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      } else {
         return new Result(obj);
      }
   }
}
