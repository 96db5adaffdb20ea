package app.form

/** The step of the organisation profiling form. */
abstract class FormState

/** No form step is shown. */
data object Idle : FormState()

/** The form is done and onboarding goes on. */
data object ContinueOnboarding : FormState()

/** The form is closed with the screen. */
data object CloseForm : FormState()
