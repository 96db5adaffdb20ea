package app.ui3;

/**
 * screenLambda wraps PageLambda index 0, which draws nothing. Both fields are built at class load.
 */
public abstract class ScreenComposables {
    public static final n0.a_2 screenLambda;
    public static final n0.a_2 emptyScreenLambda;

    static {
        screenLambda = new n0.a_2(-1215796824, PageLambda.CardLambda, false);
        emptyScreenLambda = new n0.a_2(-1922133313, ContentFactory.buttonContent, false);
    }
}
