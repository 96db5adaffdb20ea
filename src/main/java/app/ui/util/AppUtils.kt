/*
 * Collects standalone helpers and a group of Jetpack Compose UI functions in one object. The
 * non-UI helpers decode packed mesh atoms into vertex arrays, turn a sign-in result Intent into a
 * Play services Task, approximate captured types by lower and upper types, merge scopes, pack and
 * clamp text ranges, look up shortcut helpers by reflection, classify audio devices, fit a
 * polynomial by least squares and feed pointer samples into a pair of trackers. The UI functions
 * nest: OrganizationSearch places its form in SheetLayout, which draws BannerText;
 * MicrophoneButton draws SoundIndicator, which draws three PulseRing; DefaultButton forwards to
 * ThemedButton. Most UI functions fold their arguments into a bit word of 3-bit slots, one per
 * parameter, and end by handing the same arguments to the scope returned by composer.s(). The only
 * shared mutable state is the lazily filled caches shortcutSaver, shortcutListeners, traceTag and
 * isTagEnabledMethod.
 */
package app.ui.util

import A3.F_2
import B2.Q_2
import Dd.O_2
import Dd.Z
import Dd.b0_2
import Dd.x0_2
import Dd.y0_2
import G1.c_2
import H.C0_2
import H.t0_2
import H.t_2
import H.u0_2
import I9.B_2
import O2.e_2
import R0.A0_2
import R0.S0
import R0.m0_2
import U.G_2
import U.H_2
import U.L_2
import U.N1_2
import U.N2_2
import U.O0_2
import U.O1_2
import U.T_2
import U.U_2
import U.W
import U.X
import U.Y
import U.s1_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.media.AudioDeviceInfo
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import bc.f0_2
import bc.z_2
import cd.g_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.J_2
import com.google.firestore.v1.K_2
import ed.k0_2
import f0.S_2
import f0.o0_2
import app.coroutine.lazy.C_2
import app.core.j_2
import app.core.p_2
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.zip.Inflater
import r0.q_2
import tc.u_2
import wc.l
import x2.w_2
import app.types2.P_2
import app.types2.v_2
import y.E0_2
import y0.a0_2
import app.common.x_2

object AppUtils {

    @Volatile
    var shortcutSaver: c_2? = null
    /**
     * Filled on the first getShortcutListeners call; once non-null it is returned as is, so
     * listener activities that appear in the package later are not picked up in this process.
     */
    @Volatile
    var shortcutListeners: ArrayList<Any?>? = null
    /**
     * Holds Trace.TRACE_TAG_APP read by reflection in isTraceEnabled; it is only used below
     * Android Q.
     */
    var traceTag: Long = 0
    /**
     * The cached isTagEnabled method; being non-null is also what marks traceTag as loaded, so if
     * getMethod fails after getField succeeded, both lookups run again on the next call.
     */
    var isTagEnabledMethod: Method? = null
    var instance: E0.f_2? = null

    /**
     * Returns null for an unsupported header, failed decompression or any malformed atom; on
     * success the list holds one e_2 per mesh atom, in input order, and is empty when no mesh atom
     * is present.
     */
    fun parseSampleData(array: x2.p_2): ArrayList<e_2>? {
        var data = array
        // Any nonzero value from the first u() read rejects the input before the format word is
        // looked at.
        if (array.u() != 0) return null
        array.H(7)
        val format = array.h()
        // "dfl8": the projection data is deflate-compressed, "raw ": it is stored as is.
        if (format == 1684433976) {
            // For the compressed form a new buffer receives the inflated bytes, and the atom scan
            // below runs over that buffer instead of the input.
            data = x2.p_2()
            // Inflater(true) expects raw deflate data with no zlib header or checksum; end() in
            // the finally block frees its native memory whether w_2.z succeeds, returns false or
            // throws.
            val inflater = Inflater(true)
            try {
                if (!w_2.z(array, data, inflater)) return null
            } finally {
                inflater.end()
            }
        } else if (format != 1918990112) {
            // Any other format word rejects the whole input.
            return null
        }
        // Set to null at the first bad atom, so the caller gets either every mesh or nothing at
        // all.
        var meshes: ArrayList<e_2>? = ArrayList()
        var position = data.b
        val limit = data.c
        while (position < limit) {
            // Each atom starts with its total size, counted from the atom's own start: at position
            // 20 a size word of 48 puts end at 68.
            val end = data.h() + position
            // A size of zero or less would leave end at or before position and the loop would
            // never advance; a size past limit would read beyond the data; both abort the scan.
            if (end <= position || end > limit) {
                meshes = null
                break
            }
            // Only "mshp" atoms hold a mesh; other atoms are skipped.
            if (data.h() != 1835365224) {
                // Atoms of any other type are stepped over with G(end), the same move the mesh
                // path makes after parsing.
                data.G(end)
                position = end
                continue
            }
            // Every validation failure inside this block yields a null mesh, which the check below
            // turns into a null result for the whole parse.
            val mesh: e_2? = run parse@{
                val coordinateCount = data.h()
                // The caps on counts (10000 coordinates, 32000 vertices, 128000 triangle vertices)
                // bound the arrays that are sized from values read out of the input.
                if (coordinateCount > 10000) return@parse null
                val coordinates = FloatArray(coordinateCount)
                for (i in 0 until coordinateCount) {
                    // Coordinates are stored as the raw IEEE 754 bit patterns of floats.
                    coordinates[i] = java.lang.Float.intBitsToFloat(data.h())
                }
                val vertexCount = data.h()
                if (vertexCount > 32000) return@parse null
                val log2 = Math.log(2.0)
                // Index width is ceil(log2(2 * count)), one bit more than a plain index needs, so
                // a signed delta fits: 100 coordinates give ceil(log2(200)) = 8 bits.
                val coordinateIndexBits = Math.ceil(Math.log(coordinateCount * 2.0) / log2).toInt()
                val bytes = data.a
                // The bit reader wraps the whole backing array and is moved to bit data.b * 8, so
                // reading starts at that byte and not at the array's start.
                val bitArray = P2.J_2(bytes, bytes.size)
                bitArray.r(data.b * 8)
                // Each vertex has five components, each an index into coordinates; vertexIndices
                // keeps the last index per component, so every component is delta coded against
                // its own previous value, starting from 0.
                val vertices = FloatArray(vertexCount * 5)
                val vertexIndices = IntArray(5)
                var vertexOffset = 0
                for (vertex in 0 until vertexCount) {
                    for (component in 0 until 5) {
                        val previous = vertexIndices[component]
                        val bits = bitArray.i(coordinateIndexBits)
                        // Zig-zag decoded delta to the previous index.
                        val index = ((bits shr 1) xor (-(bits and 1))) + previous
                        // Worked example: raw value 5 decodes to (5 shr 1) xor -1 = -3 and raw
                        // value 4 to +2; after a previous index of 10 these give 7 and 12. A
                        // result outside 0 until coordinateCount aborts the mesh.
                        if (index >= coordinateCount || index < 0) return@parse null
                        vertices[vertexOffset] = coordinates[index]
                        vertexIndices[component] = index
                        vertexOffset++
                    }
                }
                // Rounds the bit position up to a whole byte before the sub-mesh table: 13 becomes
                // 16, while 16 stays 16.
                bitArray.r((bitArray.g() + 7) and 7.inv())
                val subMeshCount = bitArray.i(32)
                // Sub-meshes keep their input order; each gets its own texture id, draw mode and
                // unpacked arrays.
                val subMeshes = arrayOfNulls<B_2>(subMeshCount)
                for (subMesh in 0 until subMeshCount) {
                    // Texture id and draw mode take 8 bits each and the triangle vertex count 32
                    // bits.
                    val textureId = bitArray.i(8)
                    val drawMode = bitArray.i(8)
                    val triangleVertexCount = bitArray.i(32)
                    if (triangleVertexCount > 128000) return@parse null
                    // Vertex indexes follow the same width rule over vertexCount: 1000 vertices
                    // give ceil(log2(2000)) = 11 bits.
                    val vertexIndexBits = Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                    val positions = FloatArray(triangleVertexCount * 3)
                    val textureCoordinates = FloatArray(triangleVertexCount * 2)
                    // The running index restarts at 0 for each sub-mesh and is delta coded across
                    // all of its triangle vertices.
                    var index = 0
                    for (i in 0 until triangleVertexCount) {
                        val bits = bitArray.i(vertexIndexBits)
                        index = ((bits shr 1) xor (-(bits and 1))) + index
                        if (index < 0 || index >= vertexCount) return@parse null
                        // The first three components of a vertex become its position and the last
                        // two its texture coordinate, so both output arrays stay aligned on i.
                        val positionOffset = i * 3
                        val vertexStart = index * 5
                        positions[positionOffset] = vertices[vertexStart]
                        positions[positionOffset + 1] = vertices[vertexStart + 1]
                        positions[positionOffset + 2] = vertices[vertexStart + 2]
                        val textureOffset = i * 2
                        textureCoordinates[textureOffset] = vertices[vertexStart + 3]
                        textureCoordinates[textureOffset + 1] = vertices[vertexStart + 4]
                    }
                    subMeshes[subMesh] = B_2(textureId, drawMode, positions, textureCoordinates)
                }
                e_2(subMeshes)
            }
            if (mesh == null) {
                meshes = null
                break
            }
            // meshes is only set to null right before a break, so it is non-null at this point.
            meshes!!.add(mesh)
            // Continuing from end rather than from where the bit reader stopped skips any padding
            // or trailing bytes left in the atom.
            data.G(end)
            position = end
        }
        // Null after any failure, otherwise the meshes in input order.
        return meshes
    }

    /**
     * Turns the extras of a sign-in result Intent into an already completed Task: the account on
     * success, otherwise an exception built from the status.
     */
    fun getSignInTask(data: android.content.Intent?): com.google.android.gms.tasks.Task<*> {
        // A missing Intent is treated as a failure with Status.g.
        val connectionResult = if (data == null) {
            e6.c_2(null, Status.g)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val account = data.getParcelableExtra<com.google.android.gms.auth.api.signin.GoogleSignInAccount>("googleSignInAccount")
            if (account != null) {
                // An account extra wins over any status extra and is paired with Status.e; without
                // an account the status extra is used, falling back to Status.g when that is
                // absent as well.
                e6.c_2(account, Status.e)
            } else e6.c_2(null, status ?: Status.g)
        }

        // A successful Task needs both a status whose c() is true and an account; a status that
        // reports success without an account still yields the exception Task.
        return if (connectionResult.a.c() && connectionResult.b != null) {
            com.google.android.gms.tasks.Tasks.forResult(connectionResult.b)
        } else com.google.android.gms.tasks.Tasks.forException(J_2.m(connectionResult.a))
    }

