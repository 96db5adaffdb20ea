package analytics.events;

import kotlin.collections.MapsKt;

import java.util.Map;

/**
 * Base of all tracked events; subclasses fix the name, properties and persistence.
 */
public abstract class AnalyticsEvent {

    /**
     * The name of this event.
     */
    public final String name;

    /**
     * Any custom properties for this event.
     */
    public final Map<String, Object> properties;

    /**
     * Whether this event is persistent.
     */
    public final boolean isPersistent;

    public AnalyticsEvent(String name, Map<String, Object> properties, boolean isPersistent) {
        this.name = name;
        this.properties = properties;
        this.isPersistent = isPersistent;
    }

    public AnalyticsEvent(String name, Map<String, Object> properties) {
        this(name, properties, false);
    }

    // Bit 2 selects the default (empty) properties, bit 4 the default persistence flag.
    public AnalyticsEvent(String name, Map properties, boolean isPersistent, int flags) {
        // Example: flags 6 gives an empty map and false whatever was passed; flags 4 keeps
        // properties but forces false; flags 2 keeps isPersistent.
        this(
                name,
                (flags & 2) != 0 ? MapsKt.emptyMap() : properties,
                (flags & 4) != 0 ? false : isPersistent
        );
    }
}
