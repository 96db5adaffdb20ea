/*
 * Holds one a0_2 state and an action code, and each invoke runs only the branch for that code.
 * Most branches write a fixed Boolean; cases 2 and 23 flip it, cases 3 and 4 write a
 * ProductRequest, case 20 writes a new z_2, and cases 11, 12 and 17 read without writing. The
 * value held must match the type the chosen branch casts to, or invoke throws ClassCastException.
 */
package app.ui.compose2;

import f0.a0_2;

import f1.z_2;

import kotlin.Unit;

import Ic.p_2;

import app.billing.ProductRequest;

import app.conversation2.ChatComposables;

import app.values.FloatConstants;

import app.websocket.Timeouts;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Updates or reads the captured state, depending on action.
public final class BooleanStateToggle implements a_2 {
    public final a0_2 state;
    /**
     * Codes 0 to 23 each have a branch; any other value reaches default, which writes FALSE.
     */
    public final int action;

    public BooleanStateToggle(a0_2 state, int action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Reads, negates and writes back, so TRUE becomes FALSE; a null value fails on
                // unboxing with NullPointerException.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 3:
                // Actions 3 and 4 store ProductRequest values, so the state they use holds that
                // type rather than a Boolean.
                state.setValue(ProductRequest.Monthly);
                return Unit.INSTANCE;
            case 4:
                state.setValue(ProductRequest.Yearly);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                // Cases 11, 12 and 17 only read and return the value instead of Unit.INSTANCE; callers of
                // those actions get a Float, a List or a Boolean back.
                return ((Number) state.getValue()).floatValue();
            case 12:
                // Returns the held object itself, only cast to List.
                return (List) state.getValue();
            case 13: {
                int zero = ChatComposables.zero;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14: {
                int zero = ChatComposables.zero;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 15: {
                int zero = ChatComposables.zero;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 16: {
                int zero = ChatComposables.zero;
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17: {
                // Reads a z_2, takes p_2.S0 of its a.a field, and returns true when the string
                // form is non-empty: length 0 gives false, length 3 gives true.
                int length = p_2.S0(((z_2) state.getValue()).a.a).toString().length();
                int maxRetries = Timeouts.maxRetries;
                return length >= 1;
            }
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20: {
                // Case 20 is the only branch that writes a z_2, the same type case 17 reads back.
                z_2 emptyValue = new z_2(null, 0L, 7);
                float value = FloatConstants.value;
                state.setValue(emptyValue);
                return Unit.INSTANCE;
            }
            case 21:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
