/*
 * Builds six ComposableLambdaImpl instances once at class initialization, each with a fixed key
 * and tracking off. Four of them wrap shared PageLambda instances: pageLambda gets index 7,
 * itemLambda gets index 8 (the block that draws a displayMedium text), headerLambda gets index 9
 * and footerLambda gets index 10. tabLambda and badgeLambda instead wrap
 * ItemRenderer.selectedContent and ItemRenderer.unselectedContent.
 */
package app.ui3;

public abstract class ListComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl pageLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl itemLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl headerLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl footerLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl tabLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl badgeLambda;

    static {
        pageLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1429287551, false, PageLambda.EmptyStateLambda);
        itemLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1792087999, false, PageLambda.ListLambda);
        headerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1610636791, false, PageLambda.ErrorLambda);
        footerLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1254253172, false, PageLambda.FooterLambda);
        tabLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1416094362, false, ItemRenderer.selectedContent);
        badgeLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1704327719, false, ItemRenderer.unselectedContent);
    }
}
