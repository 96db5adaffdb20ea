/*
 * Resumption frame for AuthSource.signOut. invokeSuspend stores the delivered value and re-enters
 * signOut with this frame.
 */
package account;

import lb.ContinuationImpl;

public final class KDContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AuthSource store;

   public KDContinuation(AuthSource store, ContinuationImpl continuation) {
      super(continuation);
      this.store = store;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // signOut's return comes back unwrapped, with no Result box around it.
      return this.store.signOut((String)null, this);
   }
}
