/*
 * Holds one timed text entry: start and end times as strings plus their millisecond forms.
 * TimestampSerializer builds it through a bitmask constructor that rejects input missing any of
 * the three strings.
 */
package onboarding.config

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = TimestampSerializer::class)
public class Timestamp2(
  seen0: Int,
  startTime: String?,
  endTime: String?,
  text: String?,
  startMillis: Long,
  endMillis: Long,
) {
  /**
   * This block runs before the property initializers below because it is declared first, so
   * missing fields raise a missing field exception before any !! check can fail.
   */
  init {
    // start_time, end_time and text have no default
    if ((seen0 and 7) != 7) {
      // For example, start_time and text read without end_time gives seen0 = 5, and 5 and 7 = 5,
      // so this throws.
      throwMissingFieldException(seen0, 7, TimestampSerializer.descriptor)
    }
  }

  /**
   * The time this text appears from the video.
   */
  public val startTime: String = startTime!!

  /**
   * The time this text disappears from the video.
   */
  public val endTime: String = endTime!!

  public val text: String = text!!

  /**
   * Bit 3 (value 8) marks an explicit start value; when it is clear, the millis come from
   * startTime, which must be initialized above this line.
   */
  public val startMillis: Long = if ((seen0 and 0x8) == 0) TimestampMillis.millis(this.startTime) else startMillis

  public val endMillis: Long = if ((seen0 and 0x10) == 0) TimestampMillis.millis(this.endTime) else endMillis

  // startMillis and endMillis are not compared
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Timestamp2) {
      return false
    }
    if (startTime != other.startTime) {
      return false
    }
    if (endTime != other.endTime) {
      return false
    }
    if (text != other.text) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = startTime.hashCode()
    result = result * 31 + endTime.hashCode()
    result = result * 31 + text.hashCode()
    return result
  }

  override fun toString(): String {
    return "Timestamp(startTime=" + startTime + ", endTime=" + endTime + ", text=" + text + ")"
  }
}
