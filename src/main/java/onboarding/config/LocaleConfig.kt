/*
 * Holds one locale's timed text entries and url, both empty by default; LocaleConfigSerializer
 * builds it through the bitmask constructor.
 */
package onboarding.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LocaleConfigSerializer::class)
public data class LocaleConfig(
  public val timestamps: List<Timestamp2> = emptyList(),
  public val url: String = "",
) {
  /**
   * Bit 0 of seen0 marks timestamps as read and bit 1 marks url; a clear bit keeps the empty
   * default.
   */
  public constructor(seen0: Int, url: String?, timestamps: List<Timestamp2>?) : this(
    timestamps = if ((seen0 and 1) == 0) emptyList() else timestamps!!,
    url = if ((seen0 and 2) == 0) "" else url!!,
  )

  public companion object {
    public val childSerializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(TimestampSerializer), null)
  }
}
