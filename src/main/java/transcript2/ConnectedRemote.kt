/*
 * Immutable ScribeEvent that holds one nullable reconnectionWsUrl value.
 */
package transcript2

data class ConnectedRemote(val reconnectionWsUrl: String?) : ScribeEvent()
