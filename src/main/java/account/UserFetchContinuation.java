/*
 * Resumption frame for ParseAccountDataSource.clearUserPhoto. invokeSuspend keeps the delivered
 * value in result and re-enters clearUserPhoto with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class UserFetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ParseAccountDataSource store;

   public UserFetchContinuation(ParseAccountDataSource parseStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = parseStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // A suspended marker passes up unchanged, and a finished value from clearUserPhoto is
      // wrapped in Result.
      Object obj2 = this.store.clearUserPhoto(this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
