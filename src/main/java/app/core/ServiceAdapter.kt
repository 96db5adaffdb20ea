/*
 * Bundles many unrelated small components into one class: each constructor records an integer kind
 * and fills the two untyped slots, holder and extra, with the objects that component needs. Each
 * method casts those slots to the types stored by one particular constructor. A method therefore
 * works only on an instance built by its matching constructor, and on any other instance the cast
 * throws. The components include a per-class memo cache, HTTP/2 frame logging through a
 * java.util.logging Logger, Parse, Firebase and billing callbacks that resume a CancellableTask,
 * codec adapter creation, per-item layout records, a work-dependency query and remote-config
 * rollout parsing. The only shared state is the holder/extra pair, which buildMap, reset and the
 * layout-record methods change in place.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Trace
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.Surface

import androidx.recyclerview.widget.c0_2
import androidx.recyclerview.widget.m0_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import attrs.AttributeKey
import attrs.AttributeSet

import availability.ApiAvailability

import billing.BillingOutcome
import billing.PurchasesListener

import bytes.ByteData
import bytes.ByteQueue

import callbacks.SwitchFunction

import codec.AdapterFactory
import codec.AsyncBufferEnqueuer
import codec.AsyncCodecAdapter
import codec.BufferEnqueuer
import codec.CallbackHandler
import codec.CodecInfo
import codec.ThreadSupplier

import collection.IndexedArrayMap
import collection.LongKeyedArray
import collection.SparseArrays

import collections.IterableHelpers
import collections.ListHelpers

import com.android.billingclient.api.Purchase
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.zzadk
import com.google.android.gms.internal.firebase_auth_api.zzads
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.base.Preconditions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.RecaptchaActivity
import com.parse.ParseException
import com.parse.SaveCallback

import common.DirectBufferEnqueuer
import common.PrefHelper

import compat.ContextHelper

import config.CodecConfiguration

import continuations.CancellableTask

import controls.CodecController

import diagnostics.PlayLogger

import dispatch.PairRunnable
import dispatch.TripleRunnable

import errors.FrameError

import extractor.ContainerExtractor
import extractor.ExtensionLoader

import failures.ResultFactory

import fetch.ConfigSnapshot
import fetch.ConfigStore

import functions.BinaryFunction
import functions.UnaryFunction

import helpers.ResumeHelper

import http.Call
import http.Callback
import http.ExecutorCall
import http.Response

import layout.ItemInfo

import logging.AppLog

import login.LoginManager

import mapping.ClassMapping

import media.MimeTypeRules
import media.PlayerUpdate
import media.TrackFormat

import model.FrameSettings
import model.StateOwner

import platform.DeviceUtil

import playcore.ConnectedTask

import account3.AuthProvider

import purchases.Product
import purchases.PurchaseResult

import referral.DebugLog
import referral.DeviceId
import referral.ReferralClient

import registry.Registrable

import remote.ConfigClientException

import results.Outcome
import app.coroutine.lazy.Unit

import review.ReviewClient
import review.ReviewException
import review.ReviewRequestTask

import reviewcodes.ErrorCodes

import rollouts.AssignmentBuilder
import rollouts.RolloutsSnapshot

import runtime.Directions
import runtime.MutableValue
import runtime.MutationPolicy
import runtime.States

import saveable.Saver
import saveable.SaverScope

import serialization.ClassValueMap
import serialization.ParametrizedCache
import serialization.ParametrizedEntry
import serialization.SoftCacheEntry
import serialization.TypeKey

import app.serialization.Serializer

import signin.SignInResult

import sqlite.BoundQuery

import storage.LockedStorage

import support.Host
import support.IntentBuilder

import text.Strings

import tracking.AdvertisingInfo

import transport.HttpTransport
import transport.SettingKey

import types.ClassRef
import types.TypeRef

import ui.StateValue

import userimpl.UserRecord

import java.io.IOException
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import java.util.logging.Logger

import org.json.JSONException

// Shared holder for several small components; what holder and extra contain depends on kind.
class ServiceAdapter : AdapterFactory, OnCompleteListener<Any?>, Registrable, Callback, PurchasesListener,
    SaveCallback, ParametrizedCache, Saver {
    /**
     * Each constructor sets this once. Among the shown methods only onComplete reads it, to choose
     * its branch; every other method relies on the caller having used the right constructor.
     */
    @JvmField
    val kind: Int

    /**
     * The first component slot. Its runtime type depends on the constructor, for example a Logger
     * for kind 25 or an IndexedArrayMap for kind 19.
     */
    @JvmField
    var holder: Any? = null

    /**
     * The second component slot. It can be null: kind 23 leaves it null until putIdentity runs,
     * buildMap clears it, and reset clears it too.
     */
    @JvmField
    var extra: Any? = null



    /**
     * Sets only kind and leaves both slots null. The Char argument only tells this overload apart
     * from the others.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Stores the slots as given, with no checks. The caller must supply objects that match the
     * casts the intended methods make, for example a RecaptchaActivity and a String for onComplete
     * with kind 7, or two functions for save and restore.
     */
    constructor(kind: Int, holder: Any?, extra: Any?) {
        this.kind = kind
        this.holder = holder
        this.extra = extra
    }

    companion object {
        /**
         * Returns the deviceInfo of the ReferralClient singleton, or null when there is no
         * instance or it has no deviceInfo. getDeviceInfo dereferences this result with !!, so it
         * throws in either null case.
         */
        @JvmStatic fun current(): ServiceAdapter? {
            return ReferralClient.getInstance()?.deviceInfo
        }

        /**
         * True for null, for the empty string, and for the sentinel that getAppVersion and
         * getDeviceInfo return when they have no real value.
         */
        @JvmStatic fun isNoValue(value: String?): Boolean { return TextUtils.isEmpty(value) || value == "bnc_no_value" }

        /**
         * Hex-encodes at most 64 bytes for log lines and adds "..." when more bytes remain. A
         * 10-byte queue is rendered whole; a 100-byte queue yields 64 bytes of hex followed by the
         * ellipsis.
         */
        @JvmStatic fun preview(source: ByteQueue): String {
            val size = source.size
            if (size <= 64L) return source.readAll().hex()
            return source.readBytes(Math.min(size, 64L).toInt()).hex() + "..."
        }
    }

    /**
     * Kind 3 memo: the function in holder is computed once per class and stored in the
     * ConcurrentHashMap in extra. Two threads that miss at the same time may both run the
     * function. putIfAbsent keeps the first stored result and the other thread returns that one,
     * so every caller sees a single value per key. A null result makes putIfAbsent throw
     * NullPointerException, because ConcurrentHashMap rejects null values.
     */
    fun getOrCreate(key: Class<*>): Any? {

        val holder_map = (this.extra as ConcurrentHashMap<Any?, Any?>)
        var res = holder_map.get(key)
        if (res == null) {
            res = (this.holder as UnaryFunction).invoke(key)
            val existing = holder_map.putIfAbsent(key, res)
            if (existing != null) res = existing
        }
        return res
    }

    /**
     * Kind 12 keeps the states map in holder. extra gets a memoized nullable value from
     * LockedStorage, built from a SwitchFunction bound to this instance with tag 7.
     */
    constructor(states: Map<*, *>) {
        this.kind = 12
        this.holder = states
        this.extra = LockedStorage("Java nullability annotation states").memoizedNullable(SwitchFunction(this, 7))
    }

    /**
     * Kind 24: requestReview reads the client from holder. extra holds a Handler bound to the main
     * looper.
     */
    constructor(client: ReviewClient) {
        this.kind = 24
        this.extra = Handler(Looper.getMainLooper())
        this.holder = client
    }

    /**
     * Kind 6 fills holder with the string entries for an apple.com provider sign-in, read from the
     * Firebase app and auth object. The empty custom-params bundle in extra is nested under its
     * own key. checkNotDeleted runs before each read of the app, so a deleted app makes
     * construction throw. The custom auth domain is stored explicitly as null.
     */
    constructor(auth: FirebaseAuth) {
        this.kind = 6
        val bundle = Bundle()
        this.holder = bundle
        val customParams = Bundle()
        this.extra = customParams
        val app = auth.a
        app.checkNotDeleted()
        bundle.putString("com.google.firebase.auth.KEY_API_KEY", app.options.apiKey)
        bundle.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com")
        bundle.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams)
        bundle.putString("com.google.firebase.auth.internal.CLIENT_VERSION", zzads.zza().zzb())
        bundle.putString("com.google.firebase.auth.KEY_TENANT_ID", auth.b())
        app.checkNotDeleted()
        bundle.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", app.name)
        bundle.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)
    }

    /**
     * Kind 3 pairs the compute function with an empty concurrent map; getOrCreate is the only
     * shown reader.
     */
    constructor(compute: UnaryFunction) {
        this.kind = 3
        this.holder = compute
        this.extra = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 0: queryPrerequisites reads the database from holder. extra gets a DependencyInsertion
     * bound to the same database.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        this.holder = database
        this.extra = DependencyInsertion(database, 0)
    }

    /**
     * Kind 10 wraps the initial value in a state object created with the default mutation policy;
     * getDelegate reads its current value back.
     */
    constructor(owner: StateOwner, value: StateValue) {
        this.kind = 10
        this.holder = owner
        this.extra = States.create(value, MutationPolicy.defaultPolicy)
    }

    /**
     * Kind 17 puts the context in extra, which is where getAppVersion and getDeviceInfo look for
     * it. holder gets an AdvertisingInfo with a null id and limitTracking 0. Every other kind puts
     * the context in holder and leaves extra null, so getAppVersion on such an instance returns
     * the sentinel.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                this.extra = context
                val info = AdvertisingInfo()
                info.advertisingId = null
                info.limitTracking = 0
                this.holder = info
            }
            else -> {
                this.holder = context
                this.extra = null
            }
        }
    }

    /**
     * Kind 19 sets up the two maps that the layout-record methods use. Kind 21 pairs an empty
     * SparseIntArray with the shared ApiAvailability. Any other kind starts a "Segment-Stats"
     * HandlerThread with priority 10 and binds a CallbackHandler with tag 2 to its looper.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                this.holder = IndexedArrayMap(0)
                this.extra = LongKeyedArray(null)
            }
            21 -> {
                val availability = ApiAvailability.INSTANCE
                this.holder = SparseIntArray()
                this.extra = availability
            }
            else -> {
                this.extra = HashMap<Any?, Any?>()
                val thread = HandlerThread("Segment-Stats", 10)
                // The thread must be started before thread.looper is read, because
                // HandlerThread.getLooper returns null for a thread that was never started.
                thread.start()
                this.holder = CallbackHandler(thread.looper, this, 2)
            }
        }
    }

    /**
     * Kind 4: createAdapter takes its callback thread from holder and its queueing thread from
     * extra. Both suppliers are built for the same track type.
     */
    constructor(trackType: Int) {
        this.kind = 4
        val callbackThreads = ThreadSupplier(trackType, 0)
        val queueingThreads = ThreadSupplier(trackType, 1)
        this.holder = callbackThreads
        this.extra = queueingThreads
    }

    /**
     * Kind 15 wraps an ExecutorCall and the callback to notify. onResponse and onFailure use this
     * pair.
     */
    constructor(call: ExecutorCall, callback: Callback) {
        this.kind = 15
        this.extra = call
        this.holder = callback
    }

    /**
     * Kind 22: getCached calls the factory in holder and caches per class in the ClassValueMap in
     * extra.
     */
    constructor(factory: BinaryFunction) {
        this.kind = 22
        this.holder = factory
        this.extra = ClassValueMap()
    }

    /**
     * Kind 23 leaves extra null. putIdentity creates the pending map the first time it is called.
     */
    constructor(attributes: AttributeSet) {
        this.kind = 23
        this.holder = attributes
    }

    /**
     * Kind 9: createExtractor sets the flag in extra once the extension class proves missing, and
     * after that it always returns null.
     */
    constructor(loader: ExtensionLoader) {
        this.kind = 9
        this.holder = loader
        this.extra = AtomicBoolean(false)
    }

    /**
     * Merges the pending identity map in extra with the entries in holder. Existing entries are
     * copied only for keys that are not already pending, so pending values win. Example: holder
     * {A=1, B=2} and pending {B=3} give {A=1, B=3}. With nothing pending (extra is null), holder
     * is returned unchanged.
     */
    fun buildMap(): AttributeSet {
        val list = this.extra
        if (list != null) {
            for ((k, v) in ((this.holder as AttributeSet).data as Map<*, *>)) {
                if (!(this.extra as IdentityHashMap<Any?, Any?>).containsKey(k)) {
                    (this.extra as IdentityHashMap<Any?, Any?>)[k as AttributeKey] = v
                }
            }
            // Clearing extra afterwards makes a later putIdentity start a new map instead of
            // changing the one now inside the returned AttributeSet.
            this.holder = AttributeSet(this.extra as IdentityHashMap<Any?, Any?>)
            this.extra = null
        }
        return this.holder as AttributeSet
    }

    /**
     * Stages an entry keyed by reference identity, so two equal but distinct keys stay separate
     * and a repeated key overwrites its staged value. Nothing reaches holder until buildMap runs.
     */
    fun putIdentity(key: AttributeKey, value: Any?) {
        if (this.extra == null) {
            this.extra = IdentityHashMap<Any?, Any?>(1)
        }
        (this.extra as IdentityHashMap<Any?, Any?>).put(key, value)
    }

    /**
     * Parse save callback: with no exception it resumes the continuation in holder with Unit.
     * Otherwise it logs the error and resumes the continuation with a failure that wraps the
     * exception.
     */
    override fun done(e: ParseException?) {
        val continuation = this.holder as CancellableTask
        if (e == null) {
            continuation.resumeWith(Outcome(Unit.INSTANCE))
        } else {
            AppLog.error("ParseAccountDataSource", "Parse save file error: " + e.message)
            e.printStackTrace()
            ResumeHelper.resume(ResultFactory.createFailure(e), continuation)
        }
    }

    /**
     * Kind 7 opens the task's Uri from a RecaptchaActivity. Every other kind treats the task as a
     * login step and resumes the continuation in extra.
     */
    override fun onComplete(task: Task<Any?>) {
        when (this.kind) {
            7 -> {
                val continuation2 = this.holder as RecaptchaActivity
                val web_intent = Intent("android.intent.action.VIEW")
                // Resolving a VIEW intent with no data only checks whether any activity can handle
                // VIEW at all; if none can, the Uri is never opened.
                val resolveActivityInfo = continuation2.packageManager.resolveActivity(web_intent, 0)
                val str = this.extra as String
                if (resolveActivityInfo != null) {
                    val std_version = "android.support.customtabs.action.CustomTabsService"
                    // When no service answers the custom-tabs action, a plain VIEW intent for the
                    // Uri is started directly. It is tagged with extra's string as the application
                    // id extra.
                    if (continuation2.packageManager.queryIntentServices(Intent(std_version), 0).isNullOrEmpty()) {
                        val new_intent_date = Intent("android.intent.action.VIEW", task.result as Uri)
                        new_intent_date.putExtra("com.android.browser.application_id", str)
                        new_intent_date.addFlags(1073741824)
                        new_intent_date.addFlags(268435456)
                        continuation2.startActivity(new_intent_date)
                    } else {
                        // Otherwise IntentBuilder supplies both the intent and an options bundle.
                        // The intent gets the same two flags and the Uri, and ContextHelper starts
                        // it with those options.
                        val tabsIntent = IntentBuilder(9, false).build()
                        val intent = tabsIntent.intent as Intent
                        intent.addFlags(1073741824)
                        intent.addFlags(268435456)
                        intent.setData(task.result as Uri)
                        ContextHelper.startActivity(continuation2, intent, tabsIntent.options as Bundle?)
                    }
                } else {
                    // No activity can view the Uri, so after logging, the activity and extra's
                    // string are passed to zzadk.zzb.
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzadk.zzb(continuation2, str)
                }
            }
            else -> {
                // The token is the user's primaryToken, or secondaryToken when that is null.
                // Success needs both a successful task and a non-null token; a successful task
                // with no token still resumes with a failure.
                val user = (this.holder as LoginManager).auth.f
                var token: String? = null
                if (user != null) token = (user as UserRecord).info.primaryToken
                if (token == null) {
                    token = if (user != null) (user as UserRecord).info.secondaryToken else null
                }
                val successful = task.isSuccessful
                val continuation = this.extra as CancellableTask
                if (successful && token != null) {
                    val res = if (user != null) (user as UserRecord).info.label else null
                    val fbook = SignInResult(AuthProvider.FACEBOOK, 3, token, res)
                    continuation.resumeWith(Outcome(fbook))
                } else {
                    val exception = task.exception
                    exception?.printStackTrace()
                    val failure = task.exception
                    // createFailure needs a Throwable, so a failed task with no exception resumes
                    // with a plain Exception.
                    ResumeHelper.resume(ResultFactory.createFailure(failure ?: Exception()), continuation)
                }
            }
        }
    }

    /**
     * Resumes the continuation at most once: later updates return early once it is done. Response
     * code 0 with a non-null first purchase yields a PurchaseResult with the Product from extra.
     * Any other code, a null or empty list, or a null first entry resumes with a RuntimeException
     * failure.
     */
    override fun onPurchasesUpdated(result: BillingOutcome, purchases: MutableList<Purchase?>?) {

        val continuation = this.holder as CancellableTask
        if (continuation.isDone()) return
        if (result.responseCode == 0) {
            if (purchases != null) {
                val purchase = ListHelpers.firstOrNull(purchases) as Purchase?
                if (purchase != null) {
                    // Reads "token" from the purchase JSON and falls back to "purchaseToken". If
                    // neither key exists, the inner optString yields an empty string, which
                    // becomes the token.
                    val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
                    continuation.resumeWith(Outcome(PurchaseResult(this.extra as Product, token)))
                    return
                }
            }
            ResumeHelper.resume(ResultFactory.createFailure(RuntimeException()), continuation)
        } else ResumeHelper.resume(ResultFactory.createFailure(RuntimeException()), continuation)
    }

    /**
     * Kind 2 stores the host in extra and leaves holder null.
     */
    constructor(host: Host) {
        this.kind = 2
            this.extra = host
    }

    /**
     * Both outcomes are posted to the call's callbackExecutor, so the callback in holder runs on
     * that executor rather than on the thread that finished the call. Each outcome uses its own
     * TripleRunnable tag, 8 here and 7 for responses.
     */
    override fun onFailure(call: Call, th: Throwable) { (this.extra as ExecutorCall).callbackExecutor.execute(TripleRunnable(this, 8, this.holder as Callback, th)) }
    override fun onResponse(call: Call, response: Response) {
        (this.extra as ExecutorCall).callbackExecutor.execute(TripleRunnable(this, 7, this.holder as Callback, response))
    }


        /**
         * Every frame logger returns before building any text unless the logger accepts the level.
         * Ping lines always report ack=false.
         */
        fun logPing(direction: Int, load: Long) {
        if(isLoggable2()) {
            val log = Directions.describe(direction) + " PING: ack=false bytes=" + load
            (this.holder as Logger).log(this.extra as Level, log)
        }
    }

    /**
     * The line shows the stream id, the end-of-stream flag, the declared byteCount, and a hex
     * preview of at most 64 bytes taken from source.
     */
    fun logData(direction: Int, streamId: Int, source: ByteQueue, byteCount: Int, inFinished: Boolean) {
        if(isLoggable2()) {
            val type = Directions.describe(direction)
             val log = type + " DATA: streamId=" + streamId + " endStream=" + inFinished + " length=" + byteCount + " bytes=" + preview(source)
            (this.holder as Logger).log(this.extra as Level, log)
        }
    }

    /**
     * Includes only the settings whose bit is set, so an unset value never shows as zero. EnumMap
     * prints keys in SettingKey declaration order.
     */
    fun logSettings(direction: Int, settings: FrameSettings) {
        if(isLoggable2()) {
            val builder = StringBuilder().append(Directions.describe(direction)).append(" SETTINGS: ack=false settings=")
            val settings_map = EnumMap<SettingKey, Int>(SettingKey::class.java)
            for (key in SettingKey.values()) {
                if (settings.isSet(key.bit)) settings_map.put(key, settings.values[key.bit])
            }
            val log = builder.append(settings_map.toString()).toString()
            (this.holder as Logger).log(this.extra as Level, log)
        }
    }
    /**
     * Prints the increment exactly as passed, whatever its value.
     */
    fun logWindowUpdate(windowSizeIncrement: Long, direction: Int, streamId: Int) {
        if(isLoggable2()) {
            val type = Directions.describe(direction)
            val log = type + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement
             (this.holder as Logger).log(this.extra as Level, log)
        }
    }

    /**
     * Kind 25 logs through the Logger named after HttpTransport. checkNotNull throws
     * NullPointerException with the message "level" when level is null.
     */
    constructor(level: Level) {
        this.kind = 25
        val handler_logger = Logger.getLogger(HttpTransport::class.java.name)
        this.extra = Preconditions.checkNotNull(level, "level")
        this.holder = Preconditions.checkNotNull(handler_logger, "logger")
    }

    /**
     * Each frame logger calls this first, so message strings are built only when the logger would
     * accept the level.
     */
    fun isLoggable2(): Boolean = (this.holder as Logger).isLoggable((this.extra as Level))

    /**
     * A null errorCode is printed as "null" by the string concatenation.
     */
    fun logRstStream(direction: Int, streamId: Int, errorCode: FrameError?) {
        if(isLoggable2()) {
            val type = Directions.describe(direction)
            val log = type + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode
             (this.holder as Logger).log(this.extra as Level, log)
        }
    }

    /**
     * error.toString() on a null error gives "null". debugData is written into a new ByteQueue
     * because preview takes a queue; length reports the full size even when the preview is cut at
     * 64 bytes.
     */
    fun logGoAway(direction: Int, lastStreamId: Int, error: FrameError?, debugData: ByteData) {
        if(isLoggable2()) {
            val type = Directions.describe(direction)
            val errorCode = error.toString()
            val length = debugData.length()
             val log = "$type GO_AWAY: lastStreamId=$lastStreamId errorCode=${errorCode} length=${length} bytes=" + preview(ByteQueue().apply { this.write(debugData) })
            (this.holder as Logger).log(this.extra as Level, log)
        }
     }

    /**
     * Returns this package's versionName. It returns the sentinel when extra holds no Context,
     * when the lookup throws, or when versionName is null or empty. That last step also keeps the
     * final !! from throwing.
     */
    fun getAppVersion(): String {
        val context = this.extra as Context?
        var res: String? = ""
        if (context != null) {
            try {
                res = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
            } catch (e: Exception) {
                DebugLog.debug("Caught Exception, error obtaining AppVersion " + e.message)
                res = ""
            }
        }
        if (TextUtils.isEmpty(res)) res = "bnc_no_value"
        return res!!;
    }

    /**
     * android_id is read only when a context exists and the current advertising id is empty.
     * Otherwise, or when android_id is null, the result is a random UUID kept in preferences,
     * generated and stored the first time, and isReal becomes false. Example: with an advertising
     * id present, the stored UUID is returned with isReal false.
     */
    fun getDeviceInfo(): DeviceId {
        val res = DeviceId()
        res.isReal = true
        res.value = "bnc_no_value"
        // current()!! throws when no ReferralClient instance or deviceInfo is available.
        val use_env_uuid_condition = TextUtils.isEmpty((current()!!.holder as AdvertisingInfo).advertisingId)
        val context = this.extra as Context?

        val android_id = if((context != null) && use_env_uuid_condition) Settings.Secure.getString(context.contentResolver, "android_id") else null
        var uuid = android_id
        if (uuid == null) {
            uuid = PrefHelper.getInstance(context).getString("bnc_randomly_generated_uuid")
            // A stored value equal to the sentinel counts as missing, just like an empty one, so a
            // fresh UUID replaces it.
            if (TextUtils.isEmpty(uuid) || uuid == "bnc_no_value")  {
                uuid = UUID.randomUUID().toString()
                PrefHelper.getInstance(context).setString("bnc_randomly_generated_uuid", uuid)
            }
            res.isReal = false
        }
        res.value = uuid
        return res
    }

    /**
     * Kind 10: returns the state's current value, so the result can change whenever that state is
     * set elsewhere.
     */
    fun getDelegate(): StateValue = (this.extra as MutableValue).value as StateValue

    /**
     * Clears both slots. After this, any method that casts holder or extra to a non-null type
     * fails.
     */
    fun reset() {
        this.holder = null
        this.extra = null
    }

    /**
     * Cache with two levels. The ClassValueMap in extra gives each class an entry holding a
     * SoftReference to a table, so the table can be reclaimed under memory pressure and later
     * rebuilt empty. Inside the table, the list of TypeKey-wrapped arguments is the key. A factory
     * exception is stored as a failure value too, so a failing combination returns the same
     * failure without running the factory again.
     */
    override fun getCached(descriptor: ClassRef, argImpl: ArrayList<*>): Any? {
        val javaClass = ClassMapping.toJavaClass(descriptor)
        val reverse_cache = (this.extra as ClassValueMap).get(javaClass) as SoftCacheEntry
        var cached = reverse_cache.ref.get()
        if (cached == null) {
            // Double-checked under the entry's lock, so at most one new table replaces a cleared
            // reference and concurrent callers share it.
            synchronized(reverse_cache) {
                cached = reverse_cache.ref.get()
                if (cached == null) {
                    cached = ParametrizedEntry()
                    reverse_cache.ref = SoftReference<Any?>(cached)
                }
            }
        }
        val z = cached as ParametrizedEntry
        val key = ArrayList<Any?>(IterableHelpers.sizeOrDefault(argImpl, 10))
        for (argument in argImpl as ArrayList<TypeRef>) {
            key.add(TypeKey(argument))
        }
        val entries = z.map
        var value = entries.get(key)
        if (value == null) {
            val result: Any? = try {
                (this.holder as BinaryFunction).invoke(descriptor, argImpl) as Serializer?
            } catch (e: Throwable) {
                ResultFactory.createFailure(e)
            }
            val outcome = Outcome(result)
            // Two threads that miss may both run the factory. putIfAbsent keeps the first stored
            // Outcome and the other thread returns that one.
            value = entries.putIfAbsent(key, outcome)
            if (value == null) value = outcome
        }
        return (value as Outcome).value
    }

    /**
     * Saver pair: save runs the function in holder and restore runs the one in extra. Both must
     * have been supplied through the three-argument constructor.
     */
    override fun save(scope: SaverScope, value: Any?): Any? { return (this.holder as BinaryFunction).invoke(scope, value) }

    override fun restore(value: Any?): Any? { return (this.extra as UnaryFunction).invoke(value) }

    /**
     * Kind 24. Without a service, returns an already-failed task whose ReviewException carries
     * status -1. With a service, posts a ConnectedTask to the service's handler and returns the
     * task of the TaskCompletionSource, which completes when the request runs.
     */
    fun requestReview(): Task<*> {
        val manager = this.holder as ReviewClient
        val logger = ReviewClient.logger
        logger.info("requestInAppReview (%s)", manager.packageName)
        val service = manager.service
        val task: Task<*>
        if (service == null) {
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore",
                    PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version"))
            }
            val messages = ErrorCodes.MESSAGES
            // The message is "Review Error(-1): " followed by the message and link from
            // ErrorCodes. When MESSAGES has no entry for -1, nothing follows it.
            val s = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                if (!messages.containsKey(-1)) ""
                else Strings.concat(messages.get(-1) as String,
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    ErrorCodes.LINKS.get(-1) as String, ")"))
            val status = Status(-1, s, null, null)
            task = Tasks.forException<Any?>(ReviewException(status))
        } else {
            val source = TaskCompletionSource<Any?>()
            val request = ReviewRequestTask(manager, source, source)
            val connected = ConnectedTask(service, source, source, request)
            service.getHandler().post(connected)
            task = source.task
        }
        return task
    }

    /**
     * Posts the update to the Handler in holder, or does nothing when holder is null.
     */
    fun postAction(update: PlayerUpdate) {
        val h = this.holder as Handler?
        if (h != null) h.post(PairRunnable(13, this, update))
    }

    /**
     * Looks up the extension constructor while holding the flag's lock. A ClassNotFoundException
     * sets the flag, so this and every later call return null. Any other lookup error is wrapped
     * and rethrown, and the flag stays clear, so the next call tries again. The lookup happens on
     * each call, because the constructor is not kept here.
     */
    fun createExtractor(vararg args: Any?): ContainerExtractor? {
        val lock = this.extra as AtomicBoolean
        val constructor = synchronized(lock) {
            if (!(this.extra as AtomicBoolean).get()) {
                try {
                    (this.holder as ExtensionLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (this.extra as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else null
        }
        if (constructor == null) return null
        try {
            // args go straight to the constructor. A count or type mismatch surfaces as the
            // wrapped IllegalStateException.
            return constructor.newInstance(*args) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Creates the codec by name and picks a buffer enqueuer by SDK level. Below 34, or on 34 for a
     * mime type MimeTypeRules rejects, it uses the async enqueuer on the queueing thread with
     * flags 0. Otherwise it uses the direct enqueuer with flags 4. Example: SDK 33 gives async;
     * SDK 34 with an eligible type gives direct; SDK 35 always gives direct.
     */
    @Throws(IOException::class)
    override fun createAdapter(config: CodecConfiguration): AsyncCodecAdapter {
        val name = (config.codecInfo as CodecInfo).name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Trace.beginSection("createCodec:" + name)
            codec = MediaCodec.createByCodecName(name)
            val format = config.format as TrackFormat
            val sdk = DeviceUtil.sdkInt
            val enqueuer: BufferEnqueuer
            val flags: Int
            if (sdk < 34 || sdk < 35 && !MimeTypeRules.isEligible(format.sampleMimeType)) {
                enqueuer = AsyncBufferEnqueuer(codec, (this.extra as ThreadSupplier).get() as HandlerThread)
                flags = 0
            } else {
                enqueuer = DirectBufferEnqueuer(codec, 16)
                flags = 4
            }
            adapter = AsyncCodecAdapter(codec, (this.holder as ThreadSupplier).get() as HandlerThread, enqueuer, config.controller as CodecController?)
            Trace.endSection()
            val surface = config.surface as Surface?
            // without a surface, detached mode is requested where supported
            val configureFlags = if (surface == null && (config.codecInfo as CodecInfo).detachedSurfaceSupported && sdk >= 35) flags or 8 else flags
            AsyncCodecAdapter.initialize(adapter, config.mediaFormat as MediaFormat?, surface, config.crypto as MediaCrypto?, configureFlags)
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists, cleanup goes through its release instead of the bare codec;
            // the exception is always rethrown.
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Scans the LongKeyedArray from the end for bc by identity and marks only the last matching
     * slot DELETED. The garbage flag defers compaction. The record mapped to bc is then cleared
     * and passed to m0_2.d.c.
     */
    fun removeEntry(bc: c0_2) {
        val changedHolders = (this.extra as LongKeyedArray)
        var _index = changedHolders.size() - 1
        while(_index >= 0) {
            if (bc !== changedHolders.valueAt(_index)) {
                _index -= 1
                continue
            }
            if (changedHolders.values[_index] !== SparseArrays.DELETED) {
                changedHolders.values[_index] = SparseArrays.DELETED
                changedHolders.garbage = true
            }
            break
        }
        val entry_named = (this.holder as IndexedArrayMap).remove(bc) as m0_2?
        if (entry_named != null) {
            entry_named.a = 0
            entry_named.b = null
            entry_named.c = null
            m0_2.d.c(entry_named) // return the record to its pool
        }
    }

    /**
     * Clears only bit 1 of the record for bc, leaving bits 4 and 8, which takeFlags reads. A
     * missing record is ignored.
     */
    fun clearFlag(bc: c0_2) {
        val layout = (this.holder as IndexedArrayMap).get(bc) as m0_2?
        if (layout == null) return
        layout.a = layout.a and 1.inv()
    }

    /**
     * Returns work_spec_id for every dependency row with the given prerequisite_id, in cursor
     * order. A null id is bound as NULL, and in SQL "= NULL" matches no rows, so the list comes
     * back empty.
     */
    fun queryPrerequisites(_id: String?): ArrayList<String?> {

        val pojo = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (_id == null) pojo.bindNull(1) else pojo.bindString(1, _id)
        val db_name: WorkDatabase = this.holder as WorkDatabase_Impl
        db_name.b()
        val _query_builder = db_name.m(pojo, null)
        val list = try {
            val rows = ArrayList<String?>(_query_builder.count)
            while (_query_builder.moveToNext()) {
                rows.add(if (_query_builder.isNull(0)) null else _query_builder.getString(0))
            }
            rows
        } finally {
            _query_builder.close()
            pojo.release()
        }
        return list
    }

    /**
     * Builds one assignment per rollout entry. A JSONException in any entry aborts the whole parse
     * with ConfigClientException instead of skipping that entry.
     */
    fun parseRollouts(configContainer: ConfigSnapshot): RolloutsSnapshot {
        val runtimeRollouts = configContainer.rolloutMetadata
        val fetchTime = configContainer.fetchTime
        val rolloutsStateBuilderSet = HashSet<Any?>()

        for (i in 0 until runtimeRollouts.length()) {
            try {
                val runtimeRollout = runtimeRollouts.getJSONObject(i)
                val rolloutId = runtimeRollout.getString("rolloutId")
                val affectedParameterKeys = runtimeRollout.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {

                       val fmt = String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                           rolloutId, affectedParameterKeys)
                        Log.w("FirebaseRemoteConfig", fmt)

                }

                // Only the first affected key is used. An empty array gives an empty key, which
                // leads to an empty value unless a stored config holds one under "".
                val parameterKey = affectedParameterKeys.optString(0, "")

                // First check fetched rollout parameters for the parameter value.
                val fetchedContainer = (this.holder as ConfigStore).getBlocking()
                val parameterValue = fetchedContainer?.let { rolloutParameters ->
                    try {
                        rolloutParameters.parameters.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } ?: run {
                    // Next check active rollout parameters for the parameter value.
                    val activeContainer = (this.extra as ConfigStore).getBlocking()
                    activeContainer?.let { rolloutParameters ->
                        try {
                            rolloutParameters.parameters.getString(parameterKey)
                        } catch (e: JSONException) {
                            null
                        }
                    } ?: ""
                }
                val builder = AssignmentBuilder()
                if (rolloutId == null) throw NullPointerException("Null rolloutId")
                builder.rolloutId = rolloutId
                val variantId = runtimeRollout.getString("variantId")
                if (variantId == null) throw NullPointerException("Null variantId")
                builder.variantId = variantId
                if (parameterKey == null) throw NullPointerException("Null parameterKey")
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.fetchTime = fetchTime
                builder.setFlags = builder.setFlags or 0x1
                rolloutsStateBuilderSet.add(builder.build())
            } catch (e: JSONException) {
                throw ConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }

        return RolloutsSnapshot(rolloutsStateBuilderSet)
    }


    /**
     * Consumes one flag. If bc has a record with that bit set, the bit is cleared and the matching
     * info is returned; otherwise the result is null. A flags value other than 4 or 8 that matches
     * a set bit clears it and then throws.
     */
    fun takeFlags(bc: c0_2, flags: Int): ItemInfo? {
        val map = this.holder as IndexedArrayMap
        val i = map.indexOfKey(bc)
        if (i < 0) return null

        val layout_named = map.valueAt(i) as m0_2?
        val info : ItemInfo?
        if (layout_named != null && (layout_named.a and flags) != 0) {
            layout_named.a = layout_named.a and flags.inv()
            // 4 selects the pre-layout info, 8 the post-layout info
            if (flags == 4) info = layout_named.b
            else if (flags == 8) info = layout_named.c
            else throw IllegalArgumentException("Must provide flag PRE or POST")
            // Once neither bit 4 nor bit 8 remains, the record is removed at its index, cleared
            // and passed to m0_2.d.c, even if bit 1 is still set. Example: a=12 and flags 4 gives
            // a=8 and keeps the record; a later call with 8 gives a=0 and removes it.
            if ((layout_named.a and 12) == 0) {
                map.removeAt(i)
                layout_named.a = 0
                layout_named.b = null
                layout_named.c = null
                val pool_recycle = m0_2.d
                pool_recycle.c(layout_named)
            }
            return info
        }
        return null
    }

    /**
     * Gets or creates the record for bc, overwrites its post info and sets bit 8, so takeFlags(bc,
     * 8) returns this info. A null info is stored and flagged like any other value.
     */
    fun addPostInfo(bc: c0_2, info: ItemInfo?) {
        val layout_named = (this.holder as IndexedArrayMap)
        var _xml = layout_named.get(bc) as m0_2?
        if (_xml == null) {
            _xml = m0_2.a()
            layout_named.put(bc, _xml)
        }
        _xml.c = info
        _xml.a = _xml.a or 8
    }
}
