/*
 * Holds an immutable success form state with loading and refill-credits flags, giving it value
 * equality on both flags and a text form that also reports a fixed isTrial of false.
 */
package app.form;

public final class SuccessState extends FormState {
    public final boolean isLoading;
    public final boolean isRefillCredits;

    public SuccessState(boolean isLoading, boolean isRefillCredits) {
        this.isLoading = isLoading;
        this.isRefillCredits = isRefillCredits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        SuccessState successDisplayState = (SuccessState) obj;
        // isTrial is not stored, so two states are equal exactly when both flags match.
        return this.isLoading == successDisplayState.isLoading && this.isRefillCredits == successDisplayState.isRefillCredits;
    }

    /**
     * Folds the constant isTrial hash and both flags with multiplier 31; with both flags false it
     * gives (1237*31+1237)*31+1237 = 1228341.
     */
    @Override
    public final int hashCode() {
        // isTrial is always false, so its hash is a constant seed
        return Boolean.hashCode(this.isRefillCredits) + (Boolean.hashCode(false) * 31 + Boolean.hashCode(this.isLoading)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Success(isTrial=");
        sb.append(false);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", isRefillCredits=");
        sb.append(this.isRefillCredits);
        sb.append(")");
        return sb.toString();
    }
}
