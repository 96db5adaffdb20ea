package profile

/**
 * The role the user gives in identification's role step; [value] is what is reported ("Role") and
 * sent with the typeform ("role").
 */
data class Role(val value: String)
