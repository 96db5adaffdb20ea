/*
 * Holds two ComposableLambdaImpl instances, each built once at class initialization with a fixed
 * key and tracking off. buttonLambda wraps PageLambda.IconLambda, an index-3 block with no drawing
 * code, and buttonRowLambda wraps ContentFactory.infoText.
 */
package app.ui3;

public abstract class ButtonComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl buttonLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl buttonRowLambda;

    static {
        buttonLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1713320251, false, PageLambda.IconLambda);
        buttonRowLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(840048815, false, ContentFactory.infoText);
    }
}
