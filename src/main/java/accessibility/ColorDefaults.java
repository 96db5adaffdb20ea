/*
 * Holds one shared cubic easing curve built from four fixed control values.
 */
package accessibility;

import motion.CubicEasing;

public abstract class ColorDefaults {
    public static final CubicEasing defaultColor = new CubicEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
