package app.ui3;

/**
 * iconLambda wraps PageLambda index 1, which draws nothing and only checks for skipping.
 */
public abstract class IconComposables {
    public static final n0.a_2 iconLambda;

    static {
        iconLambda = new n0.a_2(1733858804, PageLambda.DialogLambda, false);
    }
}
