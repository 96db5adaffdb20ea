/*
 * Resumption frame for SubscriptionDataSource.verifyPurchase. invokeSuspend stores the delivered
 * value, flags the frame and re-enters verifyPurchase with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;
import qd.ProductDetails;

public final class QContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public ProductDetails request;
   public final SubscriptionDataSource store;

   public QContinuation(SubscriptionDataSource subscriptionStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = subscriptionStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // request is not changed here. A suspended marker passes up as is, and any other return from
      // verifyPurchase is boxed in Result.
      Object obj2 = this.store.verifyPurchase((ProductDetails)null, (String)null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
