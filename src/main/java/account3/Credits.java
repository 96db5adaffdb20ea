/*
 * Immutable value holding three millisecond balances plus a premium total derived once in the
 * constructor. Equality, hashing and the text form use only the three stored inputs. The total
 * needs no comparison because it follows from them.
 */
package account3;

public final class Credits {

  public final long scribeTimeInMs;
  public final long recurringPremiumTimeInMs;
  public final long paidPremiumTimeInMs;

  // Computed values
  public final long totalPremiumTimeInMs;

  public Credits(long scribeTimeInMs, long recurringPremiumTimeInMs, long paidPremiumTimeInMs) {
    this.scribeTimeInMs = scribeTimeInMs;
    this.recurringPremiumTimeInMs = recurringPremiumTimeInMs;
    this.paidPremiumTimeInMs = paidPremiumTimeInMs;

    // Scribe time is excluded from the total, so 1000 recurring and 500 paid give 1500. A sum past
    // Long.MAX_VALUE wraps to a negative value.
    this.totalPremiumTimeInMs = recurringPremiumTimeInMs + paidPremiumTimeInMs;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Credits)) return false;

    Credits credits = (Credits) other;
    if (scribeTimeInMs != credits.scribeTimeInMs) return false;
    if (recurringPremiumTimeInMs != credits.recurringPremiumTimeInMs) return false;
    if (paidPremiumTimeInMs != credits.paidPremiumTimeInMs) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash works out to ((scribe*31 + recurring)*31) + paid over the field hashes. It uses the
    // same three fields that equals compares, so equal objects hash alike.
    int result = Long.hashCode(scribeTimeInMs) * 31;
    result = (result + Long.hashCode(recurringPremiumTimeInMs)) * 31;
    result = Long.hashCode(paidPremiumTimeInMs) + result;
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Credits(");
    sb.append("scribeTimeInMs=").append(scribeTimeInMs).append(", ");
    sb.append("recurringPremiumTimeInMs=").append(recurringPremiumTimeInMs).append(", ");
    sb.append("paidPremiumTimeInMs=").append(paidPremiumTimeInMs).append(")");
    return sb.toString();
  }
}
