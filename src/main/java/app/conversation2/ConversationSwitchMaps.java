/*
 * Builds an int table once, when the class loads, sized to the number of ConnectionMode constants
 * and holding case numbers 1 to 7 at fixed positions.
 */
package app.conversation2;

import ui.state.ConnectionMode;

public abstract class ConversationSwitchMaps {
    public static final int[] $SwitchMap$state$ConnectionMode;

    static {
        // Positions that are not assigned below, such as 0 and 3, stay 0, so a lookup there
        // matches none of the numbered cases.
        int[] mapping = new int[ConnectionMode.values().length];
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            // Example: position 2 yields 1 and position 8 yields 2. Each assignment sits in its
            // own try, so a NoSuchFieldError in one leaves the others in place.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            mapping[8] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            mapping[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            mapping[7] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionMode mode = ConnectionMode.IDLE;
            mapping[1] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$ConnectionMode = mapping;
    }
}
