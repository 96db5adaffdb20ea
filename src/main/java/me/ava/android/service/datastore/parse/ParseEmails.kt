package me.ava.android.service.datastore.parse

import model.Email

/** The emails as the Account row keeps them, keyed by provider: "password" for a type-3 email. */
fun List<Email>.toParseEmails(): Map<String, String> =
    associate { (if (it.type == 3) "password" else it.type.toString()) to it.address }
