/*
 * Analytics event that carries the role's value under the single "Role" property.
 */
package analytics.events

import profile.Role

data class RoleProfiledEvent(
    val role: Role
) : AnalyticsEvent(
    "Role Profiled",
    mapOf(
        "Role" to role.value
    )
)
