/*
 * Builds one ComposableLambdaImpl at class initialization, wrapping PageLambda.ToolbarLambda, an
 * index-6 block with no drawing code.
 */
package app.ui3;

public abstract class ToolbarComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl toolbarLambda;

    static {
        toolbarLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1005339528, false, PageLambda.ToolbarLambda);
    }
}
