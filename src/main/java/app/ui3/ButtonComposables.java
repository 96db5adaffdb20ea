package app.ui3;

/**
 * buttonLambda wraps PageLambda index 3, which draws nothing. Both fields are built once, at class
 * load.
 */
public abstract class ButtonComposables {
    public static final n0.a_2 buttonLambda;
    public static final n0.a_2 buttonRowLambda;

    static {
        buttonLambda = new n0.a_2(-1713320251, PageLambda.IconLambda, false);
        buttonRowLambda = new n0.a_2(840048815, ContentFactory.itemText, false);
    }
}
