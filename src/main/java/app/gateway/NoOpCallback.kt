package app.gateway

import U4.d_2
import U4.k_2

/**
 * Stateless shared instance. Every result and purchase list, null included, is dropped.
 */
object NoOpCallback : k_2 {
    override fun c(result: d_2, purchases: List<Any?>?) {
        // Updates are ignored
    }
}
