package auth

import account3.AuthMethod
import account3.AuthProvider

object SignInMethods {
    /**
     * One property per provider, keyed by its value: whether [methods] hold that provider.
     */
    fun toProperties(methods: List<AuthMethod>): Map<String, Any> =
        AuthProvider.entries.associate { provider -> provider.value to methods.any { it.provider == provider } }
}
