package app.conversation2;

import lambdas.LambdaHolder;

public abstract class ConversationSlotsTwo {
    /**
     * One shared holder for FillerItem, created once when the class loads.
     */
    public static final LambdaHolder content = new LambdaHolder(-1090708118, FillerItem.INSTANCE, false);
}
