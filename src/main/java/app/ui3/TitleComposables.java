package app.ui3;

/**
 * titleLambda wraps PageLambda index 2, which draws nothing. It is built once, at class load.
 */
public abstract class TitleComposables {
    public static final n0.a_2 titleLambda;

    static {
        titleLambda = new n0.a_2(-880170089, PageLambda.ButtonLambda, false);
    }
}