    /**
     * Returns a Cc.a_2 whose first field holds the lower approximation and second the upper one;
     * recursive calls read them back as .a and .b. Three cases are tried in turn: a type that
     * xc.c_2.k accepts, a type on a kc.b_2 constructor, and a type whose arguments line up one to
     * one with its constructor parameters. Any other type approximates to itself on both ends.
     */
    fun approximateCapturedType(type: v_2): Cc.a_2 {
        // Both bounds from xc.c_2.l and xc.c_2.z are approximated recursively; the new lower type
        // joins the lower ends of both results and the new upper type joins their upper ends, each
        // rebuilt against type by xc.c_2.h.
        if (xc.c_2.k(type)) {
            val lowerBounds = approximateCapturedType(xc.c_2.l(type))
            val upperBounds = approximateCapturedType(xc.c_2.z(type))
            val lower = xc.c_2.h(xc.d_2.j(xc.c_2.l(lowerBounds.a as v_2), xc.c_2.z(upperBounds.a as v_2)), type)
            val upper = xc.c_2.h(xc.d_2.j(xc.c_2.l(lowerBounds.b as v_2), xc.c_2.z(upperBounds.b as v_2)), type)
            return Cc.a_2(lower, upper)
        }
        val constructor = type.v0()
        // For a kc.b_2 constructor the bound is the projection's own type, adjusted by type.w0();
        // only variance codes 1 and 2 are handled.
        if (type.v0() is kc.b_2) {
            val projection = (constructor as kc.b_2).d()
            val projectionType = projection.b()
            val bound = xc.Y.h(projectionType, type.w0())
            val variance = y.j_2.d(projection.a())
            // Code 1 keeps the bound as lower and takes n() of e5.l.w(type) as upper; code 2 takes
            // m() as lower and the bound as upper; any other code throws the AssertionError.
            return if (variance != 1) {
                if (variance != 2) {
                    throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
                }
                Cc.a_2(xc.Y.h(e5.l.w(type).m(), type.w0()), bound)
            } else {
                Cc.a_2(bound, e5.l.w(type).n())
            }
        }
        // Argument-wise approximation runs only when the type has arguments and exactly one per
        // constructor parameter; otherwise the last return keeps the type unchanged.
        if (!type.r0().isEmpty() && type.r0().size == constructor.parameters.size) {
            val lowerArguments = ArrayList<Cc.d_2>()
            val upperArguments = ArrayList<Cc.d_2>()
            val parameters = constructor.parameters
            for ((argument, parameter) in type.r0().zip(parameters)) {
                val variance = parameter.D()
                // The kind comes from y.j_2.d applied either to 3, for an argument whose c() is
                // true, or to xc.W.b combining the parameter's variance with the argument's
                // projection.
                val kind = y.j_2.d(if (argument.c()) 3 else xc.W.b(variance, argument.a()))
                // Kind 0 uses the argument on both ends; kind 1 keeps it as the in end and uses
                // n() of the parameter's nc.d_2.e as the out end; kind 2 uses m() as the in end
                // and the argument as the out end; any other kind throws Q_2.
                val typeArgument = when (kind) {
                    0 -> Cc.d_2(parameter, argument.b(), argument.b())
                    1 -> Cc.d_2(parameter, argument.b(), nc.d_2.e(parameter).n())
                    2 -> Cc.d_2(parameter, nc.d_2.e(parameter).m(), argument.b())
                    else -> throw Q_2(0)
                }
                // Arguments whose c() is true go unchanged into both lists and are not
                // approximated further.
                if (argument.c()) {
                    lowerArguments.add(typeArgument)
                    upperArguments.add(typeArgument)
                    continue
                }
                val inBounds = approximateCapturedType(typeArgument.b)
                val inLower = inBounds.a as v_2
                val inUpper = inBounds.b as v_2
                val outBounds = approximateCapturedType(typeArgument.c)
                val outLower = outBounds.a as v_2
                val outUpper = outBounds.b as v_2
                val typeParameter = typeArgument.a
                // The lower list pairs the upper approximation of the in end with the lower
                // approximation of the out end, and the upper list does the reverse, so each end
                // moves in its own direction.
                lowerArguments.add(Cc.d_2(typeParameter, inUpper, outLower))
                upperArguments.add(Cc.d_2(typeParameter, inLower, outUpper))
            }
            // If any lower argument fails the yc.d_2.a.b check between its in and out ends, the
            // whole lower type falls back to m() of e5.l.w(type) instead of being rebuilt from the
            // list.
            val hasInconsistentArgument = lowerArguments.any { argument ->
                !yc.d_2.a.b(argument.b, argument.c)
            }
            val lowerType = if (hasInconsistentArgument) e5.l.w(type).m() else buildTypeProjections(type, lowerArguments)
            val upperType = buildTypeProjections(type, upperArguments)
            return Cc.a_2(lowerType, upperType)
        }
        return Cc.a_2(type, type)
    }

    /**
     * Turns each substitution's in and out ends into one P_2 projection and rebuilds type with
     * that list through xc.c_2.p, keeping the argument order.
     */
    fun buildTypeProjections(type: v_2, substitutions: ArrayList<Cc.d_2>): v_2 {
        type.r0().size
        substitutions.size
        val projections = substitutions.map { typeArgument ->
            val checker = yc.d_2.a
            val inProjection = typeArgument.b
            val outProjection = typeArgument.c
            checker.b(inProjection, outProjection)
            val typeParameter = typeArgument.a
            // Equal ends, or a parameter whose D() is 2, give a projection of the in end alone.
            if (inProjection == outProjection || typeParameter.D() == 2) {
                P_2(inProjection)
            } else if (Fb.h_2.D(inProjection) && typeParameter.D() != 2) {
                // When Fb.h_2.D accepts the in end, the projection uses the out end with code 3,
                // or 1 when the parameter's D() is 3.
                P_2(if (3 != typeParameter.D()) 3 else 1, outProjection)
            } else if (Fb.h_2.w(outProjection) && outProjection.w0()) {
                P_2(if (2 == typeParameter.D()) 1 else 2, inProjection)
            } else {
                // All remaining pairs fall back to the out end with the same codes as the Fb.h_2.D
                // case.
                P_2(if (3 != typeParameter.D()) 3 else 1, outProjection)
            }
        }
        return xc.c_2.p(type, projections, null, 6)
    }

    /**
     * Flattens qc.a_2 composites one level, drops every scope equal to qc.m.b and returns the
     * smallest form: the empty scope for none, the single scope itself for one, otherwise a new
     * composite named debugName. Example: [empty, A, composite of B and C] becomes one composite
     * of A, B and C.
     */
    fun composeScopes(debugName: String, scopes: Iterable<qc.n_2>): qc.n_2 {
        val filtered = Gc.g_2()
        val empty = qc.m.b
        for (scope in scopes) {
            if (scope != empty) {
                if (scope is qc.a_2) {
                    // Only the composite's direct entries in c are added, so a composite found
                    // among them stays a single entry.
                    filtered.addAll(scope.c)
                    continue
                }
                filtered.add(scope)
            }
        }
        // The count of collected scopes is read from filtered.a.
        return when (filtered.a) {
            0 -> empty
            1 -> filtered[0] as qc.n_2
            else -> qc.a_2(debugName, filtered.toArray(arrayOfNulls<qc.n_2>(0)) as Array<qc.n_2>)
        }
    }

    fun beginTraceSection(section: String) {
        // Android's Trace.beginSection rejects names longer than 127 characters, so a
        // 200-character name is cut to its first 127. Each call needs a matching Trace.endSection
        // on the same thread.
        Trace.beginSection(if (section.length > 127) section.substring(0, 127) else section)
    }

    /**
     * Packs start into the high 32 bits and end into the low 32 bits: start 3 and end 7 give
     * 0x0000000300000007. Only negative values are rejected; start may exceed end.
     */
    fun packTextRange(start: Int, end: Int): Long {
        if (start < 0) throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
        if (end < 0) throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
        // Masking keeps only end's low 32 bits, so it never spills into the start half.
        return start.toLong() shl 32 or (end.toLong() and 4294967295L)
    }

    /**
     * Unpacks a range made by packTextRange, passes each half through t5.a_2.g0 with bounds 0 and
     * length, and repacks only when a half changed; an unchanged range comes back as the very same
     * Long.
     */
    fun coerceTextRange(length: Int, range: Long): Long {
        val start = t5.a_2.g0((range shr 32).toInt(), 0, length)
        val end = t5.a_2.g0((4294967295L and range).toInt(), 0, length)
        return if (start == (range shr 32).toInt() && end == (4294967295L and range).toInt()) range else packTextRange(
            start,
            end
        )
    }

    fun findParentView(connection: InputConnection?, info: EditorInfo, view: TextView) {
        // The walk runs only when a connection exists and the editor info has no hint text.
        if (connection != null && info.hintText == null) {
            // Walks up to the first parent that is not a View; the result is not used.
            var parent: ViewParent? = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }

    /**
     * Builds the list once per process from activities in this package that answer the
     * SHORTCUT_LISTENER action, then returns the cached list on later calls whatever context is
     * passed.
     */
    fun getShortcutListeners(context: Context): List<Any?> {
        if (shortcutListeners == null) {
            val listeners = ArrayList<Any?>()
            val pm = context.packageManager
            val intent = Intent("androidx.core.content.pm.SHORTCUT_LISTENER")
            intent.setPackage(context.packageName)
            // GET_META_DATA is needed for activityInfo.metaData to be filled; entries without
            // activity info, meta-data or an implementation class name are skipped.
            val infos = pm.queryIntentActivities(intent, PackageManager.GET_META_DATA)
            for (resolveInfo in infos) {
                val activityInfo = resolveInfo.activityInfo ?: continue
                val metaData = activityInfo.metaData ?: continue
                val implName = metaData.getString("androidx.core.content.pm.shortcut_listener_impl") ?: continue
                try {
                    // The class is loaded through this object's class loader without running its
                    // static initializer (initialize = false).
                    val clazz = Class.forName(implName, false, AppUtils::class.java.classLoader)
                    val getInstanceMethod = clazz.getMethod("getInstance", Context::class.java)
                    val instance = getInstanceMethod.invoke(null, context)
                    // Only a null getInstance result reaches add, so each added entry is null; a
                    // non-null result throws ClassCastException, which the catch swallows together
                    // with any reflection failure.
                    if (instance != null) {
                        throw ClassCastException()
                    }
                    listeners.add(null)
                } catch (e: Exception) {
                    // Just continue, it is optional
                }
            }

            // Keeps a list that another thread stored while this one was scanning, so callers
            // share one list.
            if (shortcutListeners == null) {
                shortcutListeners = listeners
            }
        }
        return shortcutListeners!!
    }

    /**
     * Reports the id to the platform ShortcutManager first, so that report happens whatever the
     * listener list holds. After it, the method returns normally only when getShortcutListeners
     * gives an empty list.
     */
    fun reportShortcutUsed2(context: Context, shortcutId: String) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        shortcutManager.reportShortcutUsed(shortcutId)

        val iterator = getShortcutListeners(context).iterator()
        if (!iterator.hasNext()) {
            return
        }
        // A null first entry builds a single-id list and then throws NullPointerException; a
        // non-null first entry throws ClassCastException. Entries after the first are never
        // reached.
        if (iterator.next() == null) {
            Collections.singletonList(shortcutId)
            throw NullPointerException()
        }
        throw ClassCastException()
    }

    /**
     * Tries ShortcutInfoCompatSaverImpl.getInstance(context) by reflection; a missing class, a
     * failed call, a result of the wrong type or a null result all leave the plain c_2() fallback.
     * Either way the value is cached, so the context is only used on the first call.
     */
    fun getShortcutSaver(context: Context): c_2 {
        if (shortcutSaver == null) {
            try {
                val clazz = Class.forName(
                    "androidx.sharetarget.ShortcutInfoCompatSaverImpl",
                    false,
                    AppUtils::class.java.classLoader
                )
                val getInstanceMethod =
                    clazz.getMethod("getInstance", Context::class.java)
                shortcutSaver = getInstanceMethod.invoke(null, context) as c_2?
            } catch (e: Exception) {
            }
            if (shortcutSaver == null) {
                shortcutSaver = c_2()
            }
        }
        return shortcutSaver!!
    }

    /**
     * True for wired headsets, USB devices and headsets, docks, HDMI, Bluetooth SCO, A2DP and LE headsets
     * and the built-in microphone.
     */
    fun isWiredAudioDevice(audioDeviceInfo: AudioDeviceInfo): Boolean {
        // Every type not listed, such as the built-in speaker or the earpiece, gives false.
        return when (audioDeviceInfo.type) {
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_BUILTIN_MIC,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_BLE_HEADSET,
            AudioDeviceInfo.TYPE_DOCK_ANALOG,
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_HDMI,
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_ACCESSORY,
            AudioDeviceInfo.TYPE_DOCK -> true
            else -> false
        }
    }

