/*
 * Holds resume state for AvatarUploader.uploadAvatarUri: on each resume it stores the result and
 * sets the sign bit of stateBits. It then calls uploadAvatarUri again with null and itself.
 */
package app.update;

import lb.c_2;

public final class SaveContinuation extends c_2 {
    public Object first;
    public final AvatarUploader owner;
    public Object result;
    public int stateBits;
    public Object second;

    public SaveContinuation(AvatarUploader owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return owner.uploadAvatarUri(null, this);
    }
}
