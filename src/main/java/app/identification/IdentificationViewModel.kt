package app.identification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.form.FormViewModel
import app.speech.viewmodel.SubscriptionFlow
import app.speech.viewmodel.TypeformOpener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel2.ActivityHost

/**
 * The identification screen's view model: market, organisation, purchase and typeform jobs run
 * through the subscription flow, the form's state and the typeform opener, in viewModelScope.
 */
class IdentificationViewModel(
    val subscriptionFlow: SubscriptionFlow,
    val formViewModel: FormViewModel,
    val typeformOpener: TypeformOpener,
) : ViewModel() {

    /** Steps back from the form's current step (see [MarketActionCoroutine]). */
    fun start(activity: ActivityHost) {
        viewModelScope.launch(Dispatchers.Default) { MarketActionCoroutine(formViewModel.stateView.value, this@IdentificationViewModel, activity)() }
    }
}
