package session

/** What analytics.SessionManager is handed beside its stores; it keeps none of it. */
typealias SessionDependency = Any
