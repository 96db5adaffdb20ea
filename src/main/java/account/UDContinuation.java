/*
 * Records the delivered value and calls addLandaRa again with this frame as the continuation. The
 * suspended marker goes back untouched; any other return counts as finished and is wrapped in
 * Result.
 */
package account;

import app.coroutine.lazy.Result;
import java.util.List;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

/**
 * Suspension frame for addLandaRa; cache, items and key are slots for values kept across
 * suspension.
 */
public final class UDContinuation extends ContinuationImpl {
   public LandaRaDataSource cache;
   public int label;
   public List items;
   public String key;
   public Object result;
   public final LandaRaDataSource store;

   public UDContinuation(LandaRaDataSource boostedStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = boostedStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // invokeSuspend leaves cache, items and key as they are. Only result and label change before
      // the re-entry, and the identity check below separates suspension from completion.
      Object obj2 = this.store.addLandaRa((String)null, (String)null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
