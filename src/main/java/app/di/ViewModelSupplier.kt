/*
 * Each instance holds a host object and a kind number, and invoke picks one of eleven branches by
 * that number, casting the host to the type that branch expects. Most branches resolve a view
 * model for one activity class from that activity's own view model store, default creation extras
 * and scope. The remaining branches build an intersection scope for a type parameter, gather
 * functions and properties by name from a member scope, return the host as a list, or fetch a
 * WordCounter from the application's scope. A host of the wrong type for its kind fails with
 * ClassCastException when invoke runs, not at construction.
 */
package app.di

import app.ui.compose2.ActionInvoker
import app.demo.DemoVideoViewModel
import app.identification.IdentificationViewModel
import onboarding.OnboardingViewModel
import app.profile.ProfileViewModel
import app.subscription.SubscriptionViewModel
import account2.WordCounter
import descriptors.impl.AbstractTypeParameter
import descriptors.impl.LazyMemberScope
import di.android.ScopeLookup
import di.viewmodel.ViewModelResolver
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Reflection
import app.conversation.ConversationViewModel
import me.ava.android.AvaApplication
import me.ava.android.ui.conversation.ConversationActivity
import me.ava.android.ui.demovideoconversation.DemoVideoConversationActivity
import me.ava.android.ui.identification.IdentificationActivity
import me.ava.android.ui.launcher.LauncherActivity
import me.ava.android.ui.onboarding.OnboardingActivity
import me.ava.android.ui.profile.ProfileActivity
import me.ava.android.ui.subscription.SubscriptionActivity
import names.DeclarationName
import scopes.IntersectionScopes

/** Lazy suppliers: activity view models, a type parameter scope, member lists and scope lookups. */
class ViewModelSupplier(@JvmField val host: Any?, @JvmField val kind: Int) : Function0<Any?> {
    /**
     * Nothing is cached in this class, so each call repeats the lookup or rebuilds its result; any
     * reuse has to come from ViewModelResolver or from the caller.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = host as LauncherActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(LauncherViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
            1 -> {
                val activity = host as OnboardingActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(OnboardingViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
            2 -> {
                val activity = host as ProfileActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(ProfileViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
            3 -> {
                val request = host as ActionInvoker
                // The scope name joins the receiver's name string to a fixed prefix, so a receiver
                // named T gives "Scope for type parameter T", and the callback supplies the upper
                // bounds.
                IntersectionScopes.create(
                    "Scope for type parameter " + (request.receiver as DeclarationName).asString(),
                    (request.callback as AbstractTypeParameter).upperBounds,
                )
            }
            4 -> {
                val item = host as LazyMemberScope
                // A HashSet merges the results, so an item returned for two names, or by both the
                // function and property lookups, appears once, and the order of the names is not
                // kept.
                val combined = HashSet<Any?>()
                for (name in item.declarationIndex.names.invoke() as Set<DeclarationName>) {
                    combined.addAll(item.functionsByName.invoke(name) as Collection<*>)
                    combined.addAll(item.propertiesByName.invoke(name) as Collection<*>)
                }
                combined
            }
            // The nullable cast lets a null host pass through as null; a non-null host that is not
            // a List still throws.
            5 -> host as List<*>?
            6 -> {
                val activity = host as SubscriptionActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(SubscriptionViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
            // Unlike the view model branches, this lookup goes through the application's scope
            // rather than an activity's, passing null for both arguments before the class.
            7 -> ScopeLookup.scopeOf(host as AvaApplication).get(null, null, Reflection.getOrCreateKotlinClass(WordCounter::class.java))
            8 -> {
                val activity = host as ConversationActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(ConversationViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
            9 -> {
                val activity = host as DemoVideoConversationActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(DemoVideoViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
            else -> {
                // Any kind outside 0 to 9, including negative numbers, lands here and treats the
                // host as an IdentificationActivity.
                val activity = host as IdentificationActivity
                ViewModelResolver.resolve(Reflection.getOrCreateKotlinClass(IdentificationViewModel::class.java), activity.viewModelStore, activity.defaultViewModelCreationExtras, ScopeLookup.scopeOf(activity))
            }
        }
    }
}