    /**
     * Fits y ≈ c0 + c1·x + c2·x² over the first pointCount points by QR decomposition and writes
     * c0 up to c_order into outputCoefficients; entries above the order are left untouched.
     * Example: x = [0, 1, 2] and y = [1, 3, 7] give c = [1, 1, 1].
     */
    fun solveLeastSquares(
        x: FloatArray,
        y: FloatArray,
        pointCount: Int,
        outputCoefficients: FloatArray
    ) {

        // Zero points are rejected: v7.b_2.g0 receives the message and a NullPointerException is
        // then thrown.
        if (pointCount == 0) {
            v7.b_2.g0("At least one point must be provided")
            throw NullPointerException()
        }

        // order = min(2, pointCount - 1): one point fits a constant, two a line, three or more a
        // quadratic.
        val order = Math.min(2, pointCount - 1)

        // Design matrix rows = basis functions, columns = points
        val A = Array(order + 1) { FloatArray(pointCount) }
        // Row deg holds x to the power deg, built from the row before it: for x = 3 the column
        // reads 1, 3, 9.
        for (i in 0 until pointCount) {
            A[0][i] = 1.0f
            for (deg in 1..order) {
                A[deg][i] = A[deg - 1][i] * x[i]
            }
        }

        // Gram-Schmidt orthogonalization
        val Q = Array(order + 1) { FloatArray(pointCount) }
        val R = Array(order + 1) { FloatArray(order + 1) }

        for (j in 0..order) {
            // q_j = a_j (copy row j of A)
            val qj = Q[j]
            System.arraycopy(A[j], 0, qj, 0, pointCount)

            // Subtract projections: q_j -= (q_j . q_i) * q_i for i < j
            for (i in 0 until j) {
                // Each projection uses the already reduced qj, the modified Gram-Schmidt form,
                // which keeps rounding error lower than projecting the original row.
                val proj = dot(qj, Q[i])
                for (k in 0 until pointCount) {
                    qj[k] -= proj * Q[i][k]
                }
            }

            // Normalize with epsilon
            var norm = Math.sqrt(dot(qj, qj).toDouble()).toFloat()
            // Repeated x values make the power rows linearly dependent and the reduced row nearly
            // zero; the 1e-6 floor avoids dividing by zero.
            if (norm < 1e-6f) norm = 1e-6f
            val invNorm = 1f / norm
            for (k in 0 until pointCount) qj[k] *= invNorm

            // Compute R[j][i] = q_j . a_i
            val Rj = R[j]
            for (i in 0..order) {
                // Entries below the diagonal are zero by construction, so R is upper triangular
                // and can be solved from its last row upwards.
                Rj[i] = if (i < j) 0f else dot(qj, A[i])
            }
        }

        // Solve R * c = Q^T * y by back substitution
        for (i in order downTo 0) {
            // dot runs over the length of its first argument, a Q row of pointCount values, so y
            // must hold at least pointCount values.
            var sum = dot(Q[i], y)  // Q^T * y
            val Rj = R[i]
            // Coefficients above i were written in earlier iterations and are subtracted here.
            for (j in order downTo i + 1) {
                sum -= Rj[j] * outputCoefficients[j]
            }
            outputCoefficients[i] = sum / Rj[i]
        }
    }

