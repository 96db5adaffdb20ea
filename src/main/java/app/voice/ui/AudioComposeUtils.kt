/*
 * Gathers static helpers in a companion object: Compose pieces for a recorder control panel,
 * sign-in form submitters whose mask bits pick defaults, SQLite schema readers, text-selection
 * anchor logic, a tabs-session warm-up, a permission and app-op check, and small encoding and
 * geometry utilities. RecorderControls and RecordingControls route actions to ActionButton and to
 * the nested SoundIndicatorButton, SoundLevelIndicator and IndicatorBar. AccuracySelector goes
 * through Crossfade to TransitionCrossfade. readForeignKeys fills a buffer from newBufferOf10 and
 * seals it with finalizeBuffer. notifyUriChanged runs ensureConnected first, and both hold
 * TabsPrefetcher.lock while they read or set the shared session.
 */
package app.voice.ui

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.graphics.RectF
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.RemoteException
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import anim.RotationKeyframes
import auth.CredentialsState
import auth.PhoneState
import auth.SignInForm
import auth.Validity
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.internal.Preconditions
import common.ConnectionManager
import common.IconActionButton
import compat.ContextOps
import config.ConfigBuilder
import crossfade.CrossfadeItem
import design.designColors
import design.designSpacing
import design.designTypography
import geometry.Bounds
import graphics.RenderState
import icons.timerIcon
import imaging.BitmapImage
import imaging.ImagePainter
import indicator.BarLevelCalculation
import indicator.IndicatorClickAction
import indicator.PeakFinishedListener
import indicator.SoundIndicatorColor
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Collections
import java.util.Locale
import java.util.TreeMap
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import listbuild.BuildableList
import login.LoginMethod
import login.SignInOption
import plugin.PluginDefinition
import recorder.AccuracyOptionContent
import recorder.IdleControlsContent
import recorder.ListeningControlsContent
import recorder.PanelMode
import recorder.RecorderAction
import recorder.RecorderViewState
import recorder.animateScribePulse
import schema.ForeignKeyEntry
import schema.IndexInfo
import selectable.SelectableInfo
import selection.SelectionLayout
import sqlite.SqlDatabase
import tabscallback.SessionCallback
import tabsprefetch.TabsPrefetcher
import tabsservice.TabsCallbackStub
import tabsservice.TabsService
import tabsservice.TabsServiceProxy
import tabssession.TabsSession
import textselection.BoundaryFunction
import textselection.Selection
import textselection.SelectionAnchor
import textselection.SnappedAnchorProvider
import theme.AppColors
import theme.LocalAppColors
import theme.LocalAppDimens
import theme.LocalAppDurations
import theme.LocalIsDarkTheme
import workimpl.WorkBatch
import workimpl.WorkScheduler
import workutils.EnqueueTask

/**
 * Abstract base whose one instance method, enqueue, relies on the concrete subclass being a
 * WorkScheduler; every other helper lives in the companion and needs no instance.
 */
abstract class AudioComposeUtils {

