package app.ui3;

/**
 * Among the fields backed by PageLambda, only itemLambda (index 8) draws anything. page, header
 * and footer wrap indices 7, 9 and 10, which draw nothing.
 */
public abstract class ListComposables {
    public static final n0.a_2 pageLambda;
    public static final n0.a_2 itemLambda;
    public static final n0.a_2 headerLambda;
    public static final n0.a_2 footerLambda;
    public static final n0.a_2 tabLambda;
    public static final n0.a_2 badgeLambda;

    static {
        pageLambda = new n0.a_2(-1429287551, PageLambda.EmptyStateLambda, false);
        itemLambda = new n0.a_2(-1792087999, PageLambda.ListLambda, false);
        headerLambda = new n0.a_2(-1610636791, PageLambda.ErrorLambda, false);
        footerLambda = new n0.a_2(1254253172, PageLambda.FooterLambda, false);
        tabLambda = new n0.a_2(-1416094362, ItemRenderer.selectedContent, false);
        badgeLambda = new n0.a_2(1704327719, ItemRenderer.unselectedContent, false);
    }
}
