/*
 * Builds one of three view models for an activity host, chosen by an integer kind. Every branch
 * resolves through Koin's resolveViewModel with the host's ViewModelStore, default creation extras
 * and Koin scope.
 */
package viewmodel2

import app.debug.MainViewModel
import app.settings.AccountViewModel
import app.shared.SharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

class ViewModelCreator(private val owner: ActivityHost, private val kind: Int) : () -> Any {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any = when (kind) {

        // kind 0 yields MainViewModel, 1 yields SharedViewModel, and any other value falls through
        // to AccountViewModel.
        0 -> resolveViewModel(MainViewModel::class, owner.viewModelStore, extras = owner.defaultViewModelCreationExtras, scope = owner.getKoinScope())
        1 -> resolveViewModel(SharedViewModel::class, owner.viewModelStore, extras = owner.defaultViewModelCreationExtras, scope = owner.getKoinScope())
        else -> resolveViewModel(AccountViewModel::class, owner.viewModelStore, extras = owner.defaultViewModelCreationExtras, scope = owner.getKoinScope())
    }
}
