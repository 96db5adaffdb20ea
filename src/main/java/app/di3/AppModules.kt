package app.di3

import app.conversation.DefaultSettings
import app.di2.AppModules as ModuleDeclarations
import app.identification.IdentificationDefaults
import app.util3.ConfigBlockLambda
import onboarding.onboardingModule
import org.koin.core.module.Module
import org.koin.dsl.module

abstract class AppModules {
    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun declared(body: (Any?) -> Any?): Module = module(false, body as Module.() -> Unit)

        /**
         * createdAtStart is false, so each module's singletons are built on first request.
         * The + operator joins everything into one list in the order written: app/core, data and
         * network (with the start's definitions), user and session, analytics, paywall, the two
         * transcript screens' scopes, conversation, profile and voice, identification, onboarding.
         */
        val modules: List<Module> = listOf(declared(ModuleDeclarations(2)), declared(ModuleDeclarations(21))) +
            declared(ModuleDeclarations(11)) +
            declared(ModuleDeclarations(20)) +
            declared(ModuleDeclarations(0)) +
            declared(ModuleDeclarations(3)) +
            declared(ModuleDeclarations(9)) +
            DefaultSettings.defaultConfig +
            declared(ConfigBlockLambda(16)) +
            IdentificationDefaults.defaultConfig +
            onboardingModule
    }
}
