package app.ui3;

/**
 * dialogLambda wraps index 4, which draws nothing. menuLambda wraps index 5, which draws the title
 * and subtitle.
 */
public abstract class DialogComposables {
    public static final n0.a_2 dialogLambda;
    public static final n0.a_2 menuLambda;

    static {
        dialogLambda = new n0.a_2(-298167457, PageLambda.TitleLambda, false);
        menuLambda = new n0.a_2(1769903072, PageLambda.SubtitleLambda, false);
    }
}
