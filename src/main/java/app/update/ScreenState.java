/*
 * Groups the five collaborators given to the constructor in final fields, plus one Job field that
 * can be reassigned. The field names do not match their types: repository holds a
 * ViewModelFactory, tokenStore a SettingsStateHolder, timer a ProfileRepository and config a
 * CoroutineScope.
 */
package app.update;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

import analytics.BillingService;
import analytics.ProfileRepository;

import app.settings.SettingsStateHolder;

import app.viewmodel.ViewModelFactory;

public final class ScreenState {
    public final ViewModelFactory repository;
    public final SettingsStateHolder tokenStore;
    public final ProfileRepository timer;
    public final BillingService store;
    public final CoroutineScope config;
    /**
     * state is the only non-final field; nothing in this class assigns it.
     */
    public Job state;

    public ScreenState(ViewModelFactory viewModelFactory, SettingsStateHolder tokenStore, ProfileRepository timer, BillingService store, CoroutineScope config) {
        this.repository = viewModelFactory;
        this.tokenStore = tokenStore;
        this.timer = timer;
        this.store = store;
        this.config = config;
    }
}
