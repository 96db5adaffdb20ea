/*
 * Builds a lookup table at class load and publishes it in the static field for use by switch
 * statements. The table is sized by the number of ThreeWayState values and maps ordinals 0, 1 and
 * 2 to 1, 2 and 3.
 */
package accessibility;

public abstract class EnumSwitchMapHolder {
    public static final int[] $SwitchMap$accessibility$TwoWayState;

    static {
        int[] twoWayMap = new int[TwoWayState.values().length];
        try {
            twoWayMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            twoWayMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        int[] threeWayMap = new int[ThreeWayState.values().length];
        try {
            threeWayMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            threeWayMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            threeWayMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$accessibility$TwoWayState = threeWayMap;
    }
}
