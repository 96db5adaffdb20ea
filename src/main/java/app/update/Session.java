/*
 * Pairs a ViewModelFactory and an ExternalLinks instance, stored in the final fields repository
 * and logger.
 */
package app.update;

import app.links.ExternalLinks;

import app.viewmodel.ViewModelFactory;

public final class Session {
    public final ViewModelFactory repository;
    public final ExternalLinks logger;

    public Session(ViewModelFactory viewModelFactory, ExternalLinks externalLinks) {
        this.repository = viewModelFactory;
        this.logger = externalLinks;
    }
}
