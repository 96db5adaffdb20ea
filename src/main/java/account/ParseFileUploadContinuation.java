/*
 * Resumption frame for ParseAccountDataSource.uploadUserPhoto. invokeSuspend records the delivered
 * value and re-enters uploadUserPhoto with this frame.
 */
package account;

import com.parse.ParseFile;
import app.coroutine.lazy.Result;
import kb.CoroutineSingletons;
import lb.ContinuationImpl;

public final class ParseFileUploadContinuation extends ContinuationImpl {
   public ParseFile file;
   public ParseAccountDataSource fileStore;
   public int label;
   public Object result;
   public final ParseAccountDataSource store;

   public ParseFileUploadContinuation(ParseAccountDataSource parseStore, ContinuationImpl continuation) {
      super(continuation);
      this.store = parseStore;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      // file and fileStore are not touched here. A suspended marker goes up unchanged, and any
      // other return is boxed in Result.
      Object obj2 = this.store.uploadUserPhoto((String)null, (byte[])null, this);
      if (obj2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj2;
      } else {
         return new Result(obj2);
      }
   }
}
