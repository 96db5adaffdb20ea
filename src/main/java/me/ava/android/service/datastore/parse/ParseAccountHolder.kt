package me.ava.android.service.datastore.parse

/** The Parse account the app reads and saves; replaced when another account is signed in. */
object ParseAccountHolder {
    lateinit var parseAccount: ParseAccount
}
