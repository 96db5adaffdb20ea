/*
 * Fills lookup tables from enum ordinal to switch case number, once, when the class loads.
 */
package app.debug;

import reporting.ReportLevel;

import statemodel.ManagerState;

public abstract class ErrorSwitchMap {
    public static final int[] $SwitchMap$statemodel$ManagerState;

    static {
        int[] iArr = new int[ManagerState.values().length];
        try {
            // Only ordinal 7 of ManagerState maps to case 1; every other slot stays 0 and falls to
            // the default branch. Writing index 7 needs at least eight constants.
            iArr[7] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$statemodel$ManagerState = iArr;
        int[] iArr2 = new int[ReportLevel.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ReportLevel level = ReportLevel.Error;
            iArr2[1] = 2;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
