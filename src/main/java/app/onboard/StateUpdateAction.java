/*
 * Captures a message, an id and a kind, and on invoke casts the first argument to m and passes
 * both to one of three calls: SettingsComposables.SectionTitle for kind 0,
 * MeetingUiHelpers.previewAsrModel for kind 1, or SettingsComposables.BodyText for any other
 * value. Every branch returns C_2.a.
 */
package app.onboard;

import f0.d_2;
import f0.m;

import app.coroutine.lazy.C_2;

import app.core.SettingsComposables;

import meeting.ui.MeetingUiHelpers;

import tb.n_2;

// Renders one of several text composables, selected by kind.
public final class StateUpdateAction implements n_2 {
    public final int kind;
    public final String message;
    public final int id;

    /**
     * Arguments come in the order message, id, kind, which differs from the field order.
     */
    public StateUpdateAction(String message, int id, int kind) {
        this.kind = kind;
        this.message = message;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m c = (m) obj;
        int changed = ((Integer) obj2).intValue();
        // The id goes in with its low bit forced on, so id 6 becomes 7 and id 7 stays 7.
        int changedRight = d_2.b0(id | 1);
        switch (kind) {
            case 0:
                SettingsComposables.SectionTitle(message, c, changedRight);
                return C_2.a;
            case 1:
                MeetingUiHelpers.previewAsrModel(message, c, changedRight);
                return C_2.a;
            default:
                SettingsComposables.BodyText(message, c, changedRight);
                return C_2.a;
        }
    }
}
