/*
 * View model that exposes the state flow of a DebugStateHolder and starts one background refresh
 * when it is created. The refresh runs on the IO dispatcher and calls
 * RefreshContinuationKt.refreshContinuation with this view model.
 */
package app.debug;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;
import app.state.DebugViewState;
import debugstate.DebugStateHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;

public final class MainViewModel extends AndroidViewModel {
    public final StateFlow<DebugViewState> store;
    public final DebugController coordinator;
    public final DebugStateHolder repository;

    public MainViewModel(DebugStateHolder stateRepository, DebugController debugController, Application application) {
        super(application);
        this.repository = stateRepository;
        this.coordinator = debugController;
        // All fields are assigned before launch. The IO coroutine may start at once, so it must
        // see repository and coordinator already set.
        this.store = stateRepository.getState();
        // Launched in viewModelScope, so the refresh is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> RefreshContinuationKt.refreshContinuation(this, continuation));
    }
}
