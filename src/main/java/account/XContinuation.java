/*
 * Resumption frame for UserDataSource.observeUser. invokeSuspend records the delivered value and
 * re-enters observeUser with this frame.
 */
package account;

import lb.ContinuationImpl;

public final class XContinuation extends ContinuationImpl {
   public UserDataSource sink;
   public String key;
   public int label;
   public Object result;
   public final UserDataSource store;

   public XContinuation(UserDataSource userStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = userStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // sink and key are left as they are, and observeUser's return comes back unwrapped.
      return this.store.observeUser((String)null, this);
   }
}
