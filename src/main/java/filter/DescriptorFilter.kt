package filter

import descriptors.ClassDescriptor
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import providers.PackageFragmentProvider
import app.types2.TypeBase

/**
 * [Function1] that tests the classifier descriptor of a [TypeBase].
 */
class DescriptorFilter(arity: Int, @JvmField val id: Int) : Lambda<Boolean>(arity), Function1<TypeBase, Boolean> {

    /**
     * A null descriptor fails both filters. Any id other than 0 behaves as CLASS_FILTER.
     */
    override fun invoke(it: TypeBase): Boolean {
        return if (id == 0) {
            // PROVIDER_FILTER - class descriptor whose target is a package fragment provider
            val declOf = it.constructorInfo.descriptor()
            // Only class descriptors pass here, and only when their target is a package fragment
            // provider.
            declOf != null && declOf is ClassDescriptor && declOf.target() is PackageFragmentProvider
        } else {
            // CLASS_FILTER - package fragment provider or class descriptor
            val declOf = it.constructorInfo.descriptor()
            declOf != null && (declOf is PackageFragmentProvider || declOf is ClassDescriptor)
        }
    }

    companion object {
        @JvmField
        val PROVIDER_FILTER = DescriptorFilter(1, 0)

        @JvmField
        val CLASS_FILTER = DescriptorFilter(1, 1)
    }
}
