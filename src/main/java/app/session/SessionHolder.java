package app.session;

import app.account.ConversationConfig;
import app.session2.SessionState;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public final class SessionHolder {
    public final CompletableJob client;
    public final ConversationConfig config;
    public SessionState sessionState;

    /**
     * client is a new Job() made once here; sessionState starts null until something assigns
     * it.
     */
    public SessionHolder(ConversationConfig config) {
        this.config = config;
        this.client = JobKt.Job(null);
    }
}
