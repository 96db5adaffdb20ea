/*
 * Builds two ComposableLambdaImpl instances once at class initialization. errorLambda wraps
 * PageLambda.BannerLambda, which takes that class's default branch. retryLambda wraps
 * ContentFactory.statusIcon.
 */
package app.ui3;

public abstract class ErrorComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl errorLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl retryLambda;

    static {
        errorLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(384467857, false, PageLambda.BannerLambda);
        retryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1766221458, false, ContentFactory.statusIcon);
    }
}
