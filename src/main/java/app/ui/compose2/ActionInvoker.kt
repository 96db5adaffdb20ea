/*
 * Wraps one deferred piece of work as a no-argument function object, so it can be passed wherever
 * a () -> Any? is expected. The kind number fixed at construction picks the branch that invoke
 * runs. The two stored values are read back with casts that must match that branch, or invoke
 * throws ClassCastException. Kinds 0, 3 and every other value call a stored one-argument lambda
 * with the stored receiver. Kind 1 builds a simple type, and kind 2 maps a member list through a
 * substitution.
 */
package app.ui.compose2

import collections.CompactSet
import app.account.Country
import app.di.ViewModelSupplier
import java.util.Collections
import picker.PickerItem
import scopes.LazyScope
import settings.SettingsOption
import storage.StorageManagers
import types.Substitution
import types.TypeAttributeSet
import types.TypeFactory
import viewmodel.MemberOwner
import viewmodel.SettingsViewModel
import viewmodel.ViewModelBase

/** Deferred action; [kind] selects which work runs when it is invoked. */
class ActionInvoker private constructor(
    private val kind: Int,
    private val callback: Any?,
    private val receiver: Any?
) : () -> Any? {

    /**
     * The model is stored as the receiver and the argument as the callback, so the order is
     * swapped relative to the primary constructor's parameter order.
     */
    constructor(model: ViewModelBase, argument: Any?, kind: Int) : this(kind, argument, model)

    constructor(callback: Function1<*, *>, receiver: Any?, kind: Int) : this(kind, callback, receiver)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val lambda = callback as (Country) -> Unit
                lambda.invoke(receiver as Country)
                return Unit
            }

            1 -> {
                val attributes = TypeAttributeSet.EMPTY
                val constructor = (receiver as SettingsViewModel).typeConstructor()
                val emptyList: List<Any?> = Collections.emptyList()
                val supplier = ViewModelSupplier(this, 3)
                val storage = StorageManagers.NO_LOCKS
                return TypeFactory.simpleType(emptyList, LazyScope(storage, supplier), attributes, constructor, false)
            }

            2 -> {
                val result = CompactSet<Any?>()
                // Adds one substituted item per member, in the order members() yields them.
                for (item in (receiver as MemberOwner).members()) {
                    result.add(item.substitute(callback as Substitution))
                }
                return result
            }

            3 -> {
                val lambda = callback as (SettingsOption) -> Unit
                lambda.invoke(receiver as SettingsOption)
                return Unit
            }

            else -> {
                // Reached by every kind outside 0 to 3, negative values included.
                val lambda = callback as (PickerItem) -> Unit
                lambda.invoke(receiver as PickerItem)
                return Unit
            }
        }
    }
}
