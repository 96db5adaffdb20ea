/*
 * Resumption frame for a Collector's emit. invokeSuspend records the delivered value, flags the
 * frame and re-enters emit with this frame.
 */
package account;

import B3.Collector;
import kotlin.coroutines.Continuation;
import lb.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final Collector collector;

   public EmitContinuation(Collector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // emit's return goes back as it is, whether it is the suspended marker or a value, and is
      // never wrapped in Result.
      return this.collector.emit(null, this);
   }
}
