package me.ava.android.ui.identification

import android.os.Bundle
import androidx.activity.compose.setContent
import app.identification.IdentificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import profiling.HearingType
import viewmodel2.ActivityHost

/** The profiling screen: hearing profile, role, organisation and usage context; the intent extra "profiling_source" says where it began. */
class IdentificationActivity : ActivityHost() {

    val viewModel: IdentificationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = HearingType.valueOf(intent.getStringExtra("profiling_source") ?: HearingType.Onboarding.name)
        setContent { IdentificationScreen(this, source) }
    }
}
