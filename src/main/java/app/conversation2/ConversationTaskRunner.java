/*
 * Maps an integer kind to one action on a conversation view model, run when this no-argument
 * function is invoked. Kinds either call a setter or method directly on the view model or its
 * state holders, or launch a coroutine in the view model's scope on the IO dispatcher and return
 * without waiting for it. Kind 2 alone tears down the full-screen message and its sensor hookup.
 * Every path returns Unit.
 */
package app.conversation2;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import androidx.lifecycle.ViewModelKt;
import app.conversation.ConversationViewModel;
import app.conversation.HideLoadingCoroutine;
import app.conversation.LoadDataCoroutineKt;
import app.conversation.IdleWaiter;
import app.conversation.PauseRecordingCoroutineKt;
import app.conversation.ShowMessageComposerCoroutineKt;
import app.conversation.PresentComposerCoroutineKt;
import app.conversation.StopRecordingCoroutineKt;
import app.conversation.DrainPendingCoroutineKt;
import app.conversation.ResetConversationCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.call.MessageSender;
import app.settings.MappersKt;
import kotlin.jvm.functions.Function0;
import sensors.SensorController;
import ui.state.ConversationStateHolder;

import java.util.ArrayList;

public final class ConversationTaskRunner implements Function0 {
    /**
     * Selects the branch in invoke; it is fixed at construction, so each runner always performs
     * the same action.
     */
    public final int kind;
    /**
     * Target of every action; the runner reads its holders at invoke time, not at construction.
     */
    public final ConversationViewModel viewModel;

