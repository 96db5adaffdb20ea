/*
 * A singleton function reference of arity two that forwards a MemberDeserializer and a
 * FunctionProto to loadFunction, while its name, signature and owner describe that target for
 * reflection.
 */
package welrera

import deserialization.MemberDeserializer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import metadata.FunctionProto

/** Function reference to [MemberDeserializer.loadFunction]. */
object LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, FunctionProto, Any> {

    override fun invoke(p0: MemberDeserializer, p1: FunctionProto): Any {
        return p0.loadFunction(p1)
    }

    override val name: String
        get() = "loadFunction"

    /**
     * The JVM descriptor declares a SimpleFunctionDescriptor return, though invoke is typed as
     * returning Any.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
}
