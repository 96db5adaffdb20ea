/*
 * Builds, once at class load, a table from ManagerState ordinal to switch case number. Ten
 * ordinals get cases 1 to 10 in this order: 3, 2, 8, 9, 5, 6, 7, 16, 19, 20. Every other ordinal
 * keeps 0. Each store sits in its own try block, so a NoSuchFieldError raised in one leaves the
 * other entries in place.
 */
package app.session2;

import statemodel.ManagerState;
import statemodel.ManagerStateCompanion;

public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$statemodel$ManagerState;

    static {
        // Sized from values().length, one slot per constant. The highest index written is 20, so
        // ManagerState needs at least 21 constants. Otherwise the writes throw an out-of-bounds
        // error, which the catch clauses do not handle.
        int[] iArr = new int[ManagerState.values().length];
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            // Cases are numbered by the order they appear here, not by ordinal: ordinal 3 becomes
            // case 1 and ordinal 2 becomes case 2.
            iArr[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[8] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[9] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[5] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[6] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[7] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            // The jump from ordinal 7 to 16 leaves ordinals 10 to 15, 17 and 18, along with 0, 1
            // and 4, at 0. Those take the default branch of any switch that uses this table.
            iArr[16] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[19] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            ManagerStateCompanion companion = ManagerState.Companion;
            iArr[20] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        $SwitchMap$statemodel$ManagerState = iArr;
    }
}
