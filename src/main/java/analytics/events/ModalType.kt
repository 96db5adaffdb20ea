package analytics.events

/** The modals whose events name them: out of credits, and the request for a scribe. */
enum class ModalType { OutOfCreditsModal, RequestScribeModal }
