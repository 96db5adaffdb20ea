/*
 * Reads and writes the signed-in user's Parse account through a shared holder. The update methods
 * load the held object if needed, change fields, then call saveAccount, which saves in the
 * background and, only on success, stores the converted account in user preferences.
 * Callback-based Parse calls are wrapped in suspendCancellableCoroutine so results come back as
 * Result values.
 */
package account

import android.content.Context
import auth.SignInMethod
import com.google.firebase.auth.FirebaseAuth
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util3.CrashlyticsLogger
import me.ava.android.service.datastore.parse.ParseAccount
import me.ava.android.service.datastore.parse.ParseAccountHolder
import account3.Account
import signin.AccountLookupFailed
import signin.AccountNotFound
import app.account.PhoneSignIn
import app.prefs.UserPreferences
import kotlin.coroutines.resume

class ParseAccountDataSource(
  val context: Context,
  @JvmField val parseAccountHolder: ParseAccountHolder,
  private val accountStore: UserPreferences
) {

  /**
   * Loads the held object if it has no data yet, then clears the photo and saves it.
   */
  suspend fun clearUserPhoto(): Result<Account> {
    parseAccountHolder.parseAccount.fetchIfNeeded<ParseAccount>()
    parseAccountHolder.parseAccount.setUserPhoto(null)
    return saveAccount()
  }

  /**
   * Not a suspend function: ParseCloud.callFunction runs synchronously, blocking the calling
   * thread until the server answers.
   */
  fun checkRegisterOrLogin(
    emailOrPhone: SignInMethod
  ): Result<Account> {
    // Phone sign-ins send the provider name unchanged; any other method sends it lowercased with
    // an email key.
    val params = if (emailOrPhone is PhoneSignIn) {
      hashMapOf(
        "phoneNumber" to emailOrPhone.value,
        "provider" to emailOrPhone.provider.name
      )
    } else {
      hashMapOf(
        "email" to emailOrPhone.value,
        "provider" to emailOrPhone.provider.name.lowercase()
      )
    }

    return try {
      val res = ParseCloud.callFunction<HashMap<String, Any>>("shouldRegisterOrLogin", params)

      val existedAccount = res["existedAccount"]
      // Only a Boolean true counts, so a missing flag, a non-Boolean value or a non-account object
      // all end in AccountNotFound.
      if (existedAccount is Boolean && existedAccount) {
        val account = res["account"] as? ParseAccount
        if (account != null) {
          parseAccountHolder.parseAccount = account.fetchIfNeeded()
          return Result.success(parseAccountHolder.parseAccount.toAccount())
        }
      }

      Result.failure(AccountNotFound)
    } catch (e: Throwable) {
      // Any throwable from the cloud call becomes AccountLookupFailed, which keeps lookup errors
      // apart from a missing account.
      Result.failure(AccountLookupFailed)
    }
  }

  /**
   * Finds the current Firebase user's account without touching the shared holder or the
   * preferences.
   */
  suspend fun fetchAccount(): Result<Account> = suspendCancellableCoroutine { continuation ->
    val query = ParseQuery.getQuery<ParseObject>("Account")
    query.whereEqualTo("firebaseAuthUID", FirebaseAuth.getInstance().currentUser?.uid)
    // If several accounts share one uid, the descending order makes getFirst return the one with
    // the highest avaId.
    query.addDescendingOrder("avaId")
    query.include("profile")
    query.include("subscription")
    // A result that is not a ParseAccount is a failure, with a RuntimeException used when Parse
    // gave no error.
    query.getFirstInBackground { `object`: ParseObject?, e: ParseException? ->
      if (e == null && `object` is ParseAccount) {
        continuation.resume(Result.success(`object`.toAccount()))
      } else {
        continuation.resume(Result.failure(e ?: RuntimeException()))
      }
    }
  }

  suspend fun saveAccount(): Result<Account> {
    val result = suspendCancellableCoroutine<Result<Account>> { continuation ->
      CrashlyticsLogger.logMessage(
        "ParseAccountDataSource",
        "Parse save account start: ${parseAccountHolder.parseAccount.toAccount()}"
      )
      parseAccountHolder.parseAccount.saveInBackground { e: ParseException? ->
        if (e == null) {
          continuation.resume(Result.success(parseAccountHolder.parseAccount.toAccount()))
        } else {
          continuation.resume(Result.failure(e))
        }
      }
    }

    // Preferences change only after a successful save, so a failed save leaves the stored account
    // as it was.
    result.onSuccess { account: Account ->
      accountStore.setAccount(account)
    }
    return result
  }

  suspend fun saveFile(file: ParseFile): Result<Unit> = suspendCancellableCoroutine { continuation ->
    file.saveInBackground { e: ParseException? ->
      if (e == null) {
        continuation.resume(Result.success(Unit))
      } else {
        continuation.resume(Result.failure(e))
      }
    }
  }

  suspend fun uploadUserPhoto(
    name: String,
    content: ByteArray
  ): Result<Account> {
    parseAccountHolder.parseAccount.fetchIfNeeded<ParseAccount>()
    val parseFile: ParseFile = ParseFile(name, content)
    // A failed upload returns before the photo field is set, so the held account keeps its old
    // photo.
    val error = saveFile(parseFile).exceptionOrNull()
    if (error != null) {
      return Result.failure(error)
    }
    parseAccountHolder.parseAccount.setUserPhoto(parseFile)
    return saveAccount()
  }

  suspend fun updateName(firstName: String?, userName: String?): Result<Account> {
    parseAccountHolder.parseAccount.fetchIfNeeded<ParseAccount>()

    val nameType = if (firstName != null) "username" else "display name"
    // Either name being null blocks the update, even when only the other name is being changed.
    if (parseAccountHolder.parseAccount.avaName == null || parseAccountHolder.parseAccount.userName == null) {
      CrashlyticsLogger.logRecord(
        "ParseAccountDataSource",
        "Update $nameType error, local Parse object is null",
        null
      )
      return Result.failure(RuntimeException())
    }
    // A null argument leaves its field as it is, so each name can be changed alone.
    if (firstName != null) {
      parseAccountHolder.parseAccount.avaName = firstName
    }
    if (userName != null) {
      parseAccountHolder.parseAccount.userName = userName
    }
    return saveAccount()
  }
}
