/*
 * Base for reflected functions that answers ownership, binding and modifier queries from two
 * subclass hooks. container() supplies the owner and binding, and rawDescriptor() supplies the
 * modifiers.
 */
package reflection;

import app.common.ReflectFunction;
import app.common.ReflectMember;
import calls.Caller;
import descriptors.FunctionDescriptor;
import impl.FunctionDescriptorImpl;

public abstract class CallableBase extends AbstractCallable implements ReflectFunction, ReflectMember {
    @Override
    public final DeclarationContainer getOwner() {
        return container().owner;
    }

    @Override
    public final Caller getDefaultCaller() {
        return null;
    }

    @Override
    public final boolean isBound() {
        return container().isBound();
    }

    public abstract FunctionDescriptor rawDescriptor();

    public abstract CallableHost container();

    @Override
    public final boolean isExternal() {
        // Requires rawDescriptor() to return a FunctionDescriptorImpl. Any other descriptor type
        // makes this cast, and the one in isInline, throw ClassCastException.
        return ((FunctionDescriptorImpl) rawDescriptor()).external;
    }

    @Override
    public final boolean isInline() {
        return ((FunctionDescriptorImpl) rawDescriptor()).inline;
    }

    @Override
    public final boolean isInfix() {
        // The descriptor is still fetched, so its cost or any exception still applies, but the
        // result is always false. isOperator and isSuspend do the same.
        rawDescriptor();
        return false;
    }

    @Override
    public final boolean isOperator() {
        rawDescriptor();
        return false;
    }

    @Override
    public final boolean isSuspend() {
        rawDescriptor();
        return false;
    }
}
