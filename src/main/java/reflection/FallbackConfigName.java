/*
 * Wraps a ConfigEntry and copies its string when constructed, so asString returns that copy.
 * Passing a null entry fails with NullPointerException.
 */
package reflection;

import app.config.defaults.ConfigEntry;

public final class FallbackConfigName extends ValueHolder {
    public final ConfigEntry config;
    public final String name;

    public FallbackConfigName(ConfigEntry config) {
        this.config = config;
        this.name = config.asString();
    }

    @Override
    public final String asString() {
        return this.name;
    }
}
