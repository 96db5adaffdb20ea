package app.form

/** The step of the organisation profiling form. */
abstract class FormState

/** No form step is shown. */
data object Idle : FormState()
