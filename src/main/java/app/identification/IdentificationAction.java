/*
 * Maps a numeric index to one view-model action for IdentificationActivity, packaged as a
 * no-argument Kotlin function so it can be passed wherever a Function0 callback is expected. Each
 * invoke reads the activity's view model again. It then either calls start on that view model
 * directly, or launches a coroutine in the view model's scope on the default dispatcher that runs
 * handleTrialStart, FetchCoroutine, CheckCoroutine or ClearCoroutine with the activity. Launched
 * jobs belong to viewModelScope, so their lifetime follows the view model rather than the caller.
 * invoke returns Unit on every path, so callers get no result and no completion signal.
 */
package app.identification;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import me.ava.android.ui.identification.IdentificationActivity;

/**
 * Both fields are final and set once, so a given instance runs the same action every time it is
 * invoked.
 */
public final class IdentificationAction implements Function0 {

  /**
   * Values 0 to 11 have their own cases; any other value, negative or larger, takes the default
   * branch.
   */
  public final int index;
  /**
   * Source of the view model on each invoke, and the argument handed to start or to the launched
   * job.
   */
  public final IdentificationActivity activity;

  public IdentificationAction(IdentificationActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // This single Unit is returned from every branch, so a caller cannot tell which action ran or
    // whether it succeeded.
    Unit unit = Unit.INSTANCE;

    // The index selects which view-model job is launched.
    switch (index) {
      // Cases 0 and 1 do the same thing: both start the trial step (handleTrialStart).
      case 0:
        {
          int i = IdentificationActivity.$stable;
          // Read at invoke time and captured by the lambda below, so the job uses the view model
          // seen now even though it runs later.
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          // viewModelScope ties the job to the view model's lifetime: clearing the view model
          // cancels any job still running.
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          // launch returns at once; the step runs later on Dispatchers.DEFAULT, and invoke does
          // not wait for it.
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> identificationViewModel.getSubscriptionFlow().handleTrialStart(this.activity, (Continuation) continuation));
          return unit;
        }

      case 1:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> identificationViewModel.getSubscriptionFlow().handleTrialStart(this.activity, (Continuation) continuation));
          return unit;
        }

      case 2:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          // Cases 2, 11 and default build a new FetchCoroutine from the view model and activity
          // and run it inside the launched job.
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new FetchCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }

      case 3:
        {
          int i = IdentificationActivity.$stable;
          // Cases 3, 6, 7 and 8 launch nothing here: start is called synchronously on the calling
          // thread and finishes its own work before invoke returns.
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 4:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          // Cases 4 and 10 launch a fresh CheckCoroutine; one new instance per launch means two
          // invocations share no coroutine state.
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new CheckCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }

      case 5:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          // Cases 5 and 9 launch a fresh ClearCoroutine in the same way.
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new ClearCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }

      case 6:
        {
          int i = IdentificationActivity.$stable;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 7:
        {
          int i = IdentificationActivity.$stable;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 8:
        {
          int i = IdentificationActivity.$stable;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 9:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new ClearCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }

      case 10:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new CheckCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }

      case 11:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new FetchCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }

      // Unlisted indices, including negative ones, finish onboarding like case 2.
      default:
        {
          int i = IdentificationActivity.$stable;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          CoroutineScope scope = ViewModelKt.getViewModelScope(identificationViewModel);
          CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
          // Example: index 12 or -1 lands here and behaves exactly like index 2 or 11, so a new
          // index added without its own case gets this FetchCoroutine job.
          BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) (s, continuation) -> new FetchCoroutine(identificationViewModel, this.activity).invoke((Continuation) continuation));
          return unit;
        }
    }
  }


}
