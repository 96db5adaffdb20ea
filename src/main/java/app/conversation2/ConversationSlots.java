package app.conversation2;

import lambdas.LambdaHolder;

public abstract class ConversationSlots {
    /**
     * One shared holder for AnimatedCounterText, created once when the class loads.
     */
    public static final LambdaHolder content = new LambdaHolder(145648, AnimatedCounterText.INSTANCE, false);
}
