/*
 * Holds a count and two limits as f0.h0_2 values made by f0.d_2.Q, and forwards a, b and e to an
 * inner E.t_2. That inner object is built around a DispatchingFunction that receives this
 * instance. getCount and getMaxLimit unbox the current values.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import app.di.ServiceDefinitions;
import app.di.ModuleSetup;

public final class ScrollMeasureState implements E.D0_2 {
    /**
     * Built once, when the class loads, with 28, a ServiceDefinitions and a ModuleSetup instance.
     */
    public static final g4.c_2 SAVER;
    public float accumulatedScroll;
    public final f0.h0_2 countState;
    public final G.k_2 interactionSource;
    /**
     * Both limits start at Integer.MAX_VALUE, so getMaxLimit returns that value until
     * maxLimitState changes.
     */
    public final f0.h0_2 maxLimitState;
    public final f0.h0_2 secondaryLimitState;
    public final E.t_2 scrollableState;

    static {
        ServiceDefinitions serviceDefinitions = new ServiceDefinitions(1);
        ModuleSetup moduleSetup = new ModuleSetup(4);
        g4.c_2 defaultSaver = o0.o_2.a;
        SAVER = new g4.c_2(28, serviceDefinitions, moduleSetup);
    }

    public ScrollMeasureState(int i) {
        Integer initialCount = i;
        f0.S_2 policy = f0.S_2.f;
        this.countState = f0.d_2.Q(initialCount, policy);
        this.interactionSource = new G.k_2();
        this.maxLimitState = f0.d_2.Q(Integer.MAX_VALUE, policy);
        this.secondaryLimitState = f0.d_2.Q(Integer.MAX_VALUE, policy);
        DispatchingFunction dispatchingFunction = new DispatchingFunction(this, 1);
        this.scrollableState = new E.t_2(dispatchingFunction);
    }

    @Override
    public final boolean a() {
        return this.scrollableState.a();
    }

    @Override
    public final Object b(C.r0_2 priority, Function2 block, Continuation continuation) {
        Object objB = this.scrollableState.b(priority, block, continuation);
        // A suspended inner call passes the suspension marker back unchanged; any other result is
        // replaced by Unit, so callers never see the inner value.
        return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
    }

    @Override
    public final float e(float f2) {
        return this.scrollableState.e(f2);
    }

    public final int getMaxLimit() {
        return ((Number) this.maxLimitState.getValue()).intValue();
    }

    public final int getCount() {
        return ((Number) this.countState.getValue()).intValue();
    }
}
