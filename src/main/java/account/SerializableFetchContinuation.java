package account;

import app.coroutine.lazy.Result;
import java.io.Serializable;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

/**
 * Suspension frame that re-enters searchPlaces; result receives the value delivered on resumption.
 */
public final class SerializableFetchContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final PlaceSearchDataSource store;

   public SerializableFetchContinuation(PlaceSearchDataSource placesStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = placesStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // searchPlaces is typed Serializable, so the suspended marker and a finished value come back
      // through one return.
      Serializable serializable = this.store.searchPlaces((String)null, (String)null, this);
      if (serializable == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return serializable;
      } else {
         return new Result(serializable);
      }
   }
}
