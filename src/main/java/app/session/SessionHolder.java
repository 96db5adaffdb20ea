package app.session;

import Lc.G_2;
import Lc.t_2;

import app.core.SessionState;

public final class SessionHolder {
    public final t_2 client;
    public final SessionConfig config;
    public SessionState sessionState;

    /**
     * client is fetched from G_2.b() once here; sessionState starts null until something assigns
     * it.
     */
    public SessionHolder(SessionConfig config) {
        this.config = config;
        this.client = G_2.b();
    }
}