    /**
     * Runs over v1's indices only; v2 must be at least as long, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    fun dot(v1: FloatArray, v2: FloatArray): Float {
        var sum = 0f
        for (i in v1.indices) sum += v1[i] * v2[i]
        return sum
    }

    /**
     * From Android Q the answer comes from R3.a_2.a(); before Q it calls the hidden
     * Trace.isTagEnabled with the TRACE_TAG_APP value, both fetched by reflection.
     */
    val isTraceEnabled: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return R3.a_2.a()
            } else {
                try {
                    // The field and method lookups run once and are kept in traceTag and
                    // isTagEnabledMethod.
                    if (isTagEnabledMethod == null) {
                        traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                        isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                    }
                    return isTagEnabledMethod!!.invoke(null, traceTag) as Boolean
                } catch (e: Exception) {
                    // An exception thrown inside isTagEnabled is unwrapped: a RuntimeException
                    // cause is rethrown as is, any other cause is wrapped in a new
                    // RuntimeException.
                    if (e is InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                    // Lookup failures are only logged at verbose level and reported as tracing
                    // off.
                    Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                }
                return false
            }
        }

    /**
     * Builds an m4.r over the first length elements of array, starting at position. length is
     * checked against 0 and array.size through l4.a_2.d, and position must lie in 0..length: for
     * length 3, position 3 is accepted and 4 throws IndexOutOfBoundsException.
     */
    fun arrayIterator(array: Array<Any?>, length: Int, position: Int): m4.r {
        if (length < 0) {
            throw IllegalArgumentException()
        }
        l4.a_2.d(0, length, array.size)
        if (position < 0 || position > length) {
            throw IndexOutOfBoundsException(l4.a_2.a(position, length, "index"))
        }
        // Every empty request shares m4.r.d rather than a new object, whatever position was.
        if (length == 0) {
            return m4.r.d
        }
        return m4.r(array, length, position)
    }

    fun generationalId(workSpec: p_2): j_2 {
        return j_2(workSpec.a, workSpec.t)
    }

    /**
     * Unwraps k0_2 descriptors through their a field recursively until a cd.b_2 is found and
     * returns its b; any other descriptor met on the way gives null.
     */
    fun capturedKClass(descriptor: g_2): zb.d_2? {
        return if (descriptor is cd.b_2) {
            descriptor.b
        } else if (descriptor is k0_2) {
            capturedKClass(descriptor.a)
        } else {
            null
        }
    }

    /**
     * A ColorDrawable becomes a single-color list, and from API 29, where ColorStateListDrawable
     * exists, its own list is returned. Every other drawable gives null.
     */
    fun getColorStateList(drawable: Drawable): ColorStateList? {
        if (drawable is ColorDrawable) {
            return ColorStateList.valueOf(drawable.color)
        }
        if (Build.VERSION.SDK_INT >= 29 && drawable is ColorStateListDrawable) {
            return drawable.colorStateList
        }
        return null
    }

    /**
     * property is not read; the result is whatever invoking value returns, computed anew on every
     * call.
     */
    fun getValue(value: l, property: x_2): Any? {
        return value.invoke()
    }

    /**
     * The enum ordinal is looked up in u_2's table; table results 2, 3 and 4 pass through, and a
     * null input (taken as -1) or any other result gives 1.
     */
    fun mapProtoEnumValue(value: z_2?): Int {
        val index = if (value == null) -1 else u_2.`$SwitchMap$bc$z_2`[value.ordinal]
        return when (index) {
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 1
        }
    }

    /**
     * Builds an od.e_2 from an AudioDeviceInfo: its id, a display name, the raw platform type, a
     * coarse kind, a channel count, and the original info as the last field.
     */
    fun toAudioDevice(info: AudioDeviceInfo, context: Context): od.e_2 {
        val id = info.id
        val type = info.type
        val name = when (info.type) {
            // Wired and USB headsets get a fixed string resource as name, the built-in microphone
            // the device model, every other device the product name the platform reports.
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_USB_HEADSET -> context.getString(2131952512)
            AudioDeviceInfo.TYPE_BUILTIN_MIC -> Build.MODEL
            else -> info.productName.toString()
        }
        val displayName = s9.a_2.f(name, "")
        // USB devices and accessories count as Wired here, while docks and HDMI, which
        // isWiredAudioDevice accepts, end up as Unknown.
        val kind = when (info.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_BLE_HEADSET -> od.d_2.Bluetooth
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_USB_HEADSET,
            AudioDeviceInfo.TYPE_USB_DEVICE,
            AudioDeviceInfo.TYPE_USB_ACCESSORY -> od.d_2.Wired
            AudioDeviceInfo.TYPE_BUILTIN_MIC -> od.d_2.Builtin
            else -> od.d_2.Unknown
        }
        // The count is the number of entries in channelCounts, not the largest value listed: [1,
        // 2] gives 2 and [8] gives 1; an empty array gives 1.
        val length = info.channelCounts.size
        val channelCount = if (length < 1) 1 else length
        return od.e_2(id, displayName, type, kind, channelCount, info)
    }

    /**
     * The callback receives a fresh ic.k_2, and options.a is set to true only after it returns, so
     * whatever the callback writes to a is overwritten before ic.g_2 is built.
     */
    fun withOptions(changeOptions: (ic.k_2) -> Unit): ic.g_2 {
        val options = ic.k_2()
        changeOptions(options)
        options.a = true
        return ic.g_2(options)
    }

    /**
     * Draws content in a box whose drawing is done by an Id.d_2 block built from corner radius,
     * arrow position, color and the arrow offset in pixels; the block is kept between calls and
     * rebuilt only when one of those inputs is reported changed.
     */
    fun ArrowBubble(
        modifier: q_2,
        color: Long,
        arrowPosition: Id.a_2,
        arrowOffset: Float,
        cornerRadius: Float,
        content: n0.a_2,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-616071289)
        // Each parameter owns a 3-bit slot in dirty, three bits apart from bit 1 (modifier 0x6,
        // color 0x30, arrowPosition 0x180 and so on). A slot the caller left at 0 is filled with 4
        // or 2 from the composer check on that argument; a slot already set by the caller is kept.
        var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.e(color)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.f(arrowPosition)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.c(arrowOffset)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.c(cornerRadius)) 16384 else 8192)
        if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.h(content)) 131072 else 65536)
        // 0x12493 selects bit 0 plus the 2-valued bit of each of the six slots, and 74898
        // (0x12492) requires bit 0 clear and all those bits set; only then, and when composer.y()
        // is true, does composer.L() replace the whole body.
        if ((0x12493 and dirty) == 74898 && composer.y()) {
            composer.L()
        } else {
            // The offset is converted once through the o1.b_2 read from m0_2.f, and that converted
            // value is what the draw block is compared on.
            val arrowOffsetPx = (composer.k(m0_2.f) as o1.b_2).i0(arrowOffset)
            composer.R(1138770338)
            // Each slot test checks for the value 4: 256 in the arrowPosition slot, 16384 in
            // cornerRadius and 32 in color; the pixel offset is checked directly because it has no
            // slot.
            val invalid = ((dirty and 0x380) == 256) or ((0xe000 and dirty) == 16384) or
                composer.c(arrowOffsetPx) or ((dirty and 0x70) == 32)
            var drawBlock = composer.H()
            // A stored value equal to f0.l.a means nothing was stored yet and forces the first
            // build; the new block is handed to b0 so later calls can reuse it.
            if (invalid || drawBlock == f0.l.a) {
                drawBlock = Id.d_2(cornerRadius, arrowPosition, color, arrowOffsetPx)
                composer.b0(drawBlock)
            }
            composer.p(false)
            val drawModifier = androidx.compose.ui.draw.a_2.a(modifier, drawBlock as (Any?) -> Unit)
            // A box node is emitted: composer.O picks between creating it through factory with l()
            // and calling e0(), then measure policy, local map, key hash and modifier are written
            // through the Q0.j_2 setters in that order.
            val measurePolicy = t_2.e(r0.b_2.a, false)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r0.a_2.d(composer, drawModifier)
            val factory = Q0.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, measurePolicy, Q0.j_2.f)
            f0.d_2.X(composer, localMap, Q0.j_2.e)
            val setKeyHash = Q0.j_2.g
            // The key hash is written only when composer.O is true or the stored value differs
            // from it.
            if (composer.O || composer.H() != keyHash) {
                s9.a_2.p(keyHash, composer, keyHash, setKeyHash)
            }
            f0.d_2.X(composer, materialized, Q0.j_2.d)
            // (dirty shr 15) and 0xe moves content's slot, bits 16 to 18, down to bits 1 to 3 for
            // E3.a_2.o.
            E3.a_2.o((dirty shr 15) and 0xe, content, composer, true)
        }
        val scope = composer.s()
        if (scope != null) {
            // When composer.s() gives a scope, its d field receives an Id.e_2 holding the same
            // arguments and the caller's original changed word, not the computed dirty.
            scope.d = Id.e_2(modifier, color, arrowPosition, arrowOffset, cornerRadius, content, changed)
        }
    }

    /**
     * Resolves each defaulted argument, picks content and background colors for the enabled state,
     * animates elevation from the latest interaction when an elevation exists, and passes
     * everything to a.a_2.f. The defaults word marks omitted arguments: 4 enabled, 8
     * interactionSource, 0x10 elevation, 0x20 shape, 0x40 border, 0x80 colors, 0x100
     * contentPadding.
     */
    fun ThemedButton(
        onClick: () -> Unit,
        modifier: q_2,
        enabled: Boolean,
        interactionSource: G.j_2?,
        elevation: Y?,
        shape: a0_2,
        border: C.x_2?,
        colors: U_2,
        contentPadding: t0_2,
        content: n0.a_2,
        parentComposer: f0.m,
        changed: Int,
        defaults: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-2116133464)
        var isEnabled = enabled
        var dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.f(modifier)) 32 else 16)
        val enabledDefault = defaults and 4
        if (enabledDefault != 0) {
            // An omitted argument with no check gets 0x180 in its slot, the 2 and 4 values both
            // set.
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(isEnabled)) 256 else 128)
        }
        val sourceDefault = defaults and 8
        if (sourceDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(interactionSource)) 2048 else 1024)
        }
        var buttonElevation = elevation
        if ((changed and 0x6000) == 0) {
            // An omitted elevation always lands as 8192, the 2 value, because its check is
            // skipped.
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.f(elevation)) 16384 else 8192)
        }
        var buttonShape = shape
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if ((defaults and 0x20) == 0 && composer.f(shape)) 131072 else 65536)
        }
        val borderDefault = defaults and 0x40
        var buttonBorder = border
        if (borderDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.f(border)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composer.f(colors)) 8388608 else 4194304)
        }
        val paddingDefault = defaults and 0x100
        var padding = contentPadding
        if (paddingDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.f(contentPadding)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.h(content)) 536870912 else 268435456)
        }
        val buttonColors: U_2
        val source: G.j_2?
        if ((dirty and 0x12492493) == 306783378 && composer.y()) {
            // Reached only when (dirty and 0x12492493) equals 306783378 (0x12492492), that is bit
            // 0 clear and the 2-valued bit set in all ten slots, and composer.y() is true.
            composer.L()
            buttonColors = colors
            source = interactionSource
        } else {
            composer.N()
            val empty = f0.l.a
            // With bit 0 of changed set and composer.x() false, the passed arguments are kept and
            // only the slots of omitted elevation, shape and colors are cleared.
            if ((changed and 1) != 0 && !composer.x()) {
                composer.L()
                if ((0x10 and defaults) != 0) dirty = dirty and 0xe000.inv()
                if ((0x20 and defaults) != 0) dirty = dirty and 0x70000.inv()
                if ((0x80 and defaults) != 0) dirty = dirty and 0x1c00000.inv()
                source = interactionSource
                buttonColors = colors
                padding = contentPadding
            } else {
                // Otherwise each omitted argument is replaced: enabled becomes true,
                // interactionSource and border null, padding G_2.a.
                if (enabledDefault != 0) isEnabled = true
                source = if (sourceDefault != 0) null else interactionSource
                if ((0x10 and defaults) != 0) {
                    // Default elevation is 2 at rest (a), 8 for b, 0 when disabled (c) and 4 for d
                    // and e; the Y is rebuilt only when one of these checks as changed or nothing
                    // is stored.
                    val defaultElevation = 2f
                    val pressedElevation = 8f
                    val disabledElevation = 0f
                    val highlightElevation = 4f
                    val elevationChanged = composer.c(defaultElevation) or composer.c(pressedElevation) or
                        composer.c(disabledElevation) or composer.c(highlightElevation) or
                        composer.c(highlightElevation)
                    var rememberedElevation = composer.H()
                    if (elevationChanged || rememberedElevation == empty) {
                        rememberedElevation = Y(
                            defaultElevation, pressedElevation, disabledElevation,
                            highlightElevation, highlightElevation
                        )
                        composer.b0(rememberedElevation)
                    }
                    buttonElevation = rememberedElevation as Y
                    dirty = dirty and 0xe000.inv()
                }
                if ((0x20 and defaults) != 0) {
                    val defaultShape = (composer.k(O1_2.a) as N1_2).a
                    dirty = dirty and 0x70000.inv()
                    buttonShape = defaultShape
                }
                buttonBorder = if (borderDefault != 0) null else border
                if ((0x80 and defaults) != 0) {
                    val colorsLocal = L_2.a
                    val backgroundColor = (composer.k(colorsLocal) as U.J_2).c()
                    val contentColor = L_2.b(backgroundColor, composer)
                    // The disabled background is the b() color at 12% alpha laid over e() through
                    // y0.U_2.o, and the disabled content color is the same b() color at 38% alpha.
                    val disabledBackgroundColor = y0.U_2.o(
                        y0.v_2.b((composer.k(colorsLocal) as U.J_2).b(), 0.12f),
                        (composer.k(colorsLocal) as U.J_2).e()
                    )
                    val onSurface = (composer.k(colorsLocal) as U.J_2).b()
                    val currentContentColor = (composer.k(T_2.a) as y0.v_2).a
                    if ((composer.k(colorsLocal) as U.J_2).f()) {
                        y0.U_2.z(currentContentColor)
                    } else {
                        y0.U_2.z(currentContentColor)
                    }
                    val disabledContentColor = y0.v_2.b(onSurface, 0.38f)
                    buttonColors = U_2(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)
                    dirty = dirty and 0x1c00000.inv()
                } else {
                    buttonColors = colors
                }
                padding = if (paddingDefault != 0) G_2.a else contentPadding
            }
            composer.q()
            val actualSource: G.j_2
            // Without an interactionSource, one from E3.a_2.e is created once and reused on later
            // calls.
            if (source == null) {
                composer.R(1050577827)
                val remembered = composer.H()
                actualSource = (if (remembered == empty) E3.a_2.e(composer) else remembered) as G.j_2
                composer.p(false)
            } else {
                composer.R(-243205708)
                composer.p(false)
                actualSource = source
            }
            val shifted = dirty shr 6
            composer.R(-2133647540)
            // Enabled picks fields b and a of the colors for content and background, disabled
            // picks d and c; each goes through f0.d_2.T before it is read.
            val contentColorValue = if (isEnabled) buttonColors.b else buttonColors.d
            val contentColorState = f0.d_2.T(y0.v_2(contentColorValue), composer)
            composer.p(false)
            val semanticsModifier = X0.l.a(modifier, false, H_2.b)
            composer.R(-655254499)
            val backgroundColorValue = if (isEnabled) buttonColors.a else buttonColors.c
            val backgroundColorState = f0.d_2.T(y0.v_2(backgroundColorValue), composer)
            composer.p(false)
            val background = (backgroundColorState.value as y0.v_2).a
            val contentColor = y0.v_2.b((contentColorState.value as y0.v_2).a, 1.0f)
            // A null elevation skips the whole animation and the surface gets 0 elevation.
            val elevationAnimation: y.n_2?
            if (buttonElevation == null) {
                composer.R(1050984484)
                composer.p(false)
                elevationAnimation = null
            } else {
                composer.R(-243191939)
                composer.R(-1588756907)
                var interactionsHolder = composer.H()
                if (interactionsHolder == empty) {
                    // interactions is filled by the W effect started for actualSource, and that
                    // effect is rebuilt when the source checks as changed.
                    interactionsHolder = p0.p_2()
                    composer.b0(interactionsHolder)
                }
                val interactions = interactionsHolder as p0.p_2
                val sourceChanged = composer.f(actualSource)
                var collector = composer.H()
                if (sourceChanged || collector == empty) {
                    collector = W(actualSource, interactions, null)
                    composer.b0(collector)
                }
                f0.d_2.f(composer, actualSource, collector as suspend (Any?) -> Unit)
                // Only the last entry of interactions, read through gb.n_2.G0, decides the target:
                // disabled uses c whatever the interaction, then a G.m interaction uses b, G.g_2
                // d, G.d_2 e, and no or any other interaction a.
                val interaction = gb.n_2.G0(interactions) as G.i_2?
                val targetElevation = if (!isEnabled) {
                    buttonElevation.c
                } else if (interaction is G.m) {
                    buttonElevation.b
                } else if (interaction is G.g_2) {
                    buttonElevation.d
                } else if (interaction is G.d_2) {
                    buttonElevation.e
                } else {
                    buttonElevation.a
                }
                var animatableHolder = composer.H()
                if (animatableHolder == empty) {
                    // The animatable is created once with the first target; later targets reach it
                    // only through the X effect.
                    animatableHolder = y.d_2(o1.e_2(targetElevation), E0_2.c, null, 12)
                    composer.b0(animatableHolder)
                }
                val animatable = animatableHolder as y.d_2
                val target = o1.e_2(targetElevation)
                // shifted is dirty moved down two slots, so its 0xe bits hold enabled's slot and
                // its 0x380 bits elevation's; a 4 there, or a changed value while the slot is
                // unknown, rebuilds the effect.
                val animationChanged = composer.h(animatable) or composer.c(targetElevation) or
                    ((((shifted and 0xe) xor 6) > 4 && composer.g(isEnabled)) || (shifted and 6) == 4) or
                    ((((shifted and 0x380) xor 0x180) > 256 && composer.f(buttonElevation)) || (shifted and 0x180) == 256) or
                    composer.h(interaction)
                var animationEffect = composer.H()
                if (animationChanged || animationEffect == empty) {
                    animationEffect = X(animatable, targetElevation, isEnabled, buttonElevation, interaction, null)
                    composer.b0(animationEffect)
                }
                f0.d_2.f(composer, target, animationEffect as suspend (Any?) -> Unit)
                elevationAnimation = animatable.c
                composer.p(false)
                composer.p(false)
            }
            // onClick, enabled and border slots keep their places, the shape slot moves from
            // dirty's 0x70000 down two slots, and 0x30000000 marks the slot of the content lambda.
            a.a_2.f(
                onClick, semanticsModifier, isEnabled, buttonShape, background, contentColor, buttonBorder,
                if (elevationAnimation != null) (elevationAnimation.b.value as o1.e_2).a else 0f, actualSource,
                n0.b_2.b(7524271, F_2(contentColorState, 4, padding, content), composer), composer,
                (dirty and 0xe) or 0x30000000 or (dirty and 0x380) or (shifted and 0x1c00) or (0x380000 and dirty), 0
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = c0.z_2(
                onClick, modifier, isEnabled, source, buttonElevation, buttonShape, buttonBorder, buttonColors,
                padding, content, changed, defaults
            )
        }
    }

    /**
     * Makes three values taken from entry through p2.b_2.a, n2.b_2.a and AndroidCompositionLocals
     * e available while content runs, wrapped by A3.m together with stateHolder.
     */
    fun ProvideEntryLocals(entry: z3.k_2, stateHolder: o0.g_2, content: n0.a_2, parentComposer: f0.m, changed: Int) {
        val composer = parentComposer as f0.r
        composer.T(-1579360880)
        var dirty = if ((changed and 6) == 0) (if (composer.h(entry)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(stateHolder)) 32 else 16)
        val flags = if ((changed and 0x180) == 0) dirty or (if (composer.h(content)) 256 else 128) else dirty
        if ((flags and 0x93) == 146 && composer.y()) {
            composer.L()
        } else {
            f0.d_2.b(
                arrayOf<o0_2>(
                    p2.b_2.a.a(entry), n2.b_2.a.a(entry), AndroidCompositionLocals_androidKt.e.a(entry)
                ),
                n0.b_2.b(-52928304, A3.m(1, stateHolder, content), composer), composer, 56
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = A3.w_2(entry, stateHolder, content, changed, 0)
        }
    }

    /**
     * Shows text in a padded, colored box whose bottom padding animates toward bottomOffset while
     * the banner is highlighted or shown and toward 0 otherwise.
     */
    fun BannerText(
        modifier: q_2?,
        bottomOffset: Float,
        isHighlighted: Boolean,
        isShown: Boolean,
        text: String,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(772606726)
        // The modifier slot is forced to 6 with no check, and the body never reads modifier: it
        // starts from r0.n_2.a, which is also what the scope receives.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.c(bottomOffset)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.g(isHighlighted)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.g(isShown)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.f(text)) 16384 else 8192)
        val actualModifier: q_2?
        if ((dirty and 0x2493) == 9362 && composer.y()) {
            composer.L()
            actualModifier = modifier
        } else {
            val companion = r0.n_2.a
            actualModifier = companion
            val visible = isHighlighted || isShown
            // bottomOffset is the animation target only while visible, so hiding the banner
            // animates the padding back to 0.
            val animatedOffset = y.h_2.a(if (visible) bottomOffset else 0f, null, null, composer, 0, 14)
            val clipped = androidx.compose.foundation.layout.c_2.d(K_2.t(companion, Y4.h_2.E(composer).e0), 1.0f)
            val backgroundColor: Long
            // A highlighted banner takes color l0, otherwise m0, from Y4.h_2.z.
            if (isHighlighted) {
                composer.R(-1856892461)
                backgroundColor = Y4.h_2.z(composer).l0
            } else {
                composer.R(-1856891277)
                backgroundColor = Y4.h_2.z(composer).m0
            }
            composer.p(false)
            val boxModifier = androidx.compose.foundation.layout.a_2.o(
                androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(clipped, backgroundColor, y0.U_2.a),
                    Y4.h_2.E(composer).m_2, Y4.h_2.E(composer).g
                ),
                0f, 0f, 0f, (animatedOffset.value as o1.e_2).a, 7
            )
            val measurePolicy = t_2.e(r0.b_2.e, false)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = r0.a_2.d(composer, boxModifier)
            val factory = Q0.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, measurePolicy, Q0.j_2.f)
            f0.d_2.X(composer, localMap, Q0.j_2.e)
            val setKeyHash = Q0.j_2.g
            if (composer.O || composer.H() != keyHash) {
                s9.a_2.p(keyHash, composer, keyHash, setKeyHash)
            }
            f0.d_2.X(composer, materialized, Q0.j_2.d)
            val textModifier = androidx.compose.foundation.layout.a_2.m(companion, Y4.h_2.E(composer).j, 0f, 2)
            // The text is swapped for "" while hidden, so the box draws no text.
            val shownText = if (visible) text else ""
            val style = Y4.h_2.F(composer).q
            N2_2.b(
                shownText, textModifier, Y4.h_2.z(composer).b0, 0L, null, null, null, 0L, null, k1.i_2(5), 0L, 0,
                false, 0, 0, null, style, composer, 0, 0, 65016
            )
            composer.p(true)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Gd.g_2(actualModifier, bottomOffset, isHighlighted, isShown, text, changed)
        }
    }

    /**
     * Places a BannerText and a column holding the optional header and the content in one box; a
     * size callback built from density and bannerHeight is attached to the column, and
     * bannerHeight becomes the banner's bottomOffset. Defaults bit 1 omits modifier and bit 0x10
     * omits header.
     */
    fun SheetLayout(
        modifier: q_2,
        isHighlighted: Boolean,
        isShown: Boolean,
        bannerText: String,
        header: ((H.F_2, f0.m, Int) -> Unit)?,
        content: n0.a_2,
        parentComposer: f0.m,
        changed: Int,
        defaults: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-1439109165)
        val modifierDefault = defaults and 1
        var actualModifier = modifier
        var dirty = if (modifierDefault != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.g(isHighlighted)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.g(isShown)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.f(bannerText)) 2048 else 1024)
        val headerDefault = defaults and 0x10
        var actualHeader = header
        if (headerDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(header)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.h(content)) 131072 else 65536)
        if ((0x12493 and dirty) == 74898 && composer.y()) {
            composer.L()
        } else {
            val companion = r0.n_2.a
            if (modifierDefault != 0) actualModifier = companion
            if (headerDefault != 0) actualHeader = null
            val density = composer.k(m0_2.f) as o1.b_2
            composer.R(118480118)
            var bannerHeightHolder = composer.H()
            val empty = f0.l.a
            if (bannerHeightHolder == empty) {
                // bannerHeight starts at 0 and is kept across calls.
                bannerHeightHolder = f0.d_2.Q(o1.e_2(0f), S_2.f)
                composer.b0(bannerHeightHolder)
            }
            val bannerHeight = bannerHeightHolder as f0.a0_2<Any?>
            composer.p(false)
            val outerModifier = H.e_2.h(actualModifier)
            val boxPolicy = t_2.e(r0.b_2.i, false)
            val boxKeyHash = composer.P
            val boxLocalMap = composer.m()
            val boxMaterialized = r0.a_2.d(composer, outerModifier)
            val factory = Q0.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            val setMeasurePolicy = Q0.j_2.f
            f0.d_2.X(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = Q0.j_2.e
            f0.d_2.X(composer, boxLocalMap, setLocalMap)
            val setKeyHash = Q0.j_2.g
            if (composer.O || composer.H() != boxKeyHash) {
                s9.a_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = Q0.j_2.d
            f0.d_2.X(composer, boxMaterialized, setModifier)
            // When the A0_2.a local is true, bannerHeight is set to 110 before BannerText reads
            // it.
            if (composer.k(A0_2.a) as Boolean) {
                bannerHeight.value = o1.e_2(110f)
            }
            // Shifting left by 3 moves isHighlighted, isShown and bannerText into BannerText's
            // slots 2 to 4, and the 0xff80 mask drops everything below bit 7, including the
            // bottomOffset slot, which BannerText checks itself.
            BannerText(
                null, (bannerHeight.value as o1.e_2).a, isHighlighted, isShown, bannerText, composer,
                (dirty shl 3) and 0xff80
            )
            val fillModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
            composer.R(129980629)
            val densityChanged = composer.f(density)
            var sizeCallback = composer.H()
            // The callback captures density and bannerHeight, so it is rebuilt when density checks
            // as changed.
            if (densityChanged || sizeCallback == empty) {
                sizeCallback = y0_2(5, density, bannerHeight)
                composer.b0(sizeCallback)
            }
            composer.p(false)
            val measuredModifier = androidx.compose.ui.layout.a_2.d(fillModifier, sizeCallback as (Any?) -> Unit)
            val dimensions = Ld.h_2.c
            val sheetModifier = H.e_2.j(
                androidx.compose.foundation.a_2.b(
                    K_2.t(measuredModifier, (composer.k(dimensions) as Ld.c_2).e0),
                    (composer.k(Ld.h_2.a) as Ld.a_2).e0_3, y0.U_2.a
                )
            )
            val horizontalAlignment = r0.b_2.G
            val verticalArrangement = H.n_2.d
            val sheetPolicy = H.B_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val sheetKeyHash = composer.P
            val sheetLocalMap = composer.m()
            val sheetMaterialized = r0.a_2.d(composer, sheetModifier)
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, sheetPolicy, setMeasurePolicy)
            f0.d_2.X(composer, sheetLocalMap, setLocalMap)
            if (composer.O || composer.H() != sheetKeyHash) {
                s9.a_2.p(sheetKeyHash, composer, sheetKeyHash, setKeyHash)
            }
            f0.d_2.X(composer, sheetMaterialized, setModifier)
            val columnScope = H.F_2.a
            composer.R(2087192795)
            if (actualHeader != null) {
                // The header slot, bits 13 to 15, moves down to slot 1 through (dirty shr 9) and
                // 0x70, with 6 added for the scope argument.
                actualHeader.invoke(columnScope, composer, ((dirty shr 9) and 0x70) or 6)
            }
            composer.p(false)
            val horizontalPadding = androidx.compose.foundation.layout.a_2.m(
                companion, (composer.k(dimensions) as Ld.c_2).m_2, 0f, 2
            )
            composer.R(2087199816)
            // With a header the content starts directly below it; without one it gets the m_2
            // spacing on top.
            val topPadding = if (actualHeader != null) 0f else (composer.k(dimensions) as Ld.c_2).m_2
            composer.p(false)
            val contentModifier = androidx.compose.foundation.layout.a_2.o(
                horizontalPadding, 0f, topPadding, 0f, (composer.k(dimensions) as Ld.c_2).m_2, 5
            )
            val contentFlags = ((dirty shr 6) and 0x1c00) or 0x1b0
            val contentPolicy = H.B_2.a(verticalArrangement, horizontalAlignment, composer, 54)
            val contentKeyHash = composer.P
            val contentLocalMap = composer.m()
            val contentMaterialized = r0.a_2.d(composer, contentModifier)
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, contentPolicy, setMeasurePolicy)
            f0.d_2.X(composer, contentLocalMap, setLocalMap)
            if (composer.O || composer.H() != contentKeyHash) {
                s9.a_2.p(contentKeyHash, composer, contentKeyHash, setKeyHash)
            }
            f0.d_2.X(composer, contentMaterialized, setModifier)
            // contentFlags first moved the content slot to slot 3, and this shift moves it on to
            // slot 1, with 6 added for the column scope.
            content.invoke(columnScope, composer, Integer.valueOf(6 or ((contentFlags shr 6) and 0x70)))
            composer.p(true)
            composer.p(true)
            // The three p(true) calls close the inner column, the sheet column and the outer box,
            // in that order.
            composer.p(true)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Gd.f_2(actualModifier, isHighlighted, isShown, bannerText, actualHeader, content, changed, defaults)
        }
    }

    /**
     * Draws a full-width clickable row with shadow and background, a weighted column of title and
     * optional subtitle, and an icon at its end. Defaults bit 2 omits subtitleRes.
     */
    fun NavigationRow(
        titleRes: Int,
        subtitleRes: Int?,
        iconRes: Int,
        iconSize: Float,
        onClick: () -> Unit,
        parentComposer: f0.m,
        changed: Int,
        defaults: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-1482708918)
        var size = iconSize
        var dirty = if ((changed and 6) == 0) (if (composer.d(titleRes)) 4 else 2) or changed else changed
        val subtitleDefault = defaults and 2
        var subtitle = subtitleRes
        if (subtitleDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(subtitleRes)) 32 else 16)
        }
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.d(iconRes)) 256 else 128)
        // iconSize is never checked; its slot is always marked with the 2 value (0x400).
        if ((changed and 0xc00) == 0) dirty = dirty or 0x400
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.h(onClick)) 16384 else 8192)
        if ((dirty and 0x2493) == 9362 && composer.y()) {
            composer.L()
        } else {
            composer.N()
            val flags: Int
            if ((changed and 1) != 0 && !composer.x()) {
                composer.L()
                flags = dirty and 0x1c00.inv()
            } else {
                subtitle = if (subtitleDefault != 0) null else subtitle
                // On this path the icon size always comes from Ld.c_2.u, whatever iconSize held;
                // only the L() path above keeps the passed value.
                size = (composer.k(Ld.h_2.c) as Ld.c_2).u
                flags = dirty and 0x1c00.inv()
            }
            composer.q()
            val companion = r0.n_2.a
            val paddedModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 0f, Y4.h_2.E(composer).g, 1
            )
            val shadowElevation = Y4.h_2.E(composer).j
            val shadowColor = Y4.h_2.z(composer).i0
            val backgroundModifier = androidx.compose.foundation.a_2.b(
                g4.f_2.j0(
                    paddedModifier, shadowElevation, O.h_2.b(Y4.h_2.E(composer).j), false, 0L, shadowColor, 12
                ),
                Y4.h_2.z(composer).e0_3, y0.U_2.a
            )
            composer.R(689020546)
            // The click wrapper is rebuilt only when the onClick slot holds 4.
            val onClickChanged = (flags and 0xe000) == 16384
            var clickHandler = composer.H()
            if (onClickChanged || clickHandler == f0.l.a) {
                clickHandler = Dd.p_2(onClick, 14)
                composer.b0(clickHandler)
            }
            composer.p(false)
            val rowModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.e(7, null, backgroundModifier, clickHandler as () -> Unit, false),
                Y4.h_2.E(composer).k, Y4.h_2.E(composer).j
            )
            val rowPolicy = H.y0_2.b(H.n_2.g(Y4.h_2.E(composer).j), r0.b_2.o, composer, 48)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = r0.a_2.d(composer, rowModifier)
            val factory = Q0.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            val setMeasurePolicy = Q0.j_2.f
            f0.d_2.X(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = Q0.j_2.e
            f0.d_2.X(composer, rowLocalMap, setLocalMap)
            val setKeyHash = Q0.j_2.g
            if (composer.O || composer.H() != rowKeyHash) {
                s9.a_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = Q0.j_2.d
            f0.d_2.X(composer, rowMaterialized, setModifier)
            val columnModifier = C0_2.a.a(companion, 1.0f, true)
            val columnPolicy = H.B_2.a(H.n_2.e, r0.b_2.F, composer, 54)
            val columnKeyHash = composer.P
            val columnLocalMap = composer.m()
            val columnMaterialized = r0.a_2.d(composer, columnModifier)
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, columnPolicy, setMeasurePolicy)
            f0.d_2.X(composer, columnLocalMap, setLocalMap)
            if (composer.O || composer.H() != columnKeyHash) {
                s9.a_2.p(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            f0.d_2.X(composer, columnMaterialized, setModifier)
            // Title and subtitle share color g0 and use styles o and u; the subtitle adds a top
            // padding of e.
            zb.J_2.i(
                null, titleRes, null, null, Y4.h_2.z(composer).g0, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, null, Y4.h_2.F(composer).o, null, composer, (flags shl 3) and 0x70, 0, 786413
            )
            composer.R(-1861125377)
            if (subtitle != null) {
                zb.J_2.i(
                    androidx.compose.foundation.layout.a_2.o(companion, 0f, Y4.h_2.E(composer).e, 0f, 0f, 13),
                    subtitle, null, null, Y4.h_2.z(composer).g0, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, Y4.h_2.F(composer).u, null, composer, flags and 0x70, 0, 786412
                )
            }
            composer.p(false)
            composer.p(true)
            val iconModifier = androidx.compose.foundation.layout.c_2.k(companion, size)
            // (flags shr 6) and 0xe hands the iconRes slot to k7.k_2.Q.
            t5.a_2.H(
                k7.k_2.Q(iconRes, composer, (flags shr 6) and 0xe), null, iconModifier, null, null, 0f, null,
                composer, 48, 120
            )
            composer.p(true)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Dd.A0_2(titleRes, subtitle, iconRes, size, onClick, changed, defaults)
        }
    }

    /**
     * Shows an expanded sheet from androidx.compose.material whose header gets a title chosen by
     * viewState.a together with onBackClick; its content lambda gets viewState and both callbacks,
     * and Uf.l.c also receives onBackClick.
     */
    fun OrganizationSheet(
        viewState: ze.f_2,
        onOrganizationClick: Function1<*, *>,
        onQueryOrgNameTyped: Function1<*, *>,
        onBackClick: () -> Unit,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(1390834196)
        var dirty = if ((changed and 6) == 0) (if (composer.h(viewState)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(onOrganizationClick)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.h(onQueryOrgNameTyped)) 256 else 128)
        val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onBackClick)) 2048 else 1024) else dirty
        if ((flags and 0x493) == 1170 && composer.y()) {
            composer.L()
        } else {
            val initialValue = s1_2.Expanded
            composer.R(-389711359)
            // The confirm callback jd.b_2(25) is created once and kept.
            var confirmChange = composer.H()
            if (confirmChange == f0.l.a) {
                confirmChange = jd.b_2(25)
                composer.b0(confirmChange)
            }
            composer.p(false)
            val sheetState = androidx.compose.material.a_2.c(
                initialValue, confirmChange as (Any?) -> Boolean, true, composer, 3462, 2
            )
            val title: String
            when (viewState.a.ordinal) {
                // Ordinals 0, 1 and 2 each pick their own title string resource.
                0 -> title = f0.n_2.i(composer, -389708905, 2131952681, composer, false)
                1 -> title = f0.n_2.i(composer, -389706279, 2131952680, composer, false)
                2 -> title = f0.n_2.i(composer, -389703624, 2131952679, composer, false)
                // Ordinal 3 draws nothing: it closes the group, hands the arguments to the scope
                // with last value 0 and returns.
                3 -> {
                    composer.R(804174052)
                    composer.p(false)
                    val scope = composer.s()
                    if (scope != null) {
                        scope.d = ye.h_2(viewState, onOrganizationClick, onQueryOrgNameTyped, onBackClick, changed, 0)
                    }
                    return
                }
                else -> {
                    composer.R(-389710006)
                    composer.p(false)
                    throw Q_2(0)
                }
            }
            val sheetModifier = H.e_2.k(r0.n_2.a)
            val sheetShape = (composer.k(Ld.h_2.c) as Ld.c_2).e0
            val scrimColor = y0.v_2.j
            androidx.compose.material.a_2.a(
                n0.b_2.b(-1698333786, Ee.c_2(viewState, 15, onOrganizationClick, onQueryOrgNameTyped), composer),
                sheetModifier, sheetState, false, sheetShape, 0f, 0L, 0L, scrimColor,
                n0.b_2.b(810309965, O_2(title, onBackClick, 2), composer), composer, 905970182, 232
            )
            // (flags shr 6) and 0x70 moves the onBackClick slot down to slot 1 for Uf.l.c.
            Uf.l.c(false, onBackClick, composer, (flags shr 6) and 0x70, 1)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = ye.h_2(viewState, onOrganizationClick, onQueryOrgNameTyped, onBackClick, changed, 1)
        }
    }

    /**
     * Lays out a search form in SheetLayout with no banner or header; the form gets viewState,
     * both callbacks, a focus requester, a placeholder chosen by viewState.a and a query state
     * that starts empty.
     */
    fun OrganizationSearch(
        modifier: q_2,
        viewState: ze.f_2,
        onOrganizationClick: Function1<*, *>,
        onQueryOrgNameTyped: Function1<*, *>,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-1581058261)
        var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(viewState)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.h(onOrganizationClick)) 256 else 128)
        val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onQueryOrgNameTyped)) 2048 else 1024) else dirty
        if ((flags and 0x493) == 1170 && composer.y()) {
            composer.L()
        } else {
            composer.R(1058033781)
            var focusHolder = composer.H()
            val empty = f0.l.a
            if (focusHolder == empty) {
                focusHolder = w0.p_2()
                composer.b0(focusHolder)
            }
            val focusRequester = focusHolder as w0.p_2
            composer.p(false)
            val keyboard = composer.k(m0_2.n) as S0
            val key = C_2.a
            composer.R(1058037470)
            val keyboardChanged = composer.f(keyboard)
            var focusEffect = composer.H()
            // The focus effect is keyed on C_2.a and rebuilt only when the keyboard controller
            // checks as changed.
            if (keyboardChanged || focusEffect == empty) {
                focusEffect = ye.j_2(focusRequester, keyboard, null)
                composer.b0(focusEffect)
            }
            composer.p(false)
            f0.d_2.f(composer, key, focusEffect as suspend (Any?) -> Unit)
            composer.R(1058040279)
            var queryHolder = composer.H()
            if (queryHolder == empty) {
                queryHolder = f0.d_2.Q("", S_2.f)
                composer.b0(queryHolder)
            }
            val query = queryHolder as f0.a0_2<Any?>
            composer.p(false)
            val placeholder: String
            when (viewState.a.ordinal) {
                0 -> {
                    composer.R(-1560363175)
                    // The first string read in each branch is not kept; only the placeholder is.
                    q6.a_2.R(composer, 2131952681)
                    placeholder = q6.a_2.R(composer, 2131952678)
                    composer.p(false)
                }
                1 -> {
                    composer.R(-1560168619)
                    q6.a_2.R(composer, 2131952680)
                    placeholder = q6.a_2.R(composer, 2131952677)
                    composer.p(false)
                }
                2 -> {
                    composer.R(-1559971273)
                    q6.a_2.R(composer, 2131952679)
                    placeholder = q6.a_2.R(composer, 2131952676)
                    composer.p(false)
                }
                // Ordinal 3 renders nothing and returns after handing the arguments to the scope
                // with last value 0.
                3 -> {
                    composer.R(-1559776252)
                    composer.p(false)
                    val scope = composer.s()
                    if (scope != null) {
                        scope.d = ye.i_2(modifier, viewState, onOrganizationClick, onQueryOrgNameTyped, changed, 0)
                    }
                    return
                }
                else -> {
                    composer.R(1058043491)
                    composer.p(false)
                    throw Q_2(0)
                }
            }
            // 0x30db0 marks the isHighlighted, isShown, bannerText and content slots with 6,
            // modifier's slot is passed through, and defaults 16 tells SheetLayout the header was
            // omitted.
            SheetLayout(
                modifier, false, false, "", null,
                n0.b_2.b(
                    -1886971453,
                    Qe.f_2(viewState, onOrganizationClick, focusRequester, placeholder, onQueryOrgNameTyped, query),
                    composer
                ),
                composer, (flags and 0xe) or 0x30db0, 16
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = ye.i_2(modifier, viewState, onOrganizationClick, onQueryOrgNameTyped, changed, 1)
        }
    }

    /**
     * Draws a fixed-size button: SoundIndicator rings, a round clickable disc of three painted
     * layers whose two upper layers fade in for the Online and Scribe states, and a tinted icon on
     * top.
     */
    fun MicrophoneButton(
        modifier: q_2,
        soundIndicatorColor: x0_2,
        getMicIntensity: () -> Float,
        onClick: () -> Unit,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(640898952)
        var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.f(soundIndicatorColor)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.h(getMicIntensity)) 256 else 128)
        val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onClick)) 2048 else 1024) else dirty
        if ((flags and 0x493) == 1170 && composer.y()) {
            composer.L()
        } else {
            composer.R(1667284072)
            var onlineHolder = composer.H()
            val empty = f0.l.a
            val policy = S_2.f
            if (onlineHolder == empty) {
                // Both flags are seeded from soundIndicatorColor only when nothing is stored yet;
                // afterwards only the Dd.a0_2 effect, which receives both states, has access to
                // them.
                onlineHolder = f0.d_2.Q(soundIndicatorColor == x0_2.Online, policy)
                composer.b0(onlineHolder)
            }
            val isOnline = onlineHolder as f0.a0_2<Any?>
            composer.p(false)
            val onlineValue = isOnline.value as Boolean
            val hidden = 0f
            val onlineTarget = if (onlineValue) 1f else 0f
            // The alphas animate to 1 for the active state and to 0 otherwise, so switching states
            // cross-fades the layers.
            val onlineAlpha = y.h_2.b(onlineTarget, y.e_2.t(0, 0, null, 7), null, null, composer, 48, 28)
            composer.R(1667292072)
            var scribeHolder = composer.H()
            if (scribeHolder == empty) {
                scribeHolder = f0.d_2.Q(soundIndicatorColor == x0_2.Scribe, policy)
                composer.b0(scribeHolder)
            }
            val isScribe = scribeHolder as f0.a0_2<Any?>
            composer.p(false)
            val scribeAlpha = y.h_2.b(
                if (isScribe.value as Boolean) 1f else hidden, y.e_2.t(0, 0, null, 7), null, null, composer, 48, 28
            )
            composer.R(1667300509)
            val colorChanged = (flags and 0x70) == 32
            var colorEffect = composer.H()
            if (colorChanged || colorEffect == empty) {
                colorEffect = Dd.a0_2(soundIndicatorColor, isOnline, isScribe, null)
                composer.b0(colorEffect)
            }
            composer.p(false)
            val shifted = flags shr 3
            val colorFlags = shifted and 0xe
            f0.d_2.f(composer, soundIndicatorColor, colorEffect as suspend (Any?) -> Unit)
            val dimensions = Ld.h_2.c
            val sizedModifier = androidx.compose.foundation.layout.c_2.k(modifier, (composer.k(dimensions) as Ld.c_2).x)
            val center = r0.b_2.e
            val wrappedModifier = androidx.compose.foundation.layout.c_2.r(sizedModifier, center, true)
            val outerPolicy = t_2.e(center, false)
            val outerKeyHash = composer.P
            val outerLocalMap = composer.m()
            val outerMaterialized = r0.a_2.d(composer, wrappedModifier)
            val factory = Q0.j_2.b
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            val setMeasurePolicy = Q0.j_2.f
            f0.d_2.X(composer, outerPolicy, setMeasurePolicy)
            val setLocalMap = Q0.j_2.e
            f0.d_2.X(composer, outerLocalMap, setLocalMap)
            val setKeyHash = Q0.j_2.g
            if (composer.O || composer.H() != outerKeyHash) {
                s9.a_2.p(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = Q0.j_2.d
            f0.d_2.X(composer, outerMaterialized, setModifier)
            // colorFlags moves the soundIndicatorColor slot down one slot and shifted and 0x70
            // does the same for getMicIntensity, matching SoundIndicator's first two parameters;
            // 0x30000 marks its ring-count slot.
            SoundIndicator(
                soundIndicatorColor, getMicIntensity, (composer.k(dimensions) as Ld.c_2).y,
                (composer.k(dimensions) as Ld.c_2).z, (composer.k(Ld.h_2.d) as Ld.b_2).a, composer,
                colorFlags or 0x30000 or (shifted and 0x70)
            )
            val companion = r0.n_2.a
            val clipModifier = K_2.t(
                androidx.compose.foundation.layout.c_2.k(companion, (composer.k(dimensions) as Ld.c_2).y), O.h_2.a
            )
            composer.R(-154023866)
            // The click wrapper is rebuilt only when the onClick slot holds 4.
            val onClickChanged = (flags and 0x1c00) == 2048
            var clickHandler = composer.H()
            if (onClickChanged || clickHandler == empty) {
                clickHandler = Dd.p_2(onClick, 7)
                composer.b0(clickHandler)
            }
            composer.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.e(7, null, clipModifier, clickHandler as () -> Unit, false)
            val backgroundPainter = k7.k_2.Q(2131230871, composer, 0)
            val scale = O0.i_2.g
            // Painters draw in order: the background at full alpha, then the online layer at
            // onlineAlpha, then the scribe layer at scribeAlpha.
            val paintedModifier = androidx.compose.ui.draw.a_2.d(
                androidx.compose.ui.draw.a_2.d(
                    androidx.compose.ui.draw.a_2.d(clickableModifier, backgroundPainter, null, scale, 0f, null, 54),
                    k7.k_2.Q(2131230872, composer, 0), null, scale, (onlineAlpha.value as Number).toFloat(), null, 38
                ),
                k7.k_2.Q(2131230873, composer, 0), null, scale, (scribeAlpha.value as Number).toFloat(), null, 38
            )
            val innerPolicy = t_2.e(center, false)
            val innerKeyHash = composer.P
            val innerLocalMap = composer.m()
            val innerMaterialized = r0.a_2.d(composer, paintedModifier)
            composer.V()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.e0()
            }
            f0.d_2.X(composer, innerPolicy, setMeasurePolicy)
            f0.d_2.X(composer, innerLocalMap, setLocalMap)
            if (composer.O || composer.H() != innerKeyHash) {
                s9.a_2.p(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            f0.d_2.X(composer, innerMaterialized, setModifier)
            val iconModifier = androidx.compose.foundation.layout.c_2.k(companion, (composer.k(dimensions) as Ld.c_2).m_2)
            val icon = k7.k_2.Q(2131231088, composer, 0)
            val tint = (composer.k(Ld.h_2.a) as Ld.a_2).T
            O0_2.a(icon, q6.a_2.R(composer, 2131951782), iconModifier, tint, composer, 0, 0)
            composer.p(true)
            composer.p(true)
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Dd.X(
                modifier as Any, soundIndicatorColor as Any, getMicIntensity as Any, onClick as fb.e_2, changed, 0
            )
        }
    }

    /**
     * Stacks three PulseRing boxes of pulseSize, each started a third of durationMillis after the
     * previous one, so the rings are evenly staggered.
     */
    fun SoundIndicator(
        soundIndicatorColor: x0_2,
        getMicIntensity: () -> Float,
        baseSize: Float,
        pulseSize: Float,
        durationMillis: Int,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(1582562390)
        var dirty = if ((changed and 6) == 0) (if (composer.f(soundIndicatorColor)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(getMicIntensity)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.c(baseSize)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.c(pulseSize)) 2048 else 1024)
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.d(durationMillis)) 16384 else 8192)
        // The last slot checks the fixed ring count 3.
        val flags = if ((0x30000 and changed) == 0) dirty or (if (composer.d(3)) 131072 else 65536) else dirty
        if ((0x12493 and flags) == 74898 && composer.y()) {
            composer.L()
        } else {
            for (index in 0 until 3) {
                val ringModifier = androidx.compose.foundation.layout.c_2.k(r0.n_2.a, pulseSize)
                val measurePolicy = t_2.e(r0.b_2.e, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = r0.a_2.d(composer, ringModifier)
                val factory = Q0.j_2.b
                composer.V()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.e0()
                }
                f0.d_2.X(composer, measurePolicy, Q0.j_2.f)
                f0.d_2.X(composer, localMap, Q0.j_2.e)
                val setKeyHash = Q0.j_2.g
                if (composer.O || composer.H() != keyHash) {
                    s9.a_2.p(keyHash, composer, keyHash, setKeyHash)
                }
                f0.d_2.X(composer, materialized, Q0.j_2.d)
                // Integer division: durationMillis 1000 gives offsets 0, 333 and 666, 1500 gives
                // 0, 500 and 1000. flags shl 6 moves durationMillis from slot 4 to PulseRing's
                // slot 6, 0x36000 marks PulseRing's two constant slots, and startOffset's slot is
                // left for PulseRing to check.
                PulseRing(
                    soundIndicatorColor, getMicIntensity, baseSize, pulseSize, durationMillis,
                    durationMillis / 3 * index, composer,
                    (flags and 0xe) or 0x36000 or (flags and 0x70) or (flags and 0x380) or (flags and 0x1c00) or
                        (0x380000 and (flags shl 6))
                )
                composer.p(true)
            }
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Dd.Y(soundIndicatorColor, getMicIntensity, baseSize, pulseSize, durationMillis, changed)
        }
    }

    /**
     * Draws one circle that grows from baseSize by up to the ringSize state and fades as its
     * progress runs from 0 to 1. peakIntensity, ringSize and duration are per-ring state handed to
     * the b0_2 effect, whose key is the restarted flag.
     */
    fun PulseRing(
        soundIndicatorColor: x0_2,
        getMicIntensity: () -> Float,
        baseSize: Float,
        pulseSize: Float,
        durationMillis: Int,
        startOffset: Int,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-937842033)
        var dirty = if ((changed and 6) == 0) (if (composer.f(soundIndicatorColor)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(getMicIntensity)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.c(baseSize)) 256 else 128)
        if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.c(pulseSize)) 2048 else 1024)
        // Two slots check the constants 0.7 and 0.1, the start and end alpha.
        if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.c(0.7f)) 16384 else 8192)
        if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.c(0.1f)) 131072 else 65536)
        if ((0x180000 and changed) == 0) dirty = dirty or (if (composer.d(durationMillis)) 1048576 else 524288)
        val flags = if ((0xc00000 and changed) == 0) dirty or (if (composer.d(startOffset)) 8388608 else 4194304) else dirty
        if ((0x492493 and flags) == 4793490 && composer.y()) {
            composer.L()
        } else {
            composer.R(1958306957)
            var previousHolder = composer.H()
            val empty = f0.l.a
            val policy = S_2.f
            if (previousHolder == empty) {
                previousHolder = f0.d_2.Q(0f, policy)
                composer.b0(previousHolder)
            }
            val previousProgress = previousHolder as f0.a0_2<Any?>
            var peakHolder = f0.n_2.f(composer, false, 1958308941)
            if (peakHolder == empty) {
                peakHolder = f0.d_2.Q(0f, policy)
                composer.b0(peakHolder)
            }
            val peakIntensity = peakHolder as f0.a0_2<Any?>
            composer.p(false)
            // Mic intensity is scaled by 1.15 and passed through t5.a_2.d0 with 1.0; peakIntensity
            // is only ever raised here.
            val intensity = t5.a_2.d0(getMicIntensity() * 1.15f, 1.0f)
            if (intensity > (peakIntensity.value as Number).toFloat()) {
                peakIntensity.value = intensity
            }
            composer.R(1958318769)
            var sizeHolder = composer.H()
            if (sizeHolder == empty) {
                sizeHolder = f0.d_2.Q(o1.e_2(pulseSize), policy)
                composer.b0(sizeHolder)
            }
            val ringSize = sizeHolder as f0.a0_2<Any?>
            var durationHolder = f0.n_2.f(composer, false, 1958320853)
            if (durationHolder == empty) {
                durationHolder = f0.d_2.Q(durationMillis, policy)
                composer.b0(durationHolder)
            }
            val duration = durationHolder as f0.a0_2<Any?>
            composer.p(false)
            val transition = y.e_2.q(null, composer, 1)
            val tween = y.e_2.t((duration.value as Number).toInt(), 0, y.C_2.b, 2)
            // The tween is built from the duration state and startOffset is passed negated to
            // y.H_2.
            val progress = y.e_2.g(
                transition, 0f, 1f, y.H_2(tween, 1, startOffset * -1), "Alpha animation", composer, 29112, 0
            )
            // Progress falling below the previous call's value marks a new cycle; restarted is
            // true only on that call.
            val restarted = (previousProgress.value as Number).toFloat() > (progress.d.value as Number).toFloat()
            composer.R(1958338625)
            val effectChanged = ((flags and 0x380000) == 1048576) or ((flags and 0x1c00) == 2048) or
                ((flags and 0x380) == 256)
            var restartEffect = composer.H()
            if (effectChanged || restartEffect == empty) {
                val effect = b0_2(pulseSize, baseSize, durationMillis, peakIntensity, ringSize, duration, null)
                composer.b0(effect)
                restartEffect = effect
            }
            composer.p(false)
            f0.d_2.f(composer, restarted, restartEffect as suspend (Any?) -> Unit)
            // Stored after the comparison, so the next call compares against this call's progress.
            previousProgress.value = (progress.d.value as Number).toFloat()
            val sizeRange = (ringSize.value as o1.e_2).a
            val progressState = progress.d
            // Example: baseSize 40, ring size 20 and progress 0.5 give a circle of 50; alpha runs
            // from 0.7 at progress 0 through 0.4 at 0.5 to about 0.1 at 1.
            val circleSize = (progressState.value as Number).toFloat() * sizeRange + baseSize
            val alpha = 0.7f - (progressState.value as Number).toFloat() * 0.59999996f
            val color: Long
            // Ordinals 0 and 1 share color S, ordinal 2 uses N, and any other ordinal throws.
            when (soundIndicatorColor.ordinal) {
                0 -> {
                    composer.R(1958352215)
                    color = (composer.k(Ld.h_2.a) as Ld.a_2).S
                    composer.p(false)
                }
                1 -> {
                    composer.R(1958354263)
                    color = (composer.k(Ld.h_2.a) as Ld.a_2).S
                    composer.p(false)
                }
                2 -> {
                    composer.R(1958356308)
                    color = (composer.k(Ld.h_2.a) as Ld.a_2).N
                    composer.p(false)
                }
                else -> {
                    composer.R(1958349742)
                    composer.p(false)
                    throw Q_2(0)
                }
            }
            t_2.a(
                androidx.compose.foundation.a_2.b(
                    b5.i_2.r(
                        K_2.t(androidx.compose.foundation.layout.c_2.k(r0.n_2.a, circleSize), O.h_2.a), alpha
                    ),
                    color, y0.U_2.a
                ),
                composer, 0
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Z(soundIndicatorColor, getMicIntensity, baseSize, pulseSize, durationMillis, startOffset, changed)
        }
    }

    /**
     * Calls ThemedButton enabled, with no interaction source or elevation, the N1_2 shape a,
     * padding G_2.d and defaults 0, so every argument is taken as passed; colors are replaced by
     * G_2.a(0L, composer, 7) when flags has bit 0x80. Because elevation is null rather than
     * omitted, the button draws at 0 elevation with no animation.
     */
    fun DefaultButton(onClick: () -> Unit, colors: U_2, content: n0.a_2, composer: f0.m, flags: Int) {
        val companion = r0.n_2.a
        val shapes = O1_2.a
        ThemedButton(
            onClick, companion, true, null, null, ((composer as f0.r).k(shapes) as N1_2).a, null,
            if ((flags and 0x80) != 0) G_2.a(0L, composer, 7) else colors, G_2.d, content, composer, 805306368, 0
        )
    }

    /**
     * Shows content in a popup placed relative to position, with an arrow whose x is kept in state
     * and updated through the provider. Defaults bits: 2 shape, 8 elevation, 0x10 contentPadding,
     * 0x20 onDismissRequest.
     */
    fun TooltipPopup(
        position: Id.g_2?,
        shape: a0_2,
        color: Long,
        elevation: Float,
        contentPadding: t0_2,
        onDismissRequest: (() -> Unit)?,
        content: n0.a_2,
        parentComposer: f0.m,
        changed: Int,
        defaults: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(-1638077927)
        var dirty = if ((changed and 6) == 0) (if (composer.f(position)) 4 else 2) or changed else changed
        var popupShape = shape
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((defaults and 2) == 0 && composer.f(shape)) 32 else 16)
        }
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.e(color)) 256 else 128)
        var popupElevation = elevation
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composer.c(elevation)) 2048 else 1024)
        }
        var padding = contentPadding
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if ((defaults and 0x10) == 0 && composer.f(contentPadding)) 16384 else 8192)
        }
        val dismissDefault = defaults and 0x20
        var onDismiss = onDismissRequest
        if (dismissDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.h(onDismissRequest)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) dirty = dirty or (if (composer.h(content)) 1048576 else 524288)
        if ((0x92493 and dirty) == 599186 && composer.y()) {
            composer.L()
        } else {
            composer.N()
            if ((changed and 1) != 0 && !composer.x()) {
                composer.L()
                if ((defaults and 2) != 0) dirty = dirty and 0x70.inv()
                if ((defaults and 8) != 0) dirty = dirty and 0x1c00.inv()
                dirty = if ((defaults and 0x10) != 0) dirty and 0xe000.inv() else dirty
            } else {
                if ((defaults and 2) != 0) {
                    popupShape = (composer.k(O1_2.a) as N1_2).b
                    dirty = dirty and 0x70.inv()
                }
                if ((defaults and 8) != 0) {
                    popupElevation = (composer.k(Ld.h_2.c) as Ld.c_2).e
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x10) != 0) {
                    val zero = 0f
                    val verticalPadding = (composer.k(Ld.h_2.c) as Ld.c_2).i
                    // The default padding is vertical only: i at top and bottom and 0 on the
                    // sides.
                    padding = u0_2(zero, verticalPadding, zero, verticalPadding)
                    dirty = dirty and 0xe000.inv()
                }
                if (dismissDefault != 0) onDismiss = null
            }
            composer.q()
            // A null position shows nothing; the arguments still reach the scope, with last value
            // 0.
            if (position == null) {
                val scope = composer.s()
                if (scope != null) {
                    scope.d = Id.c_2(position, popupShape, color, popupElevation, padding, onDismiss, content, changed, defaults, 0)
                }
                return
            }
            val densityLocal = m0_2.f
            // The side padding is read for right-to-left direction through padding.d and converted
            // to pixels.
            val sidePaddingPx = (composer.k(densityLocal) as o1.b_2).i0(padding.d(o1.k_2.Rtl))
            composer.R(-1106041961)
            var arrowHolder = composer.H()
            val empty = f0.l.a
            if (arrowHolder == empty) {
                // arrowX starts at position.c only when nothing is stored; after that its value
                // comes through the Dd.C0_2 callback.
                arrowHolder = f0.d_2.Q(position.c, S_2.f)
                composer.b0(arrowHolder)
            }
            val arrowX = arrowHolder as f0.a0_2<Any?>
            composer.p(false)
            composer.k(densityLocal)
            val anchorOrdinal = position.b.ordinal
            val positionOffset = position.a
            val alignment: r0.i_2
            val offset: Long
            // Anchor ordinal 0 aligns with r0.b_2.i and 1 with r0.b_2.b; any other ordinal throws.
            // Both build the offset from the low 32 bits of position.a.
            if (anchorOrdinal != 0) {
                if (anchorOrdinal != 1) {
                    throw Q_2(0)
                }
                alignment = r0.b_2.b
                offset = o1.h_2.a(0, (0xffffffffL and positionOffset).toInt(), 1, positionOffset)
            } else {
                alignment = r0.b_2.i
                offset = o1.h_2.a(0, (0xffffffffL and positionOffset).toInt(), 1, positionOffset)
            }
            composer.R(-1106018640)
            val providerChanged = composer.f(alignment) or composer.e(offset)
            var provider = composer.H()
            // The provider also captures position.c and the side padding, but is rebuilt only when
            // alignment or offset check as changed.
            if (providerChanged || provider == empty) {
                val onArrowMoved = Dd.C0_2(arrowX, 5)
                val arrowPosition = position.c
                provider = Id.b_2(alignment, offset, arrowPosition, sidePaddingPx, onArrowMoved)
                composer.b0(provider)
            }
            composer.p(false)
            // (dirty shr 12) and 0x70 moves the onDismiss slot down to slot 1, the position of
            // onDismiss in s1.i_2.a.
            s1.i_2.a(
                provider as Id.b_2, onDismiss, s1.w_2(false, 13),
                n0.b_2.b(
                    -526037961, Id.f_2(padding, color, popupShape, position, popupElevation, arrowX, content), composer
                ),
                composer, ((dirty shr 12) and 0x70) or 0xd80, 0
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Id.c_2(position, popupShape, color, popupElevation, padding, onDismiss, content, changed, defaults, 1)
        }
    }

    /**
     * Uses the same sheet setup as OrganizationSheet, without the title switch or the Uf.l.c call:
     * the content lambda gets viewState and the two callbacks, the header lambda gets onBackClick,
     * and no modifier is passed.
     */
    fun UsernameSheet(
        viewState: Ge.p_2,
        onUsernameUpdate: Function1<*, *>,
        onValidateClick: Function1<*, *>,
        onBackClick: () -> Unit,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(432469903)
        var dirty = if ((changed and 6) == 0) (if (composer.f(viewState)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(onUsernameUpdate)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.h(onValidateClick)) 256 else 128)
        val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onBackClick)) 2048 else 1024) else dirty
        if ((flags and 0x493) == 1170 && composer.y()) {
            composer.L()
        } else {
            val initialValue = s1_2.Expanded
            composer.R(209217516)
            var confirmChange = composer.H()
            if (confirmChange == f0.l.a) {
                // The confirm callback Be.d_2(13) is created once and kept.
                confirmChange = Be.d_2(13)
                composer.b0(confirmChange)
            }
            composer.p(false)
            val sheetState = androidx.compose.material.a_2.c(
                initialValue, confirmChange as (Any?) -> Boolean, true, composer, 3462, 2
            )
            androidx.compose.material.a_2.a(
                n0.b_2.b(-723931103, Ee.c_2(viewState, 3, onUsernameUpdate, onValidateClick), composer), null,
                sheetState, false, (composer.k(Ld.h_2.c) as Ld.c_2).e0, 0f, 0L, 0L, y0.v_2.j,
                n0.b_2.b(-491405752, Ee.n_2(onBackClick, 2), composer), composer, 905970182, 234
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Dd.X(viewState, onUsernameUpdate, onValidateClick, onBackClick, changed, 2)
        }
    }

    /**
     * Hands viewState fields a, e, d and b, both callbacks and a string-resource label to
     * s6.e_2.f. Shifting left by 3 moves the two callback slots up one slot to their positions
     * there, and 0x1b0000 marks the slots of the constants 1 and 2.
     */
    fun UsernameForm(
        viewState: Ge.p_2,
        onUsernameUpdate: Function1<*, *>,
        onValidateClick: Function1<*, *>,
        parentComposer: f0.m,
        changed: Int
    ) {
        val composer = parentComposer as f0.r
        composer.T(821712198)
        var dirty = if ((changed and 6) == 0) (if (composer.f(viewState)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(onUsernameUpdate)) 32 else 16)
        if ((changed and 0x180) == 0) dirty = dirty or (if (composer.h(onValidateClick)) 256 else 128)
        if ((dirty and 0x93) == 146 && composer.y()) {
            composer.L()
        } else {
            val label = q6.a_2.R(composer, 2131952582)
            val shifted = dirty shl 3
            val message = viewState.b
            s6.e_2.f(
                null, viewState.a, onUsernameUpdate, onValidateClick, label, 1, 2, null, null, null, viewState.e,
                viewState.d, message, null, composer, (shifted and 0x380) or 0x1b0000 or (shifted and 0x1c00), 0, 9089
            )
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = Dd.u_2(changed, 6, viewState, onUsernameUpdate, onValidateClick)
        }
    }

    /**
     * One Bundle per event, in list order, with a stored as "event_type" and b as
     * "event_timestamp"; an empty list gives an empty list.
     */
    fun toEventBundles(events: ArrayList<o7.l>): ArrayList<Bundle> {
        val bundles = ArrayList<Bundle>()
        for (event in events) {
            val bundle = Bundle()
            bundle.putInt("event_type", event.a)
            bundle.putLong("event_timestamp", event.b)
            bundles.add(bundle)
        }
        return bundles
    }

    /**
     * Binds stateHolder to a view model from the current ViewModelStoreOwner and lets
     * stateHolder.d run content with that view model's b.
     */
    fun ProvideSaveableState(stateHolder: o0.g_2, content: n0.a_2, parentComposer: f0.m, changed: Int) {
        val composer = parentComposer as f0.r
        composer.T(1211832233)
        val dirty = if ((changed and 6) == 0) (if (composer.h(stateHolder)) 4 else 2) or changed else changed
        val flags = if ((changed and 0x30) == 0) dirty or (if (composer.h(content)) 32 else 16) else dirty
        if ((flags and 0x13) == 18 && composer.y()) {
            composer.L()
        } else {
            composer.S(1729797275)
            // Fails with IllegalStateException when no owner is provided.
            val owner = p2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners that implement androidx.lifecycle.m supply their own creation extras; others
            // get o2.a_2.b.
            val extras = if (owner is androidx.lifecycle.m) owner.defaultViewModelCreationExtras else o2.a_2.b
            val viewModel = Y3.q_2.I(A3.a_2::class, owner, null, null, extras, composer)
            composer.p(false)
            val holderViewModel = viewModel as A3.a_2
            // Only a WeakReference is stored, so the view model, which can outlive this
            // composition, does not keep stateHolder reachable.
            holderViewModel.c = WeakReference(stateHolder)
            // The content slot stays at slot 1 and the stateHolder slot moves up two slots.
            stateHolder.d(holderViewModel.b, content, composer, (flags and 0x70) or ((flags shl 6) and 0x380))
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = A3.t_2(stateHolder, changed, 1, content)
        }
    }

    /**
     * Feeds one pointer change into the tracker's two sub-trackers: it clears them on press, adds
     * history and the current position unless released, and clears them again on a late release.
     * tracker.c ends as this change's uptime in every case.
     */
    fun addPointerEvent(tracker: L0.d_2, change: K0.p_2) {
        val pressed = K0.n_2.a(change)
        val yTracker = tracker.b
        val xTracker = tracker.a
        // Clearing passes each sub-tracker's d to gb.l.a0, zeroes its e and resets tracker.c, so
        // samples from an earlier gesture are dropped.
        if (pressed) {
            gb.l.a0(xTracker.d, null)
            xTracker.e = 0
            gb.l.a0(yTracker.d, null)
            yTracker.e = 0
            tracker.c = 0L
        }
        val released = K0.n_2.c(change)
        val uptime = change.b
        if (!released) {
            // Historical samples are added before the current position, each with its own time; a
            // null history counts as empty.
            val historical: List<*> = change.k ?: gb.v_2.a
            val size = historical.size
            for (i in 0 until size) {
                val sample = historical[i] as K0.c_2
                val time = sample.a
                val samplePosition = sample.c
                xTracker.a(time, x0.c_2.e(samplePosition))
                yTracker.a(time, x0.c_2.f(samplePosition))
            }
            val position = change.l
            xTracker.a(uptime, x0.c_2.e(position))
            yTracker.a(uptime, x0.c_2.f(position))
        }
        // Reset when the pointer is released more than 40 ms after the last sample.
        if (K0.n_2.c(change) && uptime - tracker.c > 40L) {
            // tracker.c still holds the previous uptime here: last sample at 1000 and release at
            // 1050 gives 50 > 40, so both are cleared, while a release at 1030 keeps them.
            gb.l.a0(xTracker.d, null)
            xTracker.e = 0
            gb.l.a0(yTracker.d, null)
            yTracker.e = 0
            tracker.c = 0L
        }
        tracker.c = uptime
    }

    fun throwIfNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * The ordinal is looked up in u_2's table; results 1 to 6 pick Ib.o_2 d, a, b, c, e and f, and
     * null input or any other result gives Ib.o_2.a, the same as result 2.
     */
    fun descriptorVisibility(visibility: f0_2?): Ib.n_2 {
        return when (if (visibility == null) -1 else u_2.`$SwitchMap$bc$f0_2`[visibility.ordinal]) {
            1 -> Ib.o_2.d
            2 -> Ib.o_2.a
            3 -> Ib.o_2.b
            4 -> Ib.o_2.c
            5 -> Ib.o_2.e
            6 -> Ib.o_2.f
            else -> Ib.o_2.a
        }
    }
}
