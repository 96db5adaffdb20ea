/*
 * Carries suspension state for ResponseUtils.readText, keeping a CharsetDecoder with the result
 * and label. On resume it stores the value, sets the sign bit of label and calls readText again,
 * with nulls for both leading arguments.
 */
package http.response;

import coroutines.Continuation2;

import java.nio.charset.CharsetDecoder;

import kotlin.coroutines.Continuation;

import util.ResponseUtils;

public final class DecodeTextContinuation extends Continuation2 {
    public CharsetDecoder decoder;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return ResponseUtils.readText(null, null, this);
    }

    public DecodeTextContinuation(Continuation continuation) {
        super(continuation);
    }
}