    /**
     * Wraps one request in a single-element list and a WorkBatch bound to this scheduler. When the
     * batch is not marked enqueued, an EnqueueTask carrying it is handed to the scheduler's task
     * executor rather than run inline; otherwise nothing is scheduled and only a warning is
     * logged.
     */
    fun enqueue(request: WorkRequest) {
        val requests = Collections.singletonList(request)
        // The cast throws ClassCastException unless the concrete subclass is a WorkScheduler; the
        // scheduler is both the owner passed to the batch and the source of the executor.
        val scheduler = this as WorkScheduler
        if (requests.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val batch = WorkBatch(scheduler, requests)
        if (!batch.enqueued) {
            scheduler.taskExecutor.execute(EnqueueTask(batch))
        } else {
            // Logged under WorkBatch's tag with the ids joined by comma and space, so two ids a
            // and b read "Already enqueued work ids (a, b)".
            Logger.get().warning(WorkBatch.TAG, "Already enqueued work ids (" + TextUtils.join(", ", batch.workIds) + ")")
        }
    }

    companion object Helpers {
        /**
         * Nullable shared slot, starting null, exposed to Java as a plain static field with no
         * accessor.
         */
        @JvmField
        var connectionManager: ConnectionManager? = null

        /**
         * Nullable shared slot, starting null, exposed to Java as a plain static field like
         * connectionManager.
         */
        @JvmField
        var renderState: RenderState? = null

        // In the helpers taking a mask, each set bit of the mask selects the default for one argument.

        @JvmStatic
        fun sendWithOptionalText(form: SignInForm, text: String?, smsMode: Boolean, mask: Int) {
            // Bit 1 sends null text and bit 4 forces smsMode to false; the middle argument to
            // submit is always false. Example: mask 5 submits null, false, false whatever text and
            // smsMode were.
            form.submit(if ((mask and 1) != 0) null else text, false, if ((mask and 4) != 0) false else smsMode)
        }

        /**
         * Resolves each argument against its bit (1 address, 2 validity, 4 subject, 8 text, 16
         * smsMode), updates the form's password and email, then publishes a CredentialsState
         * through form.state so whatever observes that state sees the new request.
         */
        @JvmStatic
        fun submitMessageWithValidity(
            form: SignInForm,
            address: String?,
            validity: Validity?,
            subject: String?,
            text: String?,
            smsMode: Boolean,
            mask: Int,
        ) {
            val newAddress = if ((mask and 1) != 0) null else address
            // Bit 2 substitutes a fresh Validity(); when the bit is clear the given validity must
            // be non-null, or the !! throws NullPointerException.
            val newValidity: Validity = if ((mask and 2) != 0) Validity() else validity!!
            val newSubject = if ((mask and 4) != 0) null else subject
            val newText = if ((mask and 8) != 0) null else text
            val newSmsMode = if ((mask and 0x10) != 0) false else smsMode
            // A null address, including one nulled by bit 1, keeps the current password; a
            // non-null one replaces it before the request is built.
            form.password = newAddress ?: form.password
            // Surrounding whitespace is stripped in place, so the form and the published request
            // hold the same trimmed email.
            form.email = form.email.trim()
            // The request snapshots email, password and rememberMe after the two updates above, so
            // those updates must come first or the request would carry stale values.
            val request = CredentialsState(form.email, form.password, form.rememberMe, newValidity, newSubject, newText, newSmsMode)
            form.state.value = request
        }

        /**
         * Mask bits: 1 address, 2 text, 4 smsMode. Switches the form to phone-number login, keeps
         * the stored phone number when no address is given, and publishes a PhoneState holding
         * both the raw number and its E.164 form.
         */
        @JvmStatic
        fun submitPhoneNumber(form: SignInForm, address: String?, text: String?, smsMode: Boolean, mask: Int) {
            val givenAddress = if ((mask and 1) != 0) null else address
            val newText = if ((mask and 2) != 0) null else text
            val newSmsMode = if ((mask and 4) != 0) false else smsMode
            form.inputMethod = LoginMethod.PHONE_NUMBER
            val resolvedAddress = givenAddress ?: form.phoneNumber
            form.phoneNumber = resolvedAddress
            // Upper-casing with Locale.ROOT keeps the region code independent of the device
            // locale, e.g. a Turkish locale would otherwise turn "i" into a dotted capital.
            val region = form.region.value.country.code.uppercase(Locale.ROOT)
            // formatNumberToE164 returns null when the number cannot be formatted for that region;
            // an empty string is stored in that case, while the raw number is still kept in the
            // request.
            val number = PhoneNumberUtils.formatNumberToE164(resolvedAddress, region) ?: ""
            val request = PhoneState(resolvedAddress, number, newText, newSmsMode)
            form.state.value = request
        }

        /**
         * Forwards the option with a null second argument; unlike its neighbours it takes no mask.
         */
        @JvmStatic
        fun submitRequest(form: SignInForm, option: SignInOption) {
            form.submitOption(option, null)
        }

        @JvmStatic
        fun submitTextMessage(form: SignInForm, text: String, smsMode: Boolean, mask: Int) {
            // Because text is non-null, bit 1 substitutes an empty string instead of null; bit 4
            // forces smsMode false and the middle argument is always null. Example: mask 1 submits
            // "" with the given smsMode.
            form.submitText(if ((mask and 1) != 0) "" else text, null, if ((mask and 4) != 0) false else smsMode)
        }

        /**
         * Encodes the characters of [input] between [start] and [end].
         */
        @JvmStatic
        fun CharsetEncoder.encodeToBytes(
            input: CharSequence,
            start: Int,
            end: Int,
        ): ByteArray {
            // Strings skip the encoder and use String.toByteArray with the encoder's charset; only
            // the whole-string case avoids building a substring first.
            if (input is String) {
                if (start == 0 && end == input.length) {
                    return input.toByteArray(charset())
                }
                return input.substring(start, end).toByteArray(charset())
            }
            // Other CharSequence types are encoded by this encoder over a wrapped view of start
            // until end; encode can throw CharacterCodingException when the encoder is set to
            // report malformed or unmappable input.
            val buffer = encode(CharBuffer.wrap(input, start, end))
            var bytes: ByteArray? = null
            // The backing array is returned directly when it holds exactly the encoded bytes.
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                val array = buffer.array()
                // Encoding usually leaves spare room in the array, so reuse happens only when
                // remaining equals the whole array size; e.g. 5 encoded bytes in an 8-byte array
                // fail this test and are copied below.
                if (array.size == buffer.remaining()) {
                    bytes = array
                }
            }
            if (bytes == null) {
                // Copies exactly remaining() bytes starting at the buffer's position into a new
                // array of that size.
                bytes = ByteArray(buffer.remaining())
                buffer.get(bytes)
            }
            return bytes
        }

        @JvmStatic
        fun Charset.getCharsetName(): String = name()

        /**
         * Concatenates the parts inside backticks, so table "notes" with type "INSERT" gives
         * `room_table_modification_trigger_notes_INSERT` ready to use as a quoted SQL identifier.
         */
        @JvmStatic
        fun buildTriggerName(tableName: String, triggerType: String): String {
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }

        /**
         * Runs the caller's block on a fresh ConfigBuilder and then calls build; the built value
         * is not returned, so any effect comes from build itself.
         */
        @JvmStatic
        fun configureAudioSession(block: (ConfigBuilder) -> Unit) {
            val builder = ConfigBuilder()
            block(builder)
            builder.build()
        }

        @JvmStatic
        fun Int.extractBits(shift: Int): Int = (this shr shift) and 0x1f

        @JvmStatic
        fun <T> singletonListOf(value: T): List<T> = Collections.singletonList(value)

        /**
         * Asks the shared session's service to prepare for the uri, passing the session callback
         * and an empty Bundle. When no session exists even after ensureConnected, nothing is sent.
         * A RemoteException from the service call is caught and dropped, so the caller sees no
         * error.
         */
        @JvmStatic
        fun notifyUriChanged(uri: Uri) {
            // Runs before this method takes the lock, so ensureConnected's own lock and unlock
            // finish first and the two critical sections do not nest.
            ensureConnected()
            TabsPrefetcher.lock.lock()
            val session = TabsPrefetcher.session
            if (session != null) {
                val parameters = Bundle()
                try {
                    (session.service as TabsServiceProxy).mayLaunchUrl(session.callback as SessionCallback, uri, parameters)
                } catch (ignored: RemoteException) {
                }
            }
            TabsPrefetcher.lock.unlock()
        }

        /**
         * Creates the shared session at most once while it is missing: under the lock, with a
         * bound client, a new callback is registered through newSession and, on success, wrapped
         * with the service and the client's component into TabsSession.session. A refused or
         * failed newSession stores null, so a later call tries again; without a client nothing
         * changes.
         */
        @JvmStatic
        fun ensureConnected() {
            TabsPrefetcher.lock.lock()
            if (TabsPrefetcher.session == null) {
                val client = TabsPrefetcher.client
                if (client != null) {
                    val callback = SessionCallback()
                    // Binder.attachInterface registers the callback as its own local
                    // implementation for the stub's descriptor, so in-process lookups for that
                    // descriptor return this object.
                    callback.attachInterface(callback, TabsCallbackStub.DESCRIPTOR)
                    Handler(Looper.getMainLooper())
                    val service = client.service as TabsService
                    var session: TabsSession? = null
                    // A RemoteException is treated like a refused session, leaving created false.
                    val created = try {
                        (service as TabsServiceProxy).newSession(callback)
                    } catch (ignored: RemoteException) {
                        false
                    }
                    if (created) {
                        session = TabsSession(service, 5, callback, client.componentName as ComponentName)
                    }
                    TabsPrefetcher.session = session
                }
            }
            TabsPrefetcher.lock.unlock()
        }

        /**
         * Reads every row from the cursor's current position to its end, taking columns id, seq,
         * from and to, and returns the entries in ascending natural order, so ForeignKeyEntry must
         * be Comparable. The cursor is neither rewound nor closed here; that stays with the
         * caller.
         */
        @JvmStatic
        fun readForeignKeys(cursor: Cursor): List<ForeignKeyEntry> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            // The buffer is created by newBufferOf10 and sealed by finalizeBuffer before sorting,
            // so an empty cursor ends up as the shared empty list.
            val entries = newBufferOf10<ForeignKeyEntry>()
            while (cursor.moveToNext()) {
                val id = cursor.getInt(idColumnIndex)
                val sequence = cursor.getInt(seqColumnIndex)
                val from = cursor.getString(fromColumnIndex)
                val to = cursor.getString(toColumnIndex)
                entries.add(ForeignKeyEntry(id, sequence, from, to))
            }
            return entries.finalizeBuffer().sorted()
        }

