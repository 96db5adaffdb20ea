/*
 * Holds a name entry and a key entry, taking the name first in the constructor. asString reports
 * only the name's string, and key is not used there.
 */
package reflection;

public final class ConfigNamePair extends ValueHolder {
    public final FallbackConfigName key;
    public final FallbackConfigName name;

    public ConfigNamePair(FallbackConfigName name, FallbackConfigName key) {
        super();
        this.name = name;
        this.key = key;
    }

    @Override
    public final String asString() {
        return this.name.name;
    }
}