    public ConversationTaskRunner(ConversationViewModel conversationViewModel,int i2) {
        this.kind = i2;
        this.viewModel = conversationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Single Unit value returned from every branch, including the early return in kind 2.
        Unit unit = Unit.INSTANCE;
        ConversationViewModel conversationViewModel = this.viewModel;
        // Several kinds are opposite pairs: 0/18 voice, 1/4 menu, 3/25 sheet, 13/14 mute,
        // 23/default audio input choice. Callers pass bare ints, so renumbering a case changes what they
        // trigger.
        switch (kind) {
            case 0:
                // Sets voice directly on the view model, not through a state holder.
                conversationViewModel.setVoiceEnabled(true);
                break;
            case 1:
                conversationViewModel.getStateHolder().setAccuracyMenuVisible(true);
                break;
            case 2:
                // The full-screen message is stopped in order: its modal and flashing off, then
                // the controller stops receiving accelerometer events, then this sender leaves the
                // controller's listener list.
                MessageSender callManager = conversationViewModel.getSettingsStore();
                // The view held by the sender, not the view model's own state holder, carries the
                // modal and flashing flags.
                ConversationStateHolder core = callManager.getView();
                core.setTextModal(false);
                core.setFlashing(false);
                SensorController sensorController = callManager.getSensorController();
                // The controller exposes its SensorManager, which does the unregistering.
                SensorManager sensorManager = sensorController.getSensorManager();

                // Sensor.TYPE_ACCELEROMETER
                int defaultSensor = 1;
                // Looked up again by type rather than stored, so the unregister targets the
                // default accelerometer.
                Sensor defaultSensor2 = sensorManager.getDefaultSensor(defaultSensor);

                // Passing a sensor detaches the controller from that sensor only, leaving any
                // other sensors it listens to attached.
                sensorManager.unregisterListener(sensorController,defaultSensor2);
                ArrayList arrayResponse = sensorController.getListeners();
                // ArrayList.remove drops only the first equal element, so a sender listed twice
                // would stay listed once; both outcomes still return Unit.
                boolean isContains = arrayResponse.contains(callManager);
                if (isContains) {
                    arrayResponse.remove(callManager);
                    return unit;
                }
                break;
            case 3:
                // Passes true then false; kind 25 passes false then false.
                conversationViewModel.getStateHolder().setSpeakerPrompt(true,false);
                break;
            case 4:
                conversationViewModel.getStateHolder().setAccuracyMenuVisible(false);
                break;
            case 5:
                conversationViewModel.getStateHolder().reset();
                break;
            case 6:
                // Hides the prompt; no kind here sets it back to true.
                conversationViewModel.getStateHolder().setShowPrompt(false);
                break;
            case 7:
                // Launched in viewModelScope, so the job is cancelled when the view model is
                // cleared; DEFAULT start schedules it at once and invoke does not wait for it.
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder = Dispatchers.getDefault();
                BuildersKt.launch(viewModelScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new HideLoadingCoroutine(conversationViewModel, null));
                break;
            case 8:
                // Both mode flags are set false together.
                conversationViewModel.getStateHolder().updateModes(false,false);
                break;
            case 9:
                conversationViewModel.getStateHolder().clearEditState();
                break;
            case 10:
                CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder3 = Dispatchers.getDefault();
                // The lambda hands launch's continuation to the suspend function, so the coroutine
                // finishes when loadDataCoroutine returns.
                BuildersKt.launch(viewModelScope2, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> LoadDataCoroutineKt.loadDataCoroutine(conversationViewModel, (Continuation) continuation));
                break;
            case 11:
                CoroutineScope viewModelScope3 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder5 = Dispatchers.getDefault();
                // Same launch as kind 10; callers using either number get the data load.
                BuildersKt.launch(viewModelScope3, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> LoadDataCoroutineKt.loadDataCoroutine(conversationViewModel, (Continuation) continuation));
                break;
            case 12:
                CoroutineScope viewModelScope4 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder7 = Dispatchers.getDefault();
                // A fresh IdleWaiter is built for each launch.
                BuildersKt.launch(viewModelScope4, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new IdleWaiter(conversationViewModel).invoke((Continuation) continuation));
                break;
            case 13:
                // Kinds 13 and 14 go through a mapper on the settings state holder rather than the
                // conversation state holder.
                MappersKt.setMutedState(conversationViewModel.getSettingsStateHolder(), true);
                break;
            case 14:
                MappersKt.setMutedState(conversationViewModel.getSettingsStateHolder(), false);
                break;
            case 15:
                // Only ever sets the hint flag to false in this runner.
                conversationViewModel.getStateHolder().setShowSpeakerIdHint(false);
                break;
            case 16:
                CoroutineScope viewModelScope5 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder9 = Dispatchers.getDefault();
                // Kind 20 launches this same pause coroutine.
                BuildersKt.launch(viewModelScope5, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> PauseRecordingCoroutineKt.pauseRecordingCoroutine(conversationViewModel, (Continuation) continuation));
                break;
            case 17:
                CoroutineScope viewModelScope6 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder11 = Dispatchers.getDefault();
                // Kind 17 launches showMessageComposer and kind 19 presentComposer; the two are
                // separate suspend functions.
                BuildersKt.launch(viewModelScope6, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ShowMessageComposerCoroutineKt.showMessageComposer(conversationViewModel, (Continuation) continuation));
                break;
            case 18:
                conversationViewModel.setVoiceEnabled(false);
                break;
            case 19:
                CoroutineScope viewModelScope7 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder13 = Dispatchers.getDefault();
                BuildersKt.launch(viewModelScope7, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> PresentComposerCoroutineKt.presentComposer(conversationViewModel, (Continuation) continuation));
                break;
            case 20:
                CoroutineScope viewModelScope8 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder15 = Dispatchers.getDefault();
                BuildersKt.launch(viewModelScope8, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> PauseRecordingCoroutineKt.pauseRecordingCoroutine(conversationViewModel, (Continuation) continuation));
                break;
            case 21:
                CoroutineScope viewModelScope9 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder17 = Dispatchers.getDefault();
                // Stop runs in its own coroutine, so it may run alongside a pause launched by kind
                // 16 or 20 if both are triggered close together.
                BuildersKt.launch(viewModelScope9, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> StopRecordingCoroutineKt.stopRecordingCoroutine(conversationViewModel, (Continuation) continuation));
                break;
            case 22:
                // Reaches one level further, into the playback controller's own state holder.
                conversationViewModel.getPlaybackController().getStateHolder().setVoicesLoaded(false);
                break;
            case 23:
                // Hides the modal that the default branch shows.
                conversationViewModel.getStateHolder().setAudioInputModalVisible(false);
                break;
            case 24:
                CoroutineScope viewModelScope10 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder19 = Dispatchers.getDefault();
                // Like the other launches, this does not wait for draining to finish.
                BuildersKt.launch(viewModelScope10, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> DrainPendingCoroutineKt.drainPendingCoroutine(conversationViewModel, (Continuation) continuation));
                break;
            case 25:
                conversationViewModel.getStateHolder().setSpeakerPrompt(false,false);
                break;
            case 26:
                // Only turns listening off; no kind here turns it back on.
                conversationViewModel.getStateHolder().setListening(false);
                break;
            case 27:
                CoroutineScope viewModelScope11 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineDispatcher coroutineContextHolder21 = Dispatchers.getDefault();
                // Same pattern as kind 7: a coroutine object built with the view model and a null
                // continuation.
                BuildersKt.launch(viewModelScope11, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetConversationCoroutine(conversationViewModel, null));
                break;
            // Any kind outside 0-27, negative values included, opens the audio input choice.
            default:
                conversationViewModel.getStateHolder().setAudioInputModalVisible(true);
                break;
        }
        return unit;
    }
}
