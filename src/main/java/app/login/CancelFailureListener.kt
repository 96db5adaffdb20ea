package app.login

import app.account.SignInCancelled
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * Routes cancellation and failure to one callback. Cancellation arrives as SignInCancelled.
 */
class CancelFailureListener(private val callback: (Any) -> Unit) :
    OnCanceledListener,
    OnFailureListener {
    override fun onCanceled() {
        callback.invoke(SignInCancelled)
    }

    override fun onFailure(exception: Exception) {
        callback.invoke(exception)
    }
}
