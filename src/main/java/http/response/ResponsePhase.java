/*
 * A Pipeline whose phases are fixed by the constructor argument. The phases are static, so all
 * instances share the same PipelinePhase objects. STATE_ALT and AFTER_ALT are separate objects
 * that bear the same names as STATE and AFTER.
 */
package http.response;

import pipeline.Pipeline;

import shared.PipelinePhase;

public final class ResponsePhase extends Pipeline {
    public static final PipelinePhase BEFORE = new PipelinePhase("Before", 5, (byte) 0);
    public static final PipelinePhase STATE = new PipelinePhase("State", 5, (byte) 0);
    public static final PipelinePhase AFTER = new PipelinePhase("After", 5, (byte) 0);
    public static final PipelinePhase RECEIVE = new PipelinePhase("Receive", 5, (byte) 0);
    public static final PipelinePhase PARSE = new PipelinePhase("Parse", 5, (byte) 0);
    public static final PipelinePhase TRANSFORM = new PipelinePhase("Transform", 5, (byte) 0);
    public static final PipelinePhase STATE_ALT = new PipelinePhase("State", 5, (byte) 0);
    public static final PipelinePhase AFTER_ALT = new PipelinePhase("After", 5, (byte) 0);
    // 1 selects the five-phase layout, any other value the three-phase one.
    public final int kind;
    public final boolean single;

    /**
     * For example, n of 1 gives Receive, Parse, Transform, State, After; n of 0 or 2 gives Before,
     * State, After. The chosen array fixes the phase order passed to Pipeline.
     */
    public ResponsePhase(int n) {
        super(n == 1
                ? new PipelinePhase[]{RECEIVE, PARSE, TRANSFORM, STATE_ALT, AFTER_ALT}
                : new PipelinePhase[]{BEFORE, STATE, AFTER});
        this.kind = n;
        // Set to true in every case, so isSingle always reports true.
        this.single = true;
    }

    @Override
    public final boolean isSingle() {
        return this.single;
    }
}
