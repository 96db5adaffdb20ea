/*
 * Suspension frame for DebugController.copyDebugInfo. It holds four arguments, a name, the resume
 * value and the step label across suspensions.
 */
package app.debug;

import coroutines.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {
    public Object firstArg;
    public Object secondArg;
    public Object fourthArg;
    public String name;
    public Object result;
    public int label;
    public final DebugController this$0;
    public Object thirdArg;

    public ParseContinuation(DebugController debugController, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = debugController;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label keep the step reached, and the top bit is set before
        // copyDebugInfo is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.copyDebugInfo(null, null, this);
    }
}
