package app.conversation2;

import lambdas.LambdaHolder;

public abstract class EmptyContentHolder {
    /**
     * One shared holder for EmptyContent, created once when the class loads.
     */
    public static final LambdaHolder content = new LambdaHolder(-1279721587, EmptyContent.INSTANCE, false);
}
