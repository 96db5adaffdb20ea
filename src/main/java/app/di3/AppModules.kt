package app.di3

import app.auth.authModule
import app.database.databaseModule
import app.items.itemsModule
import app.modules.ModuleDeclarations
import app.modules.coreModule
import app.network.networkModule
import app.notifications.notificationsModule
import app.records.recordsModule
import app.repositories.repositoryModule
import app.settings.settingsModule
import app.startup.startupModule
import app.ui.uiModule
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class AppModules {
    companion object {
        /**
         * createdAtStart is false, so that first module's singletons are built on first request.
         * The + operator joins everything into one list in the order written.
         */
        val modules: List<Module> = listOf(module(false, ModuleDeclarations(2)), startupModule) +
            networkModule +
            databaseModule +
            authModule +
            notificationsModule +
            settingsModule +
            coreModule +
            recordsModule +
            itemsModule +
            repositoryModule +
            uiModule
    }
}
