package model

/** A sign-in email and its type (3 for every sign-in request the app makes). */
data class Email(val address: String, val type: Int)
