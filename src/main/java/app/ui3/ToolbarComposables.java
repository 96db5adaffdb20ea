package app.ui3;

/**
 * toolbarLambda wraps PageLambda index 6, which draws nothing. It is built once, at class load.
 */
public abstract class ToolbarComposables {
    public static final n0.a_2 toolbarLambda;

    static {
        toolbarLambda = new n0.a_2(-1005339528, PageLambda.ToolbarLambda, false);
    }
}
