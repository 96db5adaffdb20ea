/*
 * Builds two ComposableLambdaImpl instances once at class initialization. dialogLambda wraps
 * PageLambda.TitleLambda. menuLambda wraps PageLambda.SubtitleLambda, the index-5 block that draws
 * a title and a subtitle.
 */
package app.ui3;

public abstract class DialogComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl dialogLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl menuLambda;

    static {
        dialogLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-298167457, false, PageLambda.TitleLambda);
        menuLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1769903072, false, PageLambda.SubtitleLambda);
    }
}
