package app.conversation2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ConversationSlots {
    /**
     * One shared holder for AnimatedCounterText, created once when the class loads.
     */
    public static final ComposableLambdaImpl content = new ComposableLambdaImpl(145648, false, AnimatedCounterText.INSTANCE);
}
