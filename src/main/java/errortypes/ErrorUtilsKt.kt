/*
 * Builds and recognizes error types. The singleton keeps ready-made values, and the create
 * functions chain: createErrorTypeForKind makes an ErrorConstructor from the kind and format
 * parameters. createErrorTypeWithConstructor then wraps that constructor in an ErrorTypeImpl whose
 * delegate is a simple error type built from the constructor's text. isErrorType tests a type
 * against ErrorScope and the shared variance value.
 */
package errortypes

import app.types2.K_2

object ErrorUtils {

    val variance: UnknownErrorType = UnknownErrorType
    val placeholderType: ErrorScope = ErrorScope(gc.f_2.g("<Error class: ${"unknown class"}>"))

    /**
     * This is built while the object initializes. That works because the create functions read
     * none of the object's own properties.
     */
    val cyclicSupertypesType: ErrorTypeImpl = createErrorTypeForKind(ErrorTypeKind.CYCLIC_SUPERTYPES)

    val errorPropertyType: ErrorTypeImpl = createErrorTypeForKind(ErrorTypeKind.ERROR_PROPERTY_TYPE)

    val errorTypeNames: Set<ErrorTypeNames> = Y4.h_2.T(ErrorTypeNames())

    /**
     * Copies of formatParams are stored, so later changes to the caller's array do not reach the
     * result.
     */
    fun createErrorType(kind: Int, marked: Boolean, vararg formatParams: String): ErrorType {
        return if (marked) {
            ErrorTypeMarked(kind, formatParams.copyOf())
        } else {
            ErrorType(kind, formatParams.copyOf())
        }
    }

    fun createSimpleErrorType(kind: Int, vararg formatParams: String): ErrorType {
        return createErrorType(kind, false, *formatParams)
    }

    fun createErrorTypeForKind(kind: ErrorTypeKind, vararg formatParams: String): ErrorTypeImpl {
        return createErrorTypeWithConstructor(kind, parameters = gb.v_2.a, constructor = createErrorConstructor(kind, *formatParams), formatParams = *formatParams)
    }

    fun createErrorConstructor(kind: ErrorTypeKind, vararg formatParams: String): ErrorConstructor {
        return ErrorConstructor(kind, formatParams.copyOf())
    }

    fun createErrorTypeWithConstructor(
        kind: ErrorTypeKind,
        parameters: List<*>,
        constructor: K_2,
        vararg formatParams: String
    ): ErrorTypeImpl {
        val delegate = createSimpleErrorType(7, constructor.toString())
        return ErrorTypeImpl(constructor, delegate, kind, parameters, markedNullable = false, formatParams = formatParams.copyOf())
    }

    fun isErrorType(type: Ib.j_2?): Boolean {
        // A null type gives false. The last test compares identity with variance, not equality.
        return (type is ErrorScope) || (type?.h_3() is ErrorScope) || type === variance
    }
}
