/*
 * Function0 that launches one coroutine in the captured scope each time it is invoked, and picks
 * the coroutine body by kind. Each body is built from the captured SheetState and a null second
 * argument. launch$default gets null context and start, and a mask of 3 so that both take their
 * defaults. Kinds 0 to 19 each map to a distinct body class, and every other value, negatives
 * included, launches PendingActionCoroutine. invoke returns Unit as soon as the launch is issued
 * and does not wait for the job.
 */
package app.ui.compose2;

import kotlin.Unit;
import app.ui.sheet.SheetCollapseCoroutine;
import app.ui.sheet.SheetExitCoroutine;
import app.ui.sheet.SheetReenterCoroutine;
import app.ui2.HideSheetCoroutine;
import app.ui3.AwaitCollectCoroutine;
import app.ui3.AwaitStateCoroutine;
import app.ui3.AwaitStateCoroutine2;
import app.ui3.CollapseSheetAction;
import app.ui3.Mode;
import app.ui3.PendingActionCoroutine;
import app.ui3.ReloadCoroutine;
import app.ui3.ResetSheetAction;
import app.ui3.SheetCloseEffect;
import app.ui3.SheetDragEffect;
import app.ui3.SheetOpenEffect;
import app.ui3.SheetRevealEffect;
import app.ui3.SheetSnapEffect;
import app.ui3.WaitJob;
import concurrency.CoroutineScope;
import coroutines.CoroutineBuilders;
import material.SheetState;

public final class CoroutineLauncher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * The sheet state handed to every coroutine body; the launcher never reads it itself.
     */
    public final SheetState repository;
    /**
     * The scope that owns each launched job, so cancelling it cancels whatever this launcher
     * started.
     */
    public final CoroutineScope scope;

    /**
     * The constructor takes kind, then scope, then sheet state, which is not the field declaration
     * order, so a call site must pass the scope second.
     */
    public CoroutineLauncher(int kind, CoroutineScope scope, SheetState repository) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh body instance is created on every invocation, so no coroutine state carries over
        // between calls.
        switch (this.kind) {
            case 0:
                // The trailing 3 marks context and start as defaulted, so the two nulls before the
                // body are placeholders that launch$default replaces.
                CoroutineBuilders.launch$default(this.scope, null, null, new SuspendCollector(this.repository, null), 3);
                return Unit.INSTANCE;
            // Each case follows the pattern of kind 0 and only the body class differs, so a new
            // kind needs its own case before default, or it silently launches
            // PendingActionCoroutine.
            case 1:
                CoroutineBuilders.launch$default(this.scope, null, null, new SuspendUpdater(this.repository, null), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineBuilders.launch$default(this.scope, null, null, new SuspendEmitter(this.repository, null), 3);
                return Unit.INSTANCE;
            case 3:
                CoroutineBuilders.launch$default(this.scope, null, null, new HideSheetCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 4:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetCollapseCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 5:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetReenterCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 6:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetExitCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 7:
                CoroutineBuilders.launch$default(this.scope, null, null, new WaitJob(this.repository, null), 3);
                return Unit.INSTANCE;
            case 8:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetRevealEffect(this.repository, null), 3);
                return Unit.INSTANCE;
            case 9:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetOpenEffect(this.repository, null), 3);
                return Unit.INSTANCE;
            case 10:
                CoroutineBuilders.launch$default(this.scope, null, null, new CollapseSheetAction(this.repository, null), 3);
                return Unit.INSTANCE;
            case 11:
                CoroutineBuilders.launch$default(this.scope, null, null, new ResetSheetAction(this.repository, null), 3);
                return Unit.INSTANCE;
            case 12:
                CoroutineBuilders.launch$default(this.scope, null, null, new ReloadCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 13:
                CoroutineBuilders.launch$default(this.scope, null, null, new AwaitCollectCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 14:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetSnapEffect(this.repository, null), 3);
                return Unit.INSTANCE;
            case 15:
                CoroutineBuilders.launch$default(this.scope, null, null, new Mode(this.repository, null), 3);
                return Unit.INSTANCE;
            case 16:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetCloseEffect(this.repository, null), 3);
                return Unit.INSTANCE;
            case 17:
                CoroutineBuilders.launch$default(this.scope, null, null, new SheetDragEffect(this.repository, null), 3);
                return Unit.INSTANCE;
            case 18:
                CoroutineBuilders.launch$default(this.scope, null, null, new AwaitStateCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
            case 19:
                CoroutineBuilders.launch$default(this.scope, null, null, new AwaitStateCoroutine2(this.repository, null), 3);
                return Unit.INSTANCE;
            // Reached for 20 and for any other value outside 0 to 19, so an out-of-range kind
            // still launches a coroutine instead of failing.
            default:
                CoroutineBuilders.launch$default(this.scope, null, null, new PendingActionCoroutine(this.repository, null), 3);
                return Unit.INSTANCE;
        }
    }
}
