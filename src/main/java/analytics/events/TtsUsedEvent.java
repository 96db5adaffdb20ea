/*
 * Builds the "TTS Used" event with the spoken word count as its "words_spoken" property;
 * isSoloConversation takes part in equality, hashing and toString but not in the map.
 */
package analytics.events;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Tracked when text to speech is used.
 *
 * wordCount is the number of words spoken; isSoloConversation is always true.
 */
public final class TtsUsedEvent extends AnalyticsEvent {

    public final int wordCount;
    public final boolean isSoloConversation;

    public TtsUsedEvent(int wordCount) {
        // Flag 4 keeps the map and forces persistence false, so new TtsUsedEvent(7) carries
        // {words_spoken=7}.
        super("TTS Used", MapsKt.mapOf(new Pair("words_spoken", wordCount)), false, 4);
        this.wordCount = wordCount;
        this.isSoloConversation = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof TtsUsedEvent
                    && this.wordCount == ((TtsUsedEvent) obj).wordCount
                    && this.isSoloConversation == ((TtsUsedEvent) obj).isSoloConversation;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // With isSoloConversation true, Boolean.hashCode gives 1231, so a wordCount of 2 hashes to
        // 1231 + 62 = 1293.
        return Boolean.hashCode(this.isSoloConversation) + Integer.hashCode(this.wordCount) * 31;
    }

    @Override
    public final String toString() {
        return "TTSUsed(words=" + this.wordCount + ", isSoloConversation=" + this.isSoloConversation + ')';
    }
}
