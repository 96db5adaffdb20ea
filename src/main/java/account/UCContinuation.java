/*
 * Resumption frame for LandaRaDataSource.removeBoostedWord. invokeSuspend records the delivered
 * value, flags the frame and re-enters removeBoostedWord with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class UCContinuation extends ContinuationImpl {
   public LandaRaDataSource cache;
   public int label;
   public String name;
   public String key;
   public Object result;
   public final LandaRaDataSource store;

   public UCContinuation(LandaRaDataSource boostedStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = boostedStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // cache, name and key are not touched here. A suspended marker is passed up unchanged, and
      // any other return is boxed in Result.
      Object obj2 = this.store.removeBoostedWord((String)null, (String)null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
