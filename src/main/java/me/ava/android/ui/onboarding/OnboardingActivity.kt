package me.ava.android.ui.onboarding

import viewmodel2.ActivityHost

/** The sign-in and sign-up screen: welcome, phone or email, password, username and hearing profile steps. */
class OnboardingActivity : ActivityHost()
