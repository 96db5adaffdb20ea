/*
 * Builds one ComposableLambdaImpl at class initialization, wrapping PageLambda.HeaderLambda, an
 * index-11 block with no drawing code.
 */
package app.ui3;

public abstract class SearchComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl searchLambda;

    static {
        searchLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-678597439, false, PageLambda.HeaderLambda);
    }
}
