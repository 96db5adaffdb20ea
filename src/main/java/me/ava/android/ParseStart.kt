package me.ava.android

import android.content.Context
import com.parse.Parse
import com.parse.ParseObject
import me.ava.android.service.datastore.parse.ParseAccount
import me.ava.android.service.datastore.parse.ParseOrganization
import me.ava.android.service.datastore.parse.ParseProfile

/**
 * Parse on the backend's /parse (application id local-app). Its Account, Profile and Organization
 * rows are read as the app's classes, so these are registered before Parse starts.
 */
fun startParse(context: Context, backendUrl: String) {
    ParseObject.registerSubclass(ParseAccount::class.java)
    ParseObject.registerSubclass(ParseProfile::class.java)
    ParseObject.registerSubclass(ParseOrganization::class.java)
    Parse.initialize(Parse.Configuration.Builder(context).applicationId("local-app").server("$backendUrl/parse/").build())
}
