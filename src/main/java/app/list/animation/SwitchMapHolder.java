/*
 * Builds, when the class initializes, int tables indexed by the ShowcasePlacement and ShowcaseMode
 * constants. Slots get the case numbers 1, 2, 3 and so on. Each write sits in its own try that
 * catches NoSuchFieldError, so a missing constant leaves that slot at 0 and the others are still
 * filled.
 */
package app.list.animation;

import showcase.ShowcaseMode;
import showcase.ShowcasePlacement;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$showcase$ShowcasePlacement;

    static {
        // Sized from values().length; writes to slots 0 to 3 need at least four constants, since
        // an out-of-range index throws ArrayIndexOutOfBoundsException, which these catches do not
        // handle.
        int[] placements = new int[ShowcasePlacement.values().length];
        try {
            placements[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ShowcasePlacement placement = ShowcasePlacement.Top;
            placements[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ShowcasePlacement placement = ShowcasePlacement.Top;
            placements[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ShowcasePlacement placement = ShowcasePlacement.Top;
            placements[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is written, so readers see the finished table.
        $SwitchMap$showcase$ShowcasePlacement = placements;
        // Mode slots 0, 1 and 2 get 1, 2 and 3, with the same per-slot catch.
        int[] modes = new int[ShowcaseMode.values().length];
        try {
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ShowcaseMode mode = ShowcaseMode.Auto;
            modes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ShowcaseMode mode = ShowcaseMode.Auto;
            modes[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