        @JvmStatic
        fun readIndexInfo(database: SqlDatabase, name: String, unique: Boolean): IndexInfo? {
            // Backticks quote the index name so names with spaces or reserved words are read as
            // one identifier.
            val cursor = database.query("PRAGMA index_xinfo(`$name`)")
            cursor.use {
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")

                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    // A required column is missing from the result
                    return null
                }

                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // SQLite reports cid -1 for the rowid and -2 for an expression, so only real
                    // table columns reach the maps.
                    if (cursor.getInt(cidColumnIndex) < 0) {
                        // Skip entries with a negative column id
                        continue
                    }

                    val seqno = cursor.getInt(seqnoColumnIndex)
                    val columnName = cursor.getString(nameColumnIndex)
                    // Any positive desc value maps to DESC and zero to ASC.
                    val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    // A repeated seqno overwrites its earlier entry in both maps, so they never
                    // disagree on a position.
                    columnsMap[seqno] = columnName
                    ordersMap[seqno] = order
                }

                // TreeMap values iterate in ascending key order, e.g. rows read with seqno 2, 0, 1
                // still give columns in order 0, 1, 2.
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                return IndexInfo(name, unique, columns, orders)
            }
        }

        @JvmStatic
        fun clearArrayElement(index: Int, array: Array<Any?>) {
            // Indexes at or past the end are ignored, but a negative index still throws
            // ArrayIndexOutOfBoundsException.
            if (index < array.size) {
                array[index] = null
            }
        }

        /**
         * Makes the bounds from [this] list of coordinates, rounding each to 1 decimal place.
         */
        @JvmStatic
        fun FloatArray.boundsOf(): RectF {
            // Starts inverted, with left and top at positive infinity and right and bottom at
            // negative infinity, so the first point sets all four edges. Values are read as x,y
            // pairs; a trailing unpaired value is ignored.
            val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            for (i in 1 until this.size step 2) {
                // Rounds to one decimal place: 3.14 becomes round(31.4) = 31, then 3.1; 2.25
                // becomes round(22.5) = 23, then 2.3; -2.25 becomes round(-22.5) = -22, then -2.2,
                // since Math.round rounds halves upward.
                val currentX = Math.round(this[i - 1] * 10f) / 10f
                val currentY = Math.round(this[i] * 10f) / 10f

                if (currentX < bounds.left) bounds.left = currentX
                if (currentY < bounds.top) bounds.top = currentY
                if (currentX > bounds.right) bounds.right = currentX
                if (currentY > bounds.bottom) bounds.bottom = currentY
            }
            // RectF.sort swaps only inverted edges, which matters with no pairs: the infinities
            // then swap, leaving left and top at negative and right and bottom at positive
            // infinity.
            bounds.sort()
            return bounds
        }

        /**
         * Crossfades between option contents whenever selected changes, over the theme's medium
         * duration, and passes onClick, enabled and the duration to each one.
         */
        @Composable
        @JvmStatic
        fun AccuracySelector(
            modifier: Modifier,
            selected: RecorderAction,
            onClick: (RecorderAction) -> Unit,
            enabled: Boolean = true,
        ) {
            // Remembered across recompositions and starting at AccuracyBasic; the same state
            // object is handed to every crossfaded option's content.
            val lastAccuracy = remember { mutableStateOf(RecorderAction.AccuracyBasic) }
            val duration = LocalAppDurations.current.medium
            val animationSpec = tween<Float>(duration)
            Crossfade(selected, modifier, animationSpec) { state ->
                AccuracyOptionContent(state, onClick, enabled, duration, lastAccuracy)
            }
        }

        @Composable
        @JvmStatic
        fun SoundWaveform(
            modifier: Modifier,
            audio: List<Double>,
            barCount: Int = 16,
            soundIndicatorColor: SoundIndicatorColor,
        ) {
            // Recomputed only when barCount or audio changes. Samples are cut into consecutive
            // chunks of ceil(size / barCount), and each chunk's mean becomes one bar, with NaN and
            // negative samples counted as 0. Example: 40 samples and 16 bars give step 3 and 14
            // bars, the last chunk holding one sample. barCount must be positive; zero makes the
            // step division throw ArithmeticException.
            val bars = remember(barCount, audio) {
                val averages = ArrayList<Double>()
                var samples = audio
                if (audio.size < barCount) {
                    // Short recordings are padded with leading zeros
                    val padded = ArrayDeque(List(barCount) { 0.0 })
                    // Example: 3 samples with 16 bars give 16 zeros plus the samples, cut to the
                    // last 16, i.e. 13 zeros and then the samples; step becomes 1 and each value
                    // is one bar. Empty audio yields 16 zero bars.
                    padded.addAll(audio)
                    samples = padded.takeLast(barCount)
                }
                val step = (samples.size + barCount - 1) / barCount
                for (start in 0..samples.size - 1 step step) {
                    val chunk = samples.subList(start, min(start + step, samples.size))
                    var sum = 0.0
                    for (value in chunk) {
                        sum += if (value.isNaN() || value < 0.0) 0.0 else value
                    }
                    // The chunk holds at least one sample because start stays below samples.size,
                    // so no division by zero occurs here.
                    averages.add(sum / chunk.size)
                }
                averages
            }
            val dimens = LocalAppDimens.current
            val spacing = dimens.spacingSmall
            Row(
                modifier = modifier.height(dimens.waveformHeight).padding(vertical = spacing),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (level in bars) {
                    // Ordinals 0, 1 and 2 select the online, offline and recording colors; any
                    // other ordinal throws NoWhenBranchMatchedException.
                    val color = when (soundIndicatorColor.ordinal) {
                        0 -> LocalAppColors.current.indicatorOnline
                        1 -> LocalAppColors.current.indicatorOffline
                        2 -> LocalAppColors.current.recording
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The chunk mean is used as the fraction of the row height, with a floor of
                    // 0.1, so a silent chunk still draws a short rounded bar of the spacing width.
                    Box(
                        Modifier.width(spacing)
                            .fillMaxHeight(level.coerceAtLeast(0.1).toFloat())
                            .clip(RoundedCornerShape(100))
                            .background(color),
                    )
                }
            }
        }

        /**
         * Paints the whole bitmap, from offset zero across its full width and height, and applies
         * the given filter quality before returning.
         */
        @JvmStatic
        fun createBitmapPainter(image: BitmapImage, filterQuality: Int): ImagePainter {
            val bitmap = image.bitmap
            val size = IntSize(bitmap.width, bitmap.height)
            val painter = ImagePainter(image, IntOffset.Zero, size)
            painter.filterQuality = filterQuality
            return painter
        }

        /**
         * Picks container and content colors from the action's ordinal and draws an
         * IconActionButton with the action's icon and label, disabled when enabled is false.
         */
        @Composable
        @JvmStatic
        fun ActionButton(
            modifier: Modifier,
            action: RecorderAction,
            onClick: (RecorderAction) -> Unit,
            enabled: Boolean = true,
        ) {
            val colors = LocalAppColors.current
            // Ordinals 2 and 3 get a transparent container over onSurface content, 12 to 14 make
            // both transparent, and 10 as well as any unlisted ordinal use onSurface for both.
            val (containerColor, contentColor) = when (action.ordinal) {
                0 -> colors.primary to colors.primary
                1 -> colors.secondary to colors.secondary
                2, 3 -> Color.Transparent to colors.onSurface
                10 -> colors.onSurface to colors.onSurface
                11 -> colors.recording to colors.recording
                12, 13, 14 -> Color.Transparent to Color.Transparent
                else -> colors.onSurface to colors.onSurface
            }
            // Remembered per onClick and action, so the button receives the same lambda instance
            // until one of them changes.
            val onActionClick = remember(onClick, action) { { onClick(action) } }
            IconActionButton(modifier, action.icon, action.label, containerColor, contentColor, onActionClick, enabled)
        }

        /**
         * Lays out one panel row: a Stop slot, a centre that fades between idle and listening
         * content, and a Type slot. Each slot takes the first matching action in
         * viewState.actions, or RecorderAction.Nothing when absent. Side buttons are enabled only
         * outside FULL mode, and the background animates between the full and compact colors over
         * the medium duration.
         */
        @Composable
        @JvmStatic
        fun RecorderControls(
            modifier: Modifier,
            viewState: RecorderViewState,
            soundIndicatorColor: SoundIndicatorColor,
            onAction: (RecorderAction) -> Unit,
            enabled: Boolean,
            levelProvider: () -> Float,
        ) {
            val isFull = viewState.mode == PanelMode.FULL
            val targetColor = if (isFull) {
                LocalAppColors.current.panelBackground
            } else {
                LocalAppColors.current.panelBackgroundCompact
            }
            val backgroundColor = animateColorAsState(targetColor, tween(LocalAppDurations.current.medium))
            Row(
                modifier = modifier.background(backgroundColor.value).navigationBarsPadding().height(LocalAppDimens.current.panelHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val actions = viewState.actions
                val stop = actions.firstOrNull { it == RecorderAction.Stop } ?: RecorderAction.Nothing
                ActionButton(Modifier.weight(1f), stop, onAction, !isFull)
                val pause = actions.firstOrNull { it == RecorderAction.Pause } ?: RecorderAction.Nothing
                val play = actions.firstOrNull { it == RecorderAction.Play } ?: RecorderAction.Nothing
                val listening = actions.firstOrNull { it == RecorderAction.Listening } ?: RecorderAction.Nothing
                val transcript = actions.firstOrNull { it == RecorderAction.Transcript } ?: RecorderAction.Nothing
                // accuracy also accepts the Scribe states, so when a Scribe state comes before any
                // accuracy option in the list, the idle content receives that Scribe state; scribe
                // only matches the three full-size Scribe states and feeds the listening content.
                val accuracy = actions.firstOrNull {
                    it == RecorderAction.AccuracyBasic || it == RecorderAction.AccuracyPremium ||
                        it == RecorderAction.ScribeNotConnected || it == RecorderAction.ScribeConnecting ||
                        it == RecorderAction.ScribeConnected || it == RecorderAction.GetScribeCompact ||
                        it == RecorderAction.ScribeConnectedCompact
                } ?: RecorderAction.Nothing
                val scribe = actions.firstOrNull {
                    it == RecorderAction.ScribeNotConnected || it == RecorderAction.ScribeConnecting ||
                        it == RecorderAction.ScribeConnected
                } ?: RecorderAction.Nothing
                // Weight 3 against 1 for each side slot gives the centre three fifths of the row
                // width.
                Box(Modifier.fillMaxHeight().weight(3f), contentAlignment = Alignment.Center) {
                    val duration = LocalAppDurations.current.medium
                    // The two visibilities use opposite conditions on listening, so at rest
                    // exactly one shows, and during a switch one fades out while the other fades
                    // in over the same duration.
                    androidx.compose.animation.AnimatedVisibility(
                        listening == RecorderAction.Nothing,
                        Modifier.fillMaxWidth(),
                        fadeIn(tween(duration)),
                        fadeOut(tween(duration)),
                    ) {
                        IdleControlsContent(accuracy, onAction, enabled, transcript, soundIndicatorColor, levelProvider, pause, play)
                    }
                    androidx.compose.animation.AnimatedVisibility(
                        listening != RecorderAction.Nothing,
                        Modifier.fillMaxWidth(),
                        fadeIn(tween(duration)),
                        fadeOut(tween(duration)),
                    ) {
                        ListeningControlsContent(scribe, onAction, enabled, soundIndicatorColor, levelProvider, listening)
                    }
                }
                val type = actions.firstOrNull { it == RecorderAction.Type } ?: RecorderAction.Nothing
                ActionButton(Modifier.weight(1f), type, onAction, !isFull)
            }
        }

        @Composable
        @JvmStatic
        fun <T> Crossfade(
            targetState: T,
            modifier: Modifier = Modifier,
            animationSpec: FiniteAnimationSpec<Float> = tween(),
            label: String = "Crossfade",
            content: @Composable (T) -> Unit,
        ) {
            // Drives a Transition from targetState and hands it to TransitionCrossfade with the
            // default content key, so each distinct state is keyed by itself.
            val transition = updateTransition(targetState, label)
            TransitionCrossfade(transition, modifier, animationSpec, content = content)
        }

        /**
         * Keeps the states on screen plus a map from each state to a composable drawing it through
         * CrossfadeItem. While the transition runs, old and new states both stay listed so both
         * can fade; once current equals target, all other states are dropped. Each entry is
         * composed under key(contentKey(state)), so its remembered state follows it as the list
         * changes.
         */
        @Composable
        @JvmStatic
        fun <T> TransitionCrossfade(
            transition: Transition<T>,
            modifier: Modifier = Modifier,
            animationSpec: FiniteAnimationSpec<Float> = tween(),
            contentKey: (T) -> Any? = { it },
            content: @Composable (T) -> Unit,
        ) {
            // Seeded with the transition's current state at first composition and kept across
            // recompositions.
            val currentlyVisible = remember { mutableStateListOf<T>().apply { add(transition.currentState) } }
            val contentMap = remember { mutableScatterMapOf<T, @Composable () -> Unit>() }
            if (transition.currentState == transition.targetState) {
                // Once settled, only the target is kept and the map is cleared, which forces the
                // rebuild below on this same pass.
                if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.targetState) {
                    currentlyVisible.removeAll { it != transition.targetState }
                    contentMap.clear()
                }
            }
            // A target missing from the map is appended, or replaces an equal entry, and then
            // every lambda is rebuilt so each captures the current animationSpec and content.
            // Example: settled on A, target B gives [A, B]; when the transition reaches B, A is
            // removed and the map is rebuilt for [B].
            if (!contentMap.contains(transition.targetState)) {
                val replacementIndex = currentlyVisible.indexOfFirst { it == transition.targetState }
                if (replacementIndex == -1) {
                    currentlyVisible.add(transition.targetState)
                } else {
                    currentlyVisible[replacementIndex] = transition.targetState
                }
                contentMap.clear()
                for (index in 0 until currentlyVisible.size) {
                    val stateForContent = currentlyVisible[index]
                    contentMap[stateForContent] = { CrossfadeItem(transition, animationSpec, stateForContent, content) }
                }
            }
            Box(modifier) {
                for (index in 0 until currentlyVisible.size) {
                    val stateForContent = currentlyVisible[index]
                    key(contentKey(stateForContent)) {
                        // The safe call skips a state with no lambda in the map instead of
                        // throwing.
                        contentMap[stateForContent]?.invoke()
                    }
                }
            }
        }

        /**
         * Panel variant with fixed content: the indicator color is always Online, the background
         * always animates toward the full-panel color, and the row holds a disabled Stop button,
         * an active sound indicator in the centre and a disabled Nothing button on the right.
         */
        @Composable
        @JvmStatic
        fun RecordingControls(
            modifier: Modifier,
            buttonModifier: Modifier,
            onAction: (RecorderAction) -> Unit,
            levelProvider: () -> Float,
        ) {
            val soundIndicatorColor = SoundIndicatorColor.Online
            val backgroundColor = animateColorAsState(LocalAppColors.current.panelBackground, tween(LocalAppDurations.current.medium))
            Row(
                modifier = modifier.background(backgroundColor.value).navigationBarsPadding().height(LocalAppDimens.current.panelHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ActionButton(buttonModifier, RecorderAction.Stop, onAction, false)
                }
                val indicatorModifier = Modifier.fillMaxHeight().weight(3f)
                // Remembered per onAction, so a new IndicatorClickAction is built only when
                // onAction changes.
                val onIndicatorClick = remember(onAction) { IndicatorClickAction(onAction, 17) }
                SoundIndicatorButton(indicatorModifier, true, soundIndicatorColor, levelProvider, onIndicatorClick)
                ActionButton(Modifier.weight(1f), RecorderAction.Nothing, onAction, false)
            }
        }

        /**
         * Draws one round indicator cell: the track color fills the circle and the drawable chosen
         * by the color ordinal is painted over it at the given alpha, so alpha 0 leaves only the
         * track visible.
         */
        @Composable
        @JvmStatic
        fun IndicatorBar(alpha: Float, soundIndicatorColor: SoundIndicatorColor) {
            val dimens = LocalAppDimens.current
            val modifier = Modifier.padding(dimens.indicatorPadding)
                .size(dimens.indicatorSize)
                .clip(CircleShape)
                .background(LocalAppColors.current.indicatorTrack)
            // Ordinals 0 to 2 each select one drawable resource; any other ordinal throws
            // NoWhenBranchMatchedException.
            val drawable = when (soundIndicatorColor.ordinal) {
                0 -> 2131230871
                1 -> 2131230872
                2 -> 2131230873
                else -> throw NoWhenBranchMatchedException()
            }
            Box(modifier.paint(painterResource(drawable), alpha = alpha))
        }

        /**
         * Clickable full-height box around a seven-bar level meter; an active button passes
         * levelOffset 2 and an inactive one 0, and levelProvider is called while composing to read
         * the current level.
         */
        @Composable
        @JvmStatic
        fun SoundIndicatorButton(
            modifier: Modifier,
            isActive: Boolean,
            soundIndicatorColor: SoundIndicatorColor,
            levelProvider: () -> Float,
            onClick: () -> Unit,
        ) {
            Box(modifier.fillMaxHeight().clickable { onClick() }, contentAlignment = Alignment.Center) {
                SoundLevelIndicator(
                    soundIndicatorColor = soundIndicatorColor,
                    barCount = 7,
                    levelOffset = if (isActive) 2 else 0,
                    level = levelProvider(),
                )
            }
        }

        @Composable
        @JvmStatic
        fun ContentHost(content: @Composable () -> Unit) {
            // Calls content directly, adding no layout or modifier of its own.
            content()
        }

        /**
         * Draws only for ordinals 12, 13 and 14; any other action returns before composing
         * anything. 13 and 14 fill the box with the border color, 12 with primary.
         * ScribeConnecting spins the icon through a keyframed infinite rotation, ScribeConnected
         * starts a width pulse, and a click reports the action.
         */
        @Composable
        @JvmStatic
        fun ScribeButton(modifier: Modifier, action: RecorderAction, onAction: (RecorderAction) -> Unit) {
            val colors = LocalAppColors.current
            val (borderColor, iconTint) = when (action.ordinal) {
                12 -> colors.scribe to colors.scribe
                13 -> colors.scribe to AppColors.Accent
                14 -> colors.recording to AppColors.Accent
                else -> return
            }
            val isHighlighted = action.ordinal == 13 || action.ordinal == 14
            val rotation: State<Float> = if (action == RecorderAction.ScribeConnecting) {
                val infiniteTransition = rememberInfiniteTransition()
                val keyframeSpec = remember { RotationKeyframes(6) }
                // Animates from 0 to 15 degrees with the keyframes built by RotationKeyframes and
                // restarts from 0 at every cycle.
                infiniteTransition.animateFloat(0f, 15f, infiniteRepeatable(keyframes(keyframeSpec), RepeatMode.Restart))
            } else {
                // Any state other than ScribeConnecting gets a fixed AnimationState at 0, so its
                // icon is drawn unrotated.
                AnimationState(0f)
            }
            val baseSize = 18f
            // The icon width in dp starts at 18 and is remembered, so the pulse animates this same
            // Animatable across recompositions.
            val iconWidth = remember { Animatable(baseSize) }
            if (action == RecorderAction.ScribeConnected) {
                // Keyed on Unit, the pulse launches once when this branch enters composition and
                // is cancelled when it leaves.
                LaunchedEffect(Unit) {
                    animateScribePulse(iconWidth, baseSize)
                }
            }
            val dimens = LocalAppDimens.current
            Box(modifier, contentAlignment = Alignment.Center) {
                val shape = RoundedCornerShape(dimens.scribeCornerRadius)
                Box(
                    Modifier.size(dimens.scribeButtonSize)
                        .clip(shape)
                        .border(dimens.spacingSmall, borderColor, shape)
                        .background(if (isHighlighted) borderColor else colors.primary)
                        .clickable { onAction(action) },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painterResource(action.icon),
                        stringResource(action.label),
                        Modifier.width(iconWidth.value.dp).rotate(rotation.value),
                        iconTint,
                    )
                }
            }
        }

        /**
         * Turns an instantaneous level into a held peak that the animated value eases toward, then
         * draws barCount cells whose alpha depends on how many bars that animated value covers.
         */
        @Composable
        @JvmStatic
        fun SoundLevelIndicator(
            modifier: Modifier = Modifier,
            soundIndicatorColor: SoundIndicatorColor,
            barCount: Int = 7,
            levelOffset: Int = 2,
            level: Float,
        ) {
            // Keyed on level, so each new level starts a fresh holder at 0 that the check below
            // raises to the scaled level; the peak only survives recompositions that keep the same
            // level.
            val peakLevel = remember(level) { mutableStateOf(0f) }
            // Boosts by 15 percent and caps at 1: 0.5 becomes 0.575, while 0.9 becomes 1 because
            // 1.035 is capped.
            val scaledLevel = (1.15f * level).coerceAtMost(1f)
            if (scaledLevel > peakLevel.value) {
                peakLevel.value = scaledLevel
            }
            // The Ref is shared with PeakFinishedListener, which also receives the peak holder and
            // is called when the animation finishes.
            val target = Ref.FloatRef()
            target.element = peakLevel.value
            // Animates toward the peak once per target change, over 0.5 seconds converted to 500
            // whole milliseconds.
            val animatedLevel = animateFloatAsState(
                target.element,
                repeatable(1, tween(0.5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds.toInt())),
                label = "Percentage animation",
                finishedListener = PeakFinishedListener(0, target, peakLevel),
            )
            // Derived from animatedLevel through BarLevelCalculation, so reading activeBars
            // recomputes only when that animated state changes.
            val activeBars = remember(levelOffset) { derivedStateOf(BarLevelCalculation(barCount, levelOffset, animatedLevel)) }
            Row(modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                for (index in 0 until barCount) {
                    // Bars below the level are full, the bar at the level is partially filled
                    val barAlpha = when {
                        index < activeBars.value.toInt() -> 1f
                        index > activeBars.value.toInt() -> 0f
                        else -> activeBars.value - index
                    }
                    IndicatorBar(barAlpha, soundIndicatorColor)
                }
            }
        }

        /**
         * Renders one clickable transcript card: an optional selection circle, a theme-dependent
         * image, title and preview lines, a line of date, dot, time, timer icon and duration, and
         * a trailing dot unless the item is last. Row clicks call onClick; in selection mode the
         * circle has its own clickable that calls onSelectTranscript.
         */
        @Composable
        @JvmStatic
        fun TranscriptRow(
            transcript: TranscriptItem,
            onClick: (TranscriptItem) -> Unit,
            onSelectTranscript: (TranscriptItem) -> Unit,
            selectionMode: Boolean,
        ) {
            val colors = designColors()
            val spacing = designSpacing()
            val typography = designTypography()
            Row(
                modifier = Modifier.fillMaxWidth()
                    .background(colors.cardBackground)
                    .clickable { onClick(transcript) }
                    .padding(horizontal = spacing.large, vertical = spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(spacing.medium, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (selectionMode) {
                    Box(
                        Modifier.animateContentSize()
                            .size(spacing.checkboxSize)
                            .clip(CircleShape)
                            .clickable { onSelectTranscript(transcript) },
                    ) {
                        // A selected item shows an image inside the circle; an unselected one
                        // shows an empty circle with an accent border.
                        if (transcript.isSelected) {
                            Image(painterResource(2131231036), null)
                        } else {
                            Box(Modifier.fillMaxSize().border(spacing.borderWidth, colors.accent, CircleShape))
                        }
                    }
                }
                // The drawable follows LocalIsDarkTheme, so it changes when the theme flag
                // changes.
                Image(
                    painterResource(if (LocalIsDarkTheme.current) 2131231106 else 2131231107),
                    null,
                    Modifier.size(spacing.iconSize),
                )
                // Weight 1 gives the text column all the width left after the fixed-size images
                // and the trailing dot, which is what lets the one-line texts ellipsize.
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(spacing.small, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Title and preview are cut to one line with an ellipsis and aligned to the
                    // end when isRightAligned is set.
                    Text(
                        transcript.title,
                        Modifier.fillMaxWidth(),
                        colors.primaryText,
                        textAlign = if (transcript.isRightAligned) TextAlign.End else TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.title,
                    )
                    Text(
                        transcript.preview,
                        Modifier.fillMaxWidth(),
                        colors.secondaryText,
                        textAlign = if (transcript.isRightAligned) TextAlign.End else TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(transcript.date, Modifier.padding(end = spacing.extraSmall), colors.primaryText, style = typography.caption)
                        // Small rounded dot separating the date from the time.
                        Box(
                            Modifier.padding(end = spacing.extraSmall)
                                .size(spacing.small)
                                .background(colors.primaryText, RoundedCornerShape(100)),
                        )
                        Text(transcript.time, Modifier.padding(end = spacing.extraSmall), colors.primaryText, style = typography.caption)
                        Icon(timerIcon(), null, Modifier.padding(end = spacing.small).size(spacing.medium), colors.primaryText)
                        Text(transcript.duration, color = colors.primaryText, style = typography.caption)
                    }
                }
                // The trailing circle is left out for the last item.
                if (!transcript.isLast) {
                    Box(Modifier.size(spacing.dividerHeight).clip(CircleShape).background(colors.divider))
                }
            }
        }

        /**
         * Reads an int presence flag first: non-zero means a value follows and creator builds it
         * from this parcel, while zero returns null without reading further. The writer must have
         * written the same flag ahead of the value.
         */
        @JvmStatic
        fun Parcel.readParcelable(creator: Parcelable.Creator<*>): Any? {
            return if (readInt() != 0) {
                creator.createFromParcel(this)
            } else {
                null
            }
        }

        /**
         * Snaps both ends of the current selectable to the boundaries from boundaryFunction and
         * packs them into a Selection; handles count as crossed only when crossStatus() returns 1.
         */
        @JvmStatic
        fun adjustToBoundaries(layout: SelectionLayout, boundaryFunction: BoundaryFunction): Selection {
            val handlesCrossed = layout.crossStatus() == 1
            val info = layout.currentInfo
            return Selection(
                anchorOnBoundary(info, handlesCrossed, true, boundaryFunction),
                anchorOnBoundary(info, handlesCrossed, false, boundaryFunction),
                handlesCrossed,
            )
        }

        /**
         * Decides where the moving handle's anchor lands, comparing the handle's raw offset with
         * the one it had before. The result is either previous unchanged, an anchor at the raw
         * offset, or the snapped anchor from SnappedAnchorProvider.
         */
        @JvmStatic
        fun updateSelectionBoundary(layout: SelectionLayout, info: SelectableInfo, previous: SelectionAnchor): SelectionAnchor {
            var result = previous
            val isStartHandle = layout.isStartHandle
            val rawEndOffset = info.rawEndOffset
            val rawStartOffset = info.rawStartOffset
            val currentRawOffset = if (isStartHandle) rawStartOffset else rawEndOffset
            // Both lazies are computed at most once and only on branches that read them, so the
            // line lookup and the snapping cost nothing when the handle has not moved.
            val currentLine = lazy(LazyThreadSafetyMode.NONE) { info.textLayout.lineForOffset(currentRawOffset) }
            val otherRawOffset = if (isStartHandle) rawEndOffset else rawStartOffset
            val snappedAnchor = lazy(
                LazyThreadSafetyMode.NONE,
                SnappedAnchorProvider(info, currentRawOffset, otherRawOffset, layout, currentLine),
            )
            // Any selectableId other than 1 takes the snapped anchor without comparing offsets.
            if (1L != previous.selectableId) {
                result = snappedAnchor.value
            } else {
                val previousRawOffset = info.rawPreviousHandleOffset
                // A handle whose raw offset is unchanged keeps previous as it is.
                if (currentRawOffset != previousRawOffset) {
                    val textLayout = info.textLayout
                    val previousLine = textLayout.lineForOffset(previousRawOffset)
                    if (currentLine.value != previousLine) {
                        result = snappedAnchor.value
                    } else {
                        val previousOffset = previous.offset
                        val wordBoundary = textLayout.wordBoundary(previousOffset)
                        // For the start handle of a range with start at or before end, or the end
                        // handle of a range with start after end, this is true when the offset
                        // went down; for the other two combinations it is true when the offset
                        // went up.
                        val movingInward = if (isStartHandle xor (rawStartOffset > rawEndOffset)) {
                            currentRawOffset < previousRawOffset
                        } else {
                            currentRawOffset > previousRawOffset
                        }
                        // In that direction, or with no previous offset recorded as -1, snapping
                        // happens only when the previous anchor sat exactly on its word's start or
                        // end; a previous anchor mid-word follows the raw offset. Moving the other
                        // way always follows the raw offset.
                        if (previousRawOffset == -1 || currentRawOffset != previousRawOffset && movingInward) {
                            // Example: a word boundary of 0x0000000500000009 unpacks to wordStart
                            // 5 and wordEnd 9.
                            val wordStart = (wordBoundary shr 32).toInt()
                            val wordEnd = (wordBoundary and 0xffffffffL).toInt()
                            result = if (previousOffset != wordStart && previousOffset != wordEnd) {
                                info.anchorForOffset(currentRawOffset)
                            } else {
                                snappedAnchor.value
                            }
                        } else {
                            result = info.anchorForOffset(currentRawOffset)
                        }
                    }
                }
            }
            return result
        }

        /**
         * Looks up the boundary range around the raw start offset for the start end, or the raw
         * end offset otherwise, and returns an anchor at one end of it. Without crossing, start
         * takes the range start and end takes the range end; crossed handles swap them. Example:
         * range 5 to 9 for the start end gives 5, or 9 when crossed.
         */
        @JvmStatic
        fun anchorOnBoundary(info: SelectableInfo, handlesCrossed: Boolean, isStart: Boolean, boundaryFunction: BoundaryFunction): SelectionAnchor {
            val range = boundaryFunction.getBoundary(info, if (isStart) info.rawStartOffset else info.rawEndOffset)
            // The range packs its start in the upper and its end in the lower 32 bits
            val offset = if (handlesCrossed xor isStart) {
                range shr 32
            } else {
                range and 0xffffffffL
            }
            return info.anchorForOffset(offset.toInt())
        }

        /**
         * Requires checkIsMutable to pass, then marks the list read-only and returns it, or the
         * shared Empty instance when length is 0 or less.
         */
        @JvmStatic
        fun <E> BuildableList<E>.finalizeBuffer(): BuildableList<E> {
            checkIsMutable()
            isReadOnly = true

            // An empty list is replaced by the shared empty instance.
            @Suppress("UNCHECKED_CAST")
            return if (length <= 0) {
                BuildableList.Empty as BuildableList<E>
            } else {
                this
            }
        }

        /**
         * Builds a new anchor at offset with the text direction found there, keeping only the
         * selectableId of the old anchor.
         */
        @JvmStatic
        fun changeOffset(anchor: SelectionAnchor, info: SelectableInfo, offset: Int): SelectionAnchor {
            val direction = info.textLayout.directionAt(offset)
            return SelectionAnchor(direction, offset, anchor.selectableId)
        }

        /**
         * Returns 0 when the permission is granted and its app op, if any, allows this app; -2
         * when granted but the op mode is not 0; and -1 when the permission is denied or no
         * package name can be found for this uid.
         */
        @JvmStatic
        fun checkAppOpPermission(
            context: Context,
            permission: String,
        ): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName
            val checkResult = context.checkPermission(permission, myPid, myUid)
            var result = -1
            // checkPermission returns PackageManager.PERMISSION_DENIED, which is -1, on denial;
            // any other result continues to the app-op step.
            if (checkResult != -1) {
                val op = AppOpsManager.permissionToOp(permission)
                // A permission with no app op, where permissionToOp gives null, counts as granted
                // once checkPermission has passed.
                if (op != null) {
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return result
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = Process.myUid()
                    val currentPackageName = context.packageName
                    val mode: Int
                    if (currentUid == myUid && currentPackageName == packageName) {
                        // On API 29 and later the op is checked for Binder's calling uid; if that
                        // gives 0 it is checked again for this uid with the context's op package
                        // name. A missing AppOpsManager counts as mode 1, which leads to -2. The
                        // NoThrow variants return an error mode instead of throwing
                        // SecurityException.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOps = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            var opMode = if (appOps == null) 1 else appOps.checkOpNoThrow(op, callingUid, packageName)
                            if (opMode == 0) {
                                val opPackageName = ContextOps.opPackageName(context)
                                opMode = appOps?.checkOpNoThrow(op, myUid, opPackageName) ?: 1
                            }
                            mode = opMode
                        } else {
                            // Before API 29 the op is noted as a proxy op for packageName, which
                            // records the access as well as checking it.
                            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                    }
                    // Any mode other than MODE_ALLOWED, which is 0, such as ignored or errored,
                    // yields -2.
                    if (mode != 0) {
                        return -2
                    }
                }
                result = 0
            }
            return result
        }

        /**
         * Returns whether the point ([x], [y]) lies within these bounds, edges included.
         */
        @JvmStatic
        fun Bounds.isPointInBounds(x: Float, y: Float): Boolean {
            // Example: bounds from 0 to 10 on both axes accept (10, 0) but reject (10.1, 5); a NaN
            // coordinate fails every comparison and gives false.
            return x <= right && left <= x && y <= bottom && top <= y
        }

        @JvmStatic
        fun createConfiguration(name: String?, createConfiguration: () -> Any?, body: ((Any?) -> Any?)?): PluginDefinition {
            // Packs the name, factory and optional body into a PluginDefinition without calling
            // either function.
            return PluginDefinition(name, createConfiguration, body)
        }

        @JvmStatic
        fun <E> newBufferOf10(): BuildableList<E> = BuildableList(10)

        /**
         * Checks listener, looper and type in that order, each with its own message, then builds a
         * ListenerHolder tying the listener to the looper under the given type.
         */
        @JvmStatic
        fun <L : Any> createListenerHolder(looper: Looper, listener: L, listenerType: String): ListenerHolder<L> {
            Preconditions.checkNotNull(listener, "Listener must not be null")
            Preconditions.checkNotNull(looper, "Looper must not be null")
            Preconditions.checkNotNull(listenerType, "Listener type must not be null")
            return ListenerHolder(looper, listener, listenerType)
        }

        @JvmStatic
        fun sendWithSubject(form: SignInForm, address: String?, subject: String?, smsMode: Boolean, mask: Int) {
            // Mask bits: 1 nulls address, 2 nulls subject, 4 forces smsMode false; e.g. mask 3
            // sends null, null and the given smsMode.
            form.submitPair(
                if ((mask and 1) != 0) null else address,
                if ((mask and 2) != 0) null else subject,
                if ((mask and 4) != 0) false else smsMode,
            )
        }
    }
}
