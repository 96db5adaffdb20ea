/*
 * Function object that maps a Declaration to whatever its resolve call returns.
 */
package analytics.defaults

import declarations.Declaration

object HearingProfileMapper : (Declaration) -> Any? {
    override fun invoke(value: Declaration): Any? = value.resolve()
}
