package app.paywall

import android.content.Context
import cleanup.Resettable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import me.ava.android.R

/** The paywall's state; null while it loads. */
class PaywallViewModel(private val context: Context) : Resettable {
    private val mutableState = MutableStateFlow<PaywallUiState?>(null)
    val state: StateFlow<PaywallUiState?> = mutableState

    /** Back to loading, as after a sign-out. */
    override fun reset() {
        mutableState.value = null
    }

    fun clearError() {
        mutableState.value = null
    }

    fun setState(state: PaywallUiState) {
        mutableState.value = state
    }

    fun setRestoreLoading(loading: Boolean) {
        (mutableState.value as? ContentEvent)?.let { mutableState.value = it.copy(isRestoreLoading = loading) }
    }

    fun setPurchaseLoading(loading: Boolean) {
        (mutableState.value as? ContentEvent)?.let { mutableState.value = it.copy(isPurchaseLoading = loading) }
    }

    /** Milliseconds of credit as whole minutes, e.g. 90 000 gives "1 min". */
    fun formatValue(millis: Long): String = context.getString(R.string.paywall_minutes, millis / 60_000)
}
