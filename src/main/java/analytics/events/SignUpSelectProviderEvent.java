/*
 * Builds the "Authentication Provider Selected" event whose "auth_provider" property is the chosen
 * provider's label; events are equal only when they hold the very same provider object.
 */
package analytics.events;

import account3.AuthProvider;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class SignUpSelectProviderEvent extends AnalyticsEvent {

    public final AuthProvider provider;

    /**
     * @param provider The authentication provider selected.
     */
    public SignUpSelectProviderEvent(AuthProvider provider) {
        // Flag 4 keeps this map and forces persistence false; a null provider fails here with
        // NullPointerException when label is read, before the field is set.
        super(
                "Authentication Provider Selected",
                MapsKt.mapOf(
                        new Pair("auth_provider", provider.label)
                ),
                false,
                4
        );
        this.provider = provider;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof SignUpSelectProviderEvent
                    && this.provider == ((SignUpSelectProviderEvent) o).provider;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing delegates to the provider, matching the identity-based equals.
        return this.provider.hashCode();
    }

    @Override
    public final String toString() {
        return "SignUpSelectProvider(provider=" + this.provider + ")";
    }
}
