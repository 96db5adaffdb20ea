/*
 * Android view model that keeps the settings state holder and session manager it is given, and
 * exposes the holder's state flow as navigation, taken once in the constructor.
 */
package app.settings;

import android.app.Application;

import analytics.SessionManager;

import androidx.lifecycle.AndroidViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class AccountViewModel extends AndroidViewModel {

    public final StateFlow navigation;

    public final SettingsStateHolder factory;

    public final SessionManager repository;

    public AccountViewModel(SettingsStateHolder factory, SessionManager repository, Application application) {
        super(application);
        this.factory = factory;
        this.repository = repository;
        this.navigation = factory.getState();
    }

}
