package app.ui3;

/**
 * errorLambda wraps index 12, which reaches PageLambda's default case and draws nothing.
 */
public abstract class ErrorComposables {
    public static final n0.a_2 errorLambda;
    public static final n0.a_2 retryLambda;

    static {
        errorLambda = new n0.a_2(384467857, PageLambda.BannerLambda, false);
        retryLambda = new n0.a_2(1766221458, ContentFactory.iconContent, false);
    }
}
