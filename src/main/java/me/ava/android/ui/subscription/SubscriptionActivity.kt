/*
 * Holds the subscription view model and hands the whole screen to ScreenContent2, built with the
 * activity and the number 4. The companion gives code that holds only the activity a way to reach
 * that view model.
 */
package me.ava.android.ui.subscription

import android.os.Bundle
import androidx.activity.compose.setContent
import app.subscription.SubscriptionViewModel
import app.ui.compose2.ScreenContent2
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel2.ActivityHost

/** The subscription screen (the paywall): plans, prices, restore and purchase. */
class SubscriptionActivity : ActivityHost() {

    val viewModel: SubscriptionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // A new ScreenContent2 is built and invoked each time this content block recomposes.
            ScreenContent2(this, 4)()
        }
    }

    companion object {
        /**
         * JvmStatic makes viewModelOf callable from Java as a static method on the class.
         */
        @JvmStatic
        fun viewModelOf(activity: SubscriptionActivity): SubscriptionViewModel = activity.viewModel
    }
}
