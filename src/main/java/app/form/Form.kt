/*
 * Form state that carries a single URL string.
 */
package app.form

data class Form(val urlForm: String) : FormState()
