package app.ui3;

/**
 * searchLambda wraps PageLambda index 11, which draws nothing. It is built once, at class load.
 */
public abstract class SearchComposables {
    public static final n0.a_2 searchLambda;

    static {
        searchLambda = new n0.a_2(-678597439, PageLambda.HeaderLambda, false);
    }
}
