package app.identification

import androidx.lifecycle.ViewModel
import app.form.FormViewModel
import app.speech.viewmodel.SubscriptionFlow
import app.speech.viewmodel.TypeformOpener

/**
 * The identification screen's view model: market, organisation, purchase and typeform jobs run
 * through the subscription flow, the form's state and the typeform opener, in viewModelScope.
 */
class IdentificationViewModel(
    val subscriptionFlow: SubscriptionFlow,
    val formViewModel: FormViewModel,
    val typeformOpener: TypeformOpener,
) : ViewModel()
