/*
 * Builds one ComposableLambdaImpl at class initialization, wrapping PageLambda.ButtonLambda, an
 * index-2 block with no drawing code.
 */
package app.ui3;

public abstract class TitleComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleLambda;

    static {
        titleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-880170089, false, PageLambda.ButtonLambda);
    }
}
