/*
 * Resumption frame for PlaceSearchDataSource.searchPlaces. invokeSuspend records the delivered
 * value, flags the frame and re-enters searchPlaces with this frame.
 */
package account;

import app.coroutine.lazy.Result;
import app.location.UserLocation;
import java.io.Serializable;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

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
      // The sign bit is set before the call, so searchPlaces sees the flag on this frame when it
      // is re-entered.
      this.label |= Integer.MIN_VALUE;
      // The suspended marker and a finished value come back through searchPlaces' one Object return.
      Serializable serializable = (Serializable) this.store.searchPlaces((String)null, (UserLocation)null, this);
      // The check compares by identity, so only the exact suspended singleton is passed up;
      // everything else is boxed in Result.
      if (serializable == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return serializable;
      } else {
         return new Result(serializable);
      }
   }
}
