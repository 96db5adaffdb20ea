/*
 * Builds one ComposableLambdaImpl at class initialization that wraps PageLambda.DialogLambda, an
 * index-1 block with no drawing code.
 */
package app.ui3;

public abstract class IconComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl iconLambda;

    static {
        iconLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1733858804, false, PageLambda.DialogLambda);
    }
}
