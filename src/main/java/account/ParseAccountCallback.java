/*
 * Turns the single answer of a Parse get request into a resumption of a waiting coroutine. On
 * success it updates the data source's account holder and then resumes with the converted account;
 * on failure it resumes with a failure.
 */
package account;

import account3.Account;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import me.ava.android.service.datastore.parse.ParseAccount;

/**
 * Bridges Parse's GetCallback to a continuation. Both done overloads funnel into
 * handleAccount and ignore their exception argument.
 */
public final class ParseAccountCallback implements GetCallback {
   public final CancellableContinuation<Object> callback;
   public final ParseAccountDataSource store;

   public ParseAccountCallback(ParseAccountDataSource parseStore, CancellableContinuation<Object> callback) {
      this.store = parseStore;
      this.callback = callback;
   }

   @Override
   public final void done(Object obj, Throwable exception) {
      this.handleAccount((ParseAccount)obj);
   }

   @Override
   public final void done(ParseObject parseObject, ParseException parseException) {
      this.handleAccount((ParseAccount)parseObject);
   }

   /**
    * Both done overloads land here, so a Parse error that comes with a null object resumes as a
    * plain RuntimeException that carries no cause or message.
    */
   public final void handleAccount(ParseAccount account) {
      CancellableContinuation<Object> callback = this.callback;
      if (account != null) {
         // The holder is updated before resumeWith, so code resumed by the continuation already
         // sees the new account.
         this.store.parseAccountHolder.setParseAccount(account);
         Account value = account.toAccount();
         callback.resumeWith(value);
      } else {
         RuntimeException error = new RuntimeException();
         Object failure = ResultKt.createFailure((Throwable)error);
         callback.resumeWith(failure);
      }
   }
}
