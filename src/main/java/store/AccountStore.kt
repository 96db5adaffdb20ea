package store

import account3.Account

/**
 * Keeps the signed-in account on the device (app.prefs.UserPreferences).
 */
interface AccountStore {
    suspend fun setAccount(account: Account)
}
