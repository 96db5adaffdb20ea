/*
 * Resumption frame for UserRemoteSource.fetchMe. invokeSuspend records the delivered value and
 * re-enters fetchMe through owner with this frame.
 */
package account;

import account3.Account2;
import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;
import ta.ApiClient;

public final class StartContinuation extends ContinuationImpl {
   public Account2 account;
   public int attempt;
   public String key;
   public String name;
   public Object result;
   public int label;
   public final UserRemoteSource owner;
   public int retries;
   public ApiClient settings;
   public UserRemoteSource store;

   public StartContinuation(UserRemoteSource remote, ContinuationImpl continuation) {
      super(continuation);
      this.owner = remote;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // invokeSuspend writes only result and label. account, attempt, key, name, retries, settings
      // and store keep whatever values they already hold. A suspended marker passes up unchanged,
      // and other returns are boxed in Result.
      Object obj2 = this.owner.fetchMe(this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
