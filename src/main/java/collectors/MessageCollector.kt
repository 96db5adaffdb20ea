package collectors

import app.update.ScreenState
import kotlinx.coroutines.flow.FlowCollector

/** Collectors of an owner's flows; [kind] selects which. */
class MessageCollector(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // The profile's credits: BillingService.observeItems keeps the latest itself, so the
            // profile only has to collect them.
            6 -> owner as ScreenState
            else -> throw IllegalArgumentException("no collector of kind $kind")
        }
    }
}
