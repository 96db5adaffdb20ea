/*
 * Keeps one instance per ViewModelParams key for a single bean definition. The first request for a
 * key builds the instance through the base provider and later requests get the stored one.
 * Requests whose scope differs from the definition's scope throw.
 */
package app.scope

import definition.BeanDefinition
import params.ViewModelParams

class ScopedProvider(
    definition: BeanDefinition
) : BaseProvider(definition) {
    val instances = hashMapOf<String?, Any>()

    override fun resolve(request: InstanceRequest): Any {
        val key = (request.params as ViewModelParams).key

        return instances[key] ?: super.resolve(request)
    }

    override fun provide(request: InstanceRequest): Any {
        val params = request.params as ViewModelParams

        if (params.scope != definition.scope) {
            error("Wrong Scope: trying to open instance for ${params.key} in $definition")
        }

        // Holding the lock for the check and the store means two threads asking for a new key at
        // once end up sharing one stored instance.
        synchronized(this) {
            val key = (request.params as ViewModelParams?)?.key

            if (instances[key] == null) {
                instances[params.key] = resolve(request)
            }
        }

        return instances[params.key]
            ?: error("Scoped instance not found for ${params.key} in $definition")
    }
}
