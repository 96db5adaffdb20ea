package app.debug;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.e0_2;

import app.continuation.CoroutineDispatchers;
import app.continuation.CoroutineLauncher;

import app.state.StateRepository;

import flow.StateFlow;

import scope.ViewModelScope;

import schedulers.BackgroundDispatcher;
import schedulers.SchedulerDispatcher;

/**
 * Exposes the repository's state and starts a refresh as soon as the model is built.
 */
public final class MainViewModel extends AndroidViewModel {
    public final StateFlow store;
    public final DebugController coordinator;
    public final StateRepository repository;

    public MainViewModel(StateRepository stateRepository, DebugController debugController, Application application) {
        super(application);
        this.repository = stateRepository;
        this.coordinator = debugController;
        // This is the repository's own flow, so updates to it reach store directly.
        this.store = stateRepository.state;
        ViewModelScope viewModelScope = e0_2.j(this);
        SchedulerDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        // The refresh runs on the background dispatcher, not on the thread that builds the model.
        CoroutineLauncher.launch(viewModelScope, BackgroundDispatcher.instance, null, new RefreshContinuation(this, null), 2);
    }
}
