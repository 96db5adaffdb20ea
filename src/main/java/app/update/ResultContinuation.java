/*
 * Holds resume state for AvatarUploader.resetAvatar: on each resume it stores the incoming result,
 * sets the sign bit of stateBits, then calls resetAvatar again with itself.
 */
package app.update;

import lb.c_2;

public final class ResultContinuation extends c_2 {
    public Object input;
    public final AvatarUploader owner;
    public Object result;
    public int stateBits;

    public ResultContinuation(AvatarUploader owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return owner.resetAvatar(this);
    }
}
