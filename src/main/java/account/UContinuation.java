/*
 * Stores the delivered value, flags the frame and re-enters fetchLandaRa with it. A suspended
 * marker returns unchanged, so the caller can stop and wait; a finished value is boxed in Result.
 */
package account;

import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

/**
 * Suspension frame for fetchLandaRa; cache and key are slots for values kept across
 * suspension.
 */
public final class UContinuation extends ContinuationImpl {
   public LandaRaDataSource cache;
   public int label;
   public String key;
   public Object result;
   public final LandaRaDataSource store;

   public UContinuation(LandaRaDataSource boostedStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = boostedStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit is set after result is stored, so when fetchLandaRa runs again it finds both
      // the flag and the delivered value on this frame.
      this.label |= Integer.MIN_VALUE;
      Object obj2 = this.store.fetchLandaRa((String)null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
