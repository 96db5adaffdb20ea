/*
 * Data pairing of a nullable section with one field value.
 */
package app.analytics

data class SectionCustomEventFieldMapping(
    val section: Section?,
    val field: SessionDeps
)
