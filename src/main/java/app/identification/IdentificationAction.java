package app.identification;

import androidx.lifecycle.e0_2;

import context.CoroutineContextHolder;
import context.Dispatchers;
import app.continuation.CoroutineDispatchers;
import app.continuation.CoroutineLauncher;
import functions.Function0;
import app.coroutine.lazy.Unit;
import me.ava.android.ui.identification.IdentificationActivity;
import viewmodel.ViewModelScope;

/**
 * Zero-argument callback bound to one activity. The index chosen at construction fixes which
 * action runs on every invoke.
 */
public final class IdentificationAction implements Function0 {

  /**
   * Cases 0 to 11 are listed. Any other value runs the same action as case 2.
   */
  public final int index;
  public final IdentificationActivity activity;

  public IdentificationAction(IdentificationActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // Every branch returns Unit, so callers get no result or completion signal from the action.
    Unit unit = Unit.INSTANCE;

    // The index selects which view-model job is launched.
    switch (index) {
      // Cases 0 and 1 do the same thing: both launch StopRecordingCoroutine.
      case 0:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          // launch returns at once; the stop runs later on Dispatchers.DEFAULT, and invoke does
          // not wait for it.
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new StopRecordingCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      case 1:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new StopRecordingCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      case 2:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new FetchHearingTypesCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      // Cases 3, 6, 7 and 8 call start directly on the calling thread instead of launching a
      // coroutine.
      case 3:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 4:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new StartRecordingCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      case 5:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new StopDictationCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      case 6:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 7:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      case 8:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          this.activity.getViewModel().start(this.activity);
          return unit;
        }

      // Each launching case differs only in the coroutine it starts; they share the same scope and
      // dispatcher.
      case 9:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new SaveTranscriptCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      case 10:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new ToggleAudioCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      case 11:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new ToggleTranscriptCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }

      // Unlisted indices, including negative ones, fetch hearing types like case 2.
      default:
        {
          int i = IdentificationActivity.DEFAULT_INT;
          IdentificationViewModel identificationViewModel = this.activity.getViewModel();
          ViewModelScope scope = e0_2.j(identificationViewModel);
          CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.holder;
          CoroutineLauncher.launch(scope, Dispatchers.DEFAULT, null, new FetchHearingTypesCoroutine(identificationViewModel, this.activity, null), 2);
          return unit;
        }
    }
  }


}
