/*
 * Builds two ComposableLambdaImpl instances once at class initialization. screenLambda wraps
 * PageLambda.CardLambda, an index-0 block with no drawing code, and emptyScreenLambda wraps
 * ContentFactory.buttonContent.
 */
package app.ui3;

public abstract class ScreenComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl screenLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl emptyScreenLambda;

    static {
        screenLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1215796824, false, PageLambda.CardLambda);
        emptyScreenLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1922133313, false, ContentFactory.buttonContent);
    }
}
