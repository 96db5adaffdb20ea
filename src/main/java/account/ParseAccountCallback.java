package account;

import Lc.ResultContinuation;
import account3.Account2;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import e5.CoroutineUtils;
import app.coroutine.lazy.Result;
import me.ava.android.service.datastore.parse.ParseAccount;
import s9.HashHelper;

/**
 * Bridges Parse's GetCallback to a ResultContinuation. Both done overloads funnel into
 * handleAccount and ignore their exception argument.
 */
public final class ParseAccountCallback implements GetCallback {
   public final ResultContinuation callback;
   public final ParseAccountDataSource store;

   public ParseAccountCallback(ParseAccountDataSource parseStore, ResultContinuation callback) {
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

   public final void handleAccount(ParseAccount account) {
      ResultContinuation callback = this.callback;
      if (account != null) {
         // The account is stored in the holder before resuming, so code that runs on resumption
         // already sees it.
         this.store.parseAccountHolder.setParseAccount(account);
         Account2 value = account.toAccount();
         callback.resumeWith(new Result(value));
      } else {
         // A null account resumes the caller with a failure wrapping a RuntimeException that has
         // no message.
         RuntimeException error = new RuntimeException();
         Object failure = CoroutineUtils.toFailure((Throwable)error);
         HashHelper.resumeWithError(failure, callback);
      }
   }
}
