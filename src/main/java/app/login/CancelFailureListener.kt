package app.login

import cancellation.CancelSignal
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * Routes cancellation and failure to one callback. Cancellation arrives as CancelSignal, not an
 * exception.
 */
class CancelFailureListener(private val callback: (Any) -> Unit) :
    OnCanceledListener,
    OnFailureListener {
    override fun onCanceled() {
        callback.invoke(CancelSignal)
    }

    override fun onFailure(exception: Exception) {
        callback.invoke(exception)
    }
}
