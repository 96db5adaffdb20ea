/*
 * Resumption frame for SubscriptionDataSource.activateTrial. invokeSuspend keeps the delivered
 * value in result and then re-enters activateTrial with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class OStepContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final SubscriptionDataSource store;

   public OStepContinuation(SubscriptionDataSource subscriptionStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = subscriptionStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // The marker check compares by identity. Anything other than the suspended singleton is
      // treated as finished and boxed in Result.
      Object obj2 = this.store.activateTrial((String)null, (String)null, (String)null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
