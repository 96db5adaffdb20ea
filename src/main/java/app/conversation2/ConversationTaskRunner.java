package app.conversation2;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import androidx.lifecycle.ViewModelKt;
import app.conversation.ConversationViewModel;
import app.conversation.HideLoadingCoroutine;
import app.conversation.LoadDataCoroutine;
import app.conversation.IdleWaiter;
import app.conversation.PauseRecordingCoroutine;
import app.conversation.ShowMessageComposerCoroutine;
import app.conversation.PresentComposerCoroutine;
import app.conversation.StopRecordingCoroutine;
import app.conversation.DrainPendingCoroutine;
import app.conversation.ResetConversationCoroutine;
import app.continuation.CoroutineDispatchers;
import app.continuation.CoroutineLauncher;
import app.coroutine.lazy.Unit;
import app.call.MessageSender;
import app.settings.Mappers;
import functions.Function0;
import scheduling.CoroutineContextHolder;
import scheduling.IoDispatcher;
import scopes.ViewModelScope;
import sensors.SensorController;
import ui.state.ConversationStateHolder;
import util.CoroutineUtils;

import java.util.ArrayList;

/**
 * Runs one view-model action picked by kind, the constructor's int argument, and always returns
 * Unit.
 */
public final class ConversationTaskRunner implements Function0 {
    public final int kind;
    public final ConversationViewModel viewModel;

    public ConversationTaskRunner(ConversationViewModel conversationViewModel,int i2) {
        this.kind = i2;
        this.viewModel = conversationViewModel;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ConversationViewModel conversationViewModel = this.viewModel;
        // Several kinds are opposite pairs: 0/18 voice, 1/4 menu, 3/25 sheet, 13/14 mute,
        // 23/default keyboard. Callers pass bare ints, so renumbering a case changes what they
        // trigger.
        switch (kind) {
            case 0:
                conversationViewModel.setVoiceEnabled(true);
                break;
            case 1:
                conversationViewModel.repository.setMenuVisible(true);
                break;
            case 2:
                // Motion input is stopped in order: both tracking flags off, then the controller
                // stops receiving accelerometer events, then this sender leaves the controller's
                // listener list.
                MessageSender callManager = conversationViewModel.settingsStore;
                ConversationStateHolder core = callManager.stateHolder;
                core.setMotionTracking(false);
                core.setShakeEnabled(false);
                SensorController sensorController = callManager.sensorController;
                SensorManager sensorManager = sensorController.sensorManager;

                // Sensor.TYPE_ACCELEROMETER
                int defaultSensor = 1;
                Sensor defaultSensor2 = sensorManager.getDefaultSensor(defaultSensor);

                sensorManager.unregisterListener(sensorController,defaultSensor2);
                ArrayList arrayResponse = sensorController.listeners;
                // Removal happens only if the sender is present. remove(Object) drops just the
                // first match, so a sender listed twice stays listed once.
                boolean isContains = arrayResponse.contains(callManager);
                if (isContains) {
                    arrayResponse.remove(callManager);
                    return unit;
                }
                break;
            case 3:
                // Cases 3 and 25 differ only in the first argument: true here, false there.
                conversationViewModel.repository.setSheetVisible(true,false);
                break;
            case 4:
                conversationViewModel.repository.setMenuVisible(false);
                break;
            case 5:
                CoroutineUtils.reset(conversationViewModel.repository);
                break;
            case 6:
                conversationViewModel.repository.setDialogVisible(false);
                break;
            case 7:
                // Kinds 7, 10-12, 16, 17, 19-21, 24 and 27 launch a coroutine in the view model's
                // scope on the IO dispatcher. The work runs in that coroutine, not inline here.
                ViewModelScope viewModelScope = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope, IoDispatcher.INSTANCE, null, new HideLoadingCoroutine(conversationViewModel, null),2);
                break;
            case 8:
                conversationViewModel.repository.setBannerVisible(false);
                break;
            case 9:
                conversationViewModel.repository.dismissAll();
                break;
            case 10:
                ViewModelScope viewModelScope2 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder3 = CoroutineDispatchers.defaultDispatcher;
                // Kinds 10 and 11 launch the same load coroutine.
                CoroutineLauncher.launch(viewModelScope2, IoDispatcher.INSTANCE, null, new LoadDataCoroutine(conversationViewModel, null),2);
                break;
            case 11:
                ViewModelScope viewModelScope3 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder5 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope3, IoDispatcher.INSTANCE, null, new LoadDataCoroutine(conversationViewModel, null),2);
                break;
            case 12:
                ViewModelScope viewModelScope4 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder7 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope4, IoDispatcher.INSTANCE, null, new IdleWaiter(conversationViewModel, null),2);
                break;
            case 13:
                Mappers.setMutedState(conversationViewModel.mediaController, true);
                break;
            case 14:
                Mappers.setMutedState(conversationViewModel.mediaController, false);
                break;
            case 15:
                conversationViewModel.repository.setTooltipVisible(false);
                break;
            case 16:
                // Kinds 16 and 20 both launch the pause coroutine.
                ViewModelScope viewModelScope5 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder9 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope5, IoDispatcher.INSTANCE, null, new PauseRecordingCoroutine(conversationViewModel, null),2);
                break;
            case 17:
                ViewModelScope viewModelScope6 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder11 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope6, IoDispatcher.INSTANCE, null, new ShowMessageComposerCoroutine(conversationViewModel, null),2);
                break;
            case 18:
                conversationViewModel.setVoiceEnabled(false);
                break;
            case 19:
                ViewModelScope viewModelScope7 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder13 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope7, IoDispatcher.INSTANCE, null, new PresentComposerCoroutine(conversationViewModel, null),2);
                break;
            case 20:
                ViewModelScope viewModelScope8 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder15 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope8, IoDispatcher.INSTANCE, null, new PauseRecordingCoroutine(conversationViewModel, null),2);
                break;
            case 21:
                ViewModelScope viewModelScope9 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder17 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope9, IoDispatcher.INSTANCE, null, new StopRecordingCoroutine(conversationViewModel, null),2);
                break;
            case 22:
                conversationViewModel.playbackController.state.setPlaying(false);
                break;
            case 23:
                conversationViewModel.repository.setKeyboardVisible(false);
                break;
            case 24:
                ViewModelScope viewModelScope10 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder19 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope10, IoDispatcher.INSTANCE, null, new DrainPendingCoroutine(conversationViewModel, null),2);
                break;
            case 25:
                conversationViewModel.repository.setSheetVisible(false,false);
                break;
            case 26:
                conversationViewModel.repository.setPromptVisible(false);
                break;
            case 27:
                ViewModelScope viewModelScope11 = ViewModelKt.getViewModelScope(conversationViewModel);
                CoroutineContextHolder coroutineContextHolder21 = CoroutineDispatchers.defaultDispatcher;
                CoroutineLauncher.launch(viewModelScope11, IoDispatcher.INSTANCE, null, new ResetConversationCoroutine(conversationViewModel, null),2);
                break;
            // Any kind outside 0-27, negative values included, shows the keyboard.
            default:
                conversationViewModel.repository.setKeyboardVisible(true);
                break;
        }
        return unit;
    }
}
