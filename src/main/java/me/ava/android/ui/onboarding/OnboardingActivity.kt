package me.ava.android.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.links.ExternalLinks
import app.login.state.EmptyState
import kotlinx.coroutines.launch
import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.ActivityHost

/** The sign-in and sign-up screen: welcome, phone or email, password, username and hearing profile steps. */
class OnboardingActivity : ActivityHost() {

    val viewModel: OnboardingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OnboardingScreen(this) }
        // Back goes to the step before the current one; on the welcome step it closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.handleViewState(viewModel.phoneFlow.value, this@OnboardingActivity)
        })
        // An account that needs no more steps goes on to the conversation.
        lifecycleScope.launch {
            viewModel.phoneFlow.collect { if (it == EmptyState) ExternalLinks.openConversation(this@OnboardingActivity) }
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
