package me.ava.android.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.links.ExternalLinks
import app.login.state.EmptyState
import app.login.state.IdleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import onboarding.OnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import viewmodel2.ActivityHost

/** The sign-in and sign-up screen: welcome, phone or email, password, username and hearing profile steps. */
class OnboardingActivity : ActivityHost() {

    val viewModel: OnboardingViewModel by viewModel()

    /** The app's IO scope, for work that outlives the screen (the hearing profile's save, though the conversation opens at once). */
    val appScope: CoroutineScope by inject(named("COROUTINE_IO"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OnboardingScreen(this) }
        // Back goes to the step before the current one; on the welcome step it closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.handleViewState(viewModel.phoneFlow.value, this@OnboardingActivity)
        })
        // An account that needs no more steps goes on to the conversation, as after either choice of a non-voicing user.
        lifecycleScope.launch {
            viewModel.phoneFlow.collect { if (it == EmptyState || it == IdleState) ExternalLinks.openConversation(this@OnboardingActivity) }
        }
    }

    @Deprecated("The provider SDKs answer through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook's login result goes to its callback manager; Google's (43 and 44) to the sign-in handler.
        viewModel.phoneUseCase.signInUseCase.callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 43 || requestCode == 44) {
            viewModel.viewModelScope.launch { viewModel.phoneUseCase.handleActivityResult(requestCode, data, this@OnboardingActivity) }
        }
    }
}
